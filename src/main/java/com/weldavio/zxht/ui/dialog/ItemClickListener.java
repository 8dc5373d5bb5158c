/*
 * Forwards a click on a row's label to the adapter's item select listener, with the row index
 * captured when the row was bound.
 */
package com.weldavio.zxht.ui.dialog;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	
	final ItemListAdapter adapter;
	final int position;

	ItemClickListener(ItemListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.itemSelectListener.onItemSelected(position);
	}

}
