/*
 * Handles an all-products search started from the want-to-buy fragment. It stores the three result
 * lists in SearchDataHolder, then chooses the next screen. Each screen is started for a result
 * with request code 1 and the search tag.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.search.SearchApi;
import com.weldavio.zxht.ui.search.SearchDataHolder;
import com.weldavio.zxht.ui.search.SearchNavigator;

import java.util.List;

class SearchResultCallback implements SearchApi.AllProductsCallback {
	final WantobuyFragment fragment;
	final String tag;

	SearchResultCallback(WantobuyFragment fragment,String tag) {
		this.fragment = fragment;
		this.tag=tag;
	}

	@Override
	public void onSuccess(int code, List<UserSummary> leftGoods, List<UserSummary> rightGoods,
			List<WanttobuyInfo> wantToBuy) {
		// All three lists are stored before any navigation, so the screen that opens can read them
		// from the holder. The fragment must still be attached, because getActivity() is
		// dereferenced here.
		SearchDataHolder.getInstance(fragment.getActivity().getApplicationContext()).setSellerGoods(leftGoods);
		SearchDataHolder.getInstance(fragment.getActivity().getApplicationContext()).setBuyerGoods(rightGoods);
		SearchDataHolder.getInstance(fragment.getActivity().getApplicationContext()).setWantToBuyList(wantToBuy);
		// All three lists must be non-null, since size() is called on each. If all are empty, the
		// new want-to-buy form opens. Otherwise any want-to-buy hit opens the buyer screen, even
		// when goods were found. Example: 3 seller goods, 0 buyer goods and 1 want-to-buy gives
		// the buyer screen; 3, 0, 0 gives the seller screen.
		if (leftGoods.size() == 0 && rightGoods.size() == 0 && wantToBuy.size() == 0) {//都没有数据跳到求购
			WanttobuyLauncher.getInstance().startNewWanttobuyForResult(fragment.getActivity(), fragment, 1,tag);
		} else if (wantToBuy.size() > 0) {
			SearchNavigator.getInstance().openScanResultBuyerForResult(fragment, 1,tag);
		} else {
			SearchNavigator.getInstance().openScanResultSellerForResult(fragment, 1,tag);
		}
	}

	@Override
	public void onStart() {
		ToastUtil.showToast(fragment.getActivity(), R.string.search_net_error);
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.showToast(fragment.getActivity(), msg);
	}
}
