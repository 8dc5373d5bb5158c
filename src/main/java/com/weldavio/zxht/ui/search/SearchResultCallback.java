/*
 * Routes the outcome of an all-products search. On success it stores the seller, buyer and
 * want-to-buy lists in SearchDataHolder, then opens one of three result screens depending on which
 * lists have entries; failures show the server message.
 */
package com.weldavio.zxht.ui.search;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;

import java.util.List;

class SearchResultCallback implements SearchApi.AllProductsCallback {

	final SearchActivity activity;

	SearchResultCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int status, List<UserSummary> sellerGoods,
			List<UserSummary> buyerGoods, List<WanttobuyInfo> wantToBuy) {
		// All three lists are stored even when empty, before the screen is chosen; a null list
		// would throw at the size checks below.
		SearchDataHolder.getInstance(activity.getApplicationContext())
				.setSellerGoods(sellerGoods);
		SearchDataHolder.getInstance(activity.getApplicationContext())
				.setBuyerGoods(buyerGoods);
		SearchDataHolder.getInstance(activity.getApplicationContext())
				.setWantToBuyList(wantToBuy);
		if (sellerGoods.size() == 0 && buyerGoods.size() == 0
				&& wantToBuy.size() == 0) {
			Intent intent = new Intent(activity, SearchResultNullActivity_.class);
			activity.startActivity(intent);
		} else if (wantToBuy.size() > 0) {
			Intent intent = new Intent(activity,
					SearchResultBuyerActivity_.class);
			intent.putExtra(SearchActivity.EXTRA_KEYWORD, activity.searchInput
					.getText().toString());
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity,
					SearchResultSellerActivity_.class);
			intent.putExtra(SearchActivity.EXTRA_KEYWORD, activity.searchInput
					.getText().toString());
			activity.startActivity(intent);
		}
	}

	@Override
	public void onStart() {
		ToastUtil.showToast(activity, R.string.search_net_error);

	}

	@Override
	public void onFailure(int status, String message) {
		ToastUtil.showToast(activity, message);
	}

}
