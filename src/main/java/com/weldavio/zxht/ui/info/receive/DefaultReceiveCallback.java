/*
 * Handles the reply to a set-default-address request for one list row. On success it empties the
 * activity's address list and selected ids, shows the server message, marks the tapped row's label
 * as default and makes it unclickable, then calls loadReceiveList. The two failure paths only show
 * a toast.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class DefaultReceiveCallback implements ReceiveAddressApi.ReceiveAddressStatusCallback {
	final InfoReceiveActivity activity;
	final int position;
	final View v;
	
	DefaultReceiveCallback(InfoReceiveActivity receiveActivity, int p, View view) {
		activity = receiveActivity;
		position = p;
		v = view;
	}

	@Override
	public void onSuccess(int requestCode, String msg) {
		// The list can be null when the reply arrives; then nothing on screen is touched.
		if (activity.receiveInfos == null) {
			return;
		}
		activity.receiveInfos.get(position).isDefault = 1;
		activity.receiveInfos.clear();
		if(activity.selectedIds!=null){
			activity.selectedIds.clear();
		}
		ToastUtil.showToast(activity, msg);
		((TextView) v.findViewById(R.id.receive_default)).setText(activity.getString(R.string.order_receive_moren));
		((TextView) v.findViewById(R.id.receive_default)).setClickable(false);
		// The bar is hidden because the selection was just emptied, matching the rule that it
		// shows only while ids are selected.
		activity.bottomBar.setVisibility(View.GONE);
		activity.loadReceiveList();
	}

	@Override
	public void onRequestError() {
		ToastUtil.showToast(activity, R.string.toast_newpwd6);
	}

	@Override
	public void onFailure(int requestCode, String msg) {
		ToastUtil.showToast(activity, msg);
	}
}
