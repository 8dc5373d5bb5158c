/*
 * Item action listener that tells the activity's adapter to redraw its rows, doing nothing while
 * no adapter exists yet.
 */
package com.weldavio.zxht.ui.info.collect;

class CollectDataChangeListener implements InfoCollectAdapter.ItemActionListener {
	
	final InfoCollectActivity activity;
	
	CollectDataChangeListener(InfoCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

}
