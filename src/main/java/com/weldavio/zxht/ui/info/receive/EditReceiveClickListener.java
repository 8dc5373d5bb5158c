/*
 * Opens the address editor for one row. It puts that row's address into the SelectedReceiveAddress
 * singleton, then starts AddReceiveInfoActivity_ with the extra receivestate set to 2.
 */
package com.weldavio.zxht.ui.info.receive;

import android.content.Intent;
import android.view.View;

class EditReceiveClickListener implements View.OnClickListener {
	final InfoReceiveActivity.ReceiveAdapter adapter;
	final int position;
	
	EditReceiveClickListener(InfoReceiveActivity.ReceiveAdapter receiveAdapter, int p) {
		adapter = receiveAdapter;
		position = p;
	}
	
	@Override
	public void onClick(View v) {
		// The singleton is filled before the activity starts, so it already holds this row when
		// the editor launches.
		SelectedReceiveAddress.getInstance().clearSelected();
    	SelectedReceiveAddress.getInstance().setSelected(adapter.activity.receiveInfos.get(position));
        Intent intent = new Intent(adapter.activity, AddReceiveInfoActivity_.class);
        intent.putExtra("receivestate", 2);
        adapter.activity.startActivity(intent);
	}
}
