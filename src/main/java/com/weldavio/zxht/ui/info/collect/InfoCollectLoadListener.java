/*
 * Applies the result of a collection-list request to InfoCollectActivity, which holds the page
 * number, both goods lists, the adapter and the list view. On page 1 the old lists are cleared and
 * replaced by the response, or the empty state is shown when both response lists are empty. On
 * later pages, new goods are appended unless the activity's duplicate checks reject them. A later
 * page that returns nothing is stepped back, so the next load asks for the same number again.
 * Failures leave the lists as they are, show a toast, and undo a load-more page increment.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;

import java.util.List;

class InfoCollectLoadListener implements CollectApi.CollectionListListener{

    final InfoCollectActivity activity;

    InfoCollectLoadListener(InfoCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int result, List<UserSummary> products, List<UserSummary> tempProducts) {
        // Clearing in place also empties any adapter that holds these same list objects, so stale
        // rows vanish even when the response is empty.
        if (activity.page == 1 && activity.productList != null && activity.productList.size() > 0) {
            activity.productList.clear();
        }
        if (activity.page == 1 && activity.tempProductList != null && activity.tempProductList.size() > 0){
            activity.tempProductList.clear();
        }

        if (activity.page == 1) {
            // True when either response list has entries; && binds tighter than ||, so each side
            // is tested as non-null and non-empty.
            if (((products != null) && (products.size()>0))||(tempProducts != null) && (tempProducts.size()>0)) {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                // A null response list keeps the just-cleared list instead of null.
                if (products != null){
                    activity.productList = products;
                }
                if (tempProducts != null){
                    activity.tempProductList = tempProducts;
                }
                activity.adapter.setGoods(activity.productList, activity.tempProductList);
                activity.adapter.setItemActionListener(activity.adapterListener);

                activity.listView.setPullRefreshEnable(true);
                activity.listView.setPullLoadEnable(true);

            }
            else {
                activity.showEmptyState();
            }
        }
        else {
            if (((products != null) && (products.size()>0))||(tempProducts != null) && (tempProducts.size()>0)) {
                // An empty current list is replaced by the response reference, which may be null.
                // A non-empty one is appended to only when isDuplicateInProductList returns false.
                if (activity.productList == null || activity.productList.size() <= 0) {
                    activity.productList = products;
                } else if (products != null
                        && products.size() > 0) {

                    if (!activity.isDuplicateInProductList(products)) {
                        activity.productList.addAll(products);
                    }
                }
                if (activity.tempProductList == null || activity.tempProductList.size() <= 0){
                    activity.tempProductList = tempProducts;
                }else if (tempProducts != null && tempProducts.size() > 0){
                    if (!activity.isDuplicateInTempProducts(tempProducts)){
                        activity.tempProductList.addAll(tempProducts);
                    }
                }
            }   //if no more fill the page no, -1
            else {
                // For example, if page 3 returns nothing, page drops back to 2 and the next
                // load-more asks for 3 again.
                activity.page--;
            }
            if (((activity.productList == null) || (activity.productList.size() <= 0))&&((activity.tempProductList == null)||(activity.tempProductList.size() <= 0))) {
                activity.showEmptyState();
            }else {
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onUnauthorized() {
        // Shows the empty state only before any list exists and keeps loaded rows. page 1 is never
        // decremented.
        if (activity.productList == null) {
            activity.showEmptyState();
        }
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
        if (activity.page > 1) {
            --activity.page;
        }
    }

    @Override
    public void onFailure(int result, String message) {
        if (activity.productList == null) {
            activity.showEmptyState();
        }
        ToastUtil.showToast(activity, message);
        if (activity.page > 1) {
            --activity.page;
        }
    }
}
