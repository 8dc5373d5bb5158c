/*
 * Updates ChooseBrandActivity's paged brand list from getProductBrands results and keeps the page
 * counter and the pull-to-load switch in step with what arrived.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

class ChooseBrandCallback implements AskToBuyApi.ProductBrandCallback {

	final ChooseBrandActivity activity;

	ChooseBrandCallback(ChooseBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, List<BrandInfo> data) {
		if (activity.page == 1L) {
			// Page 1 is a fresh load, so the old rows are dropped before the new ones are added.
			activity.brandList.clear();
		}
		activity.brandList.addAll(data);
		activity.brandAdapter.notifyDataSetChanged();
		if (data.size() == 0) {
			// An empty page is undone so the next pull asks for the same page again.
			activity.page--;
		}
		// 不足整页（每页20条）时不让上拉加载更多
		if (activity.brandList.size() < 20L * activity.page) {
			activity.resultListView.setPullLoadEnable(false);
		}

	}

	@Override
	public void onNetworkError() {
		ToastUtil.showToast(activity, R.string.net_error);
		// On an error, a page above 1 is rolled back so a retry asks for the same page; page 1 is
		// never lowered.
		if (activity.page > 1L) {
			activity.page--;
		}

	}

	@Override
	public void onFailure(int code, String errorInfo) {
		ToastUtil.showToast(activity, errorInfo);
		if (activity.page > 1L) {
			activity.page--;
		}

	}

}
