/*
 * Reacts to the result of a collect request for one item. On success it switches the item's heart
 * button to the pressed image and shows the server message; unauthorized and failed results only
 * show a toast.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;
import android.widget.ImageView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.info.collect.CollectApi;

class CollectResultCallback implements CollectApi.ActionResultListener {

	final ScanResultSellerActivity activity;
	final View rootView;
	final UserSummary goods;

	CollectResultCallback(ScanResultSellerActivity activity, View rootView,
			UserSummary goods) {
		this.activity = activity;
		this.rootView = rootView;
		this.goods = goods;
	}

	@Override
	public void onSuccess(int status, String message) {
		((ImageView) rootView.findViewById(R.id.gooditem_shouchang))
				.setImageResource(R.drawable.btn_round_heart_p);
		ToastUtil.showToast(activity, message);
		// FavoriteClickListener reads pageSize, so 1 makes the next tap on this item cancel
		// instead of add.
		goods.pageSize = 1;
	}

	@Override
	public void onUnauthorized() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
	}

	@Override
	public void onFailure(int status, String message) {
		ToastUtil.showToast(activity, message);
	}
}
