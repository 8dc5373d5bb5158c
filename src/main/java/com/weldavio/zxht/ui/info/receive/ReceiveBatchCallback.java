/*
 * Receives the result of each per-address request in a batch started by InfoReceiveDeleteAllClick,
 * and reaches the activity through that click object.
 */
package com.weldavio.zxht.ui.info.receive;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class ReceiveBatchCallback implements ReceiveAddressApi.ReceiveAddressStatusCallback {
	final InfoReceiveDeleteAllClick activity;
	
	ReceiveBatchCallback(InfoReceiveDeleteAllClick click) {
		activity = click;
	}
	
	@Override
	public void onSuccess(int code, String msg) {
		// Each success bumps the shared counter. With 3 selected ids, the toast appears only on
		// the third success.
		activity.activity. pendingIndex ++;
		// only report once every selected address has been handled
		if (activity.activity.pendingIndex == activity.activity.selectedIds.size()) {
			ToastUtil.showToast(activity.activity, msg);
		}}
	@Override
	public void onRequestError() {
		ToastUtil.showToast(activity.activity, R.string.toast_newpwd6);
	}
	@Override
	public void onFailure(int code, String msg) {
		// A failure closes the confirm dialog, if one exists, before the message is shown.
		if(activity.activity.confirmDialog!=null){
			activity.activity.confirmDialog.dismiss();
		}
		ToastUtil.showToast(activity.activity, msg);
	}
}
