/*
 * Handles the reply to an unfollow request. Success clears the activity's following flag, relabels
 * the follow button, toasts the message and sets the attention_ischange preference; an
 * unauthorized reply or a failure only shows a toast.
 */
package com.weldavio.zxht.ui.info.attention;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

class UnfollowListener implements CollectApi.ActionResultListener {
    final InfoSellerActivity activity;

	UnfollowListener(InfoSellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int resultCode, String resultMsg) {
		// Clearing following makes the next onFollowClick send addAttention again.
		activity.following = false;
		activity.followButton.setText(activity.getString(R.string.goodslist_guanzhu));
		ToastUtil.showToast(activity, resultMsg);
		PrefsUtil.putBoolean(activity.getApplicationContext(), "attention_ischange", true);
	}

	@Override
	public void onUnauthorized() {
		ToastUtil.showToast(activity, R.string.toast_newpwd6);
	}

	@Override
	public void onFailure(int code, String error) {
		ToastUtil.showToast(activity, error);
	}
}
