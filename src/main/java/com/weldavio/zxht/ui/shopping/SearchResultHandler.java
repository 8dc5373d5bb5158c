/*
 * Receives search results for a keyword, stores the three lists in SearchDataHolder, and opens one
 * result screen through SearchNavigator. onStart shows the search network-error toast, and
 * onFailure shows the message it is given.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.search.SearchApi.AllProductsCallback;
import com.weldavio.zxht.ui.search.SearchDataHolder;
import com.weldavio.zxht.ui.search.SearchNavigator;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

class SearchResultHandler
    implements AllProductsCallback
{

    final FrashSaleFragment fragment;
    final String keyword;

    @Override
    public void onStart()
    {
        ToastUtil.showToast(fragment.getActivity(), R.string.search_net_error);
    }

    @Override
    public void onFailure(int failure, String msg)
    {
        ToastUtil.showToast(fragment.getActivity(), msg);
    }

    @Override
    public void onSuccess(int successId, List<UserSummary> priceItems, List<UserSummary> allActivities, List<WanttobuyInfo> allSuppliers)
    {
        // The lists are stored before navigating so the opened screen can read them from the
        // holder. Each must be non-null, since size() is called on all three next.
        SearchDataHolder.getInstance(fragment.getActivity().getApplicationContext()).setSellerGoods(priceItems);
        SearchDataHolder.getInstance(fragment.getActivity().getApplicationContext()).setBuyerGoods(allActivities);
        SearchDataHolder.getInstance(fragment.getActivity().getApplicationContext()).setWantToBuyList(allSuppliers);
        // If all three lists are empty, the null-result screen opens. Otherwise any supplier entry
        // opens the buyer screen, and failing that the seller screen opens. Example: 0 price
        // items, 2 activities and 0 suppliers opens the seller screen.
        if(priceItems.size() == 0 && allActivities.size() == 0 && allSuppliers.size() == 0)
        {
            SearchNavigator.getInstance().openScanResultNull(fragment.getActivity(), keyword);
            return;
        }
        if(allSuppliers.size() > 0)
        {
            SearchNavigator.getInstance().openScanResultBuyer(fragment.getActivity(), keyword);
            return;
        } else
        {
            SearchNavigator.getInstance().openScanResultSeller(fragment.getActivity(), keyword);
            return;
        }
    }

    SearchResultHandler(FrashSaleFragment loadFragment, String keyWord)
    {
        fragment = loadFragment;
        keyword = keyWord;
    }
}
