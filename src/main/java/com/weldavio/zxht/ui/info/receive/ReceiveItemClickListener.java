/*
 * Forwards a row click to the activity's onSetDefaultClick, passing the row position fixed at
 * construction and the clicked view.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class ReceiveItemClickListener implements View.OnClickListener {
	final InfoReceiveActivity.ReceiveAdapter adapter;
	final int position;
	
	ReceiveItemClickListener(InfoReceiveActivity.ReceiveAdapter receiveAdapter, int p) {
		adapter = receiveAdapter;
		position = p;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.onSetDefaultClick(position, v);
	}
}
