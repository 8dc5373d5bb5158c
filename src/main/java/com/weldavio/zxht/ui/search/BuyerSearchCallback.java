package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;

import java.util.List;

class BuyerSearchCallback implements SearchApi.AllProductsCallback {
    final SearchResultBuyerActivity activity;

    BuyerSearchCallback(SearchResultBuyerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int size, List<UserSummary> list,
                          List<UserSummary> extraList, List<WanttobuyInfo> resultList) {
        // Page 1 replaces the list, and later pages are appended.
        if (activity.pageNum == 1) {
            activity.items.clear();
        }
        // An empty page turns off load-more and undoes the increment, so pageNum stays at the last
        // page that had rows and never goes below 1. onFailure leaves the list and undoes the
        // increment the same way.
        if (resultList.size() > 0) {
            activity.listView.setPullLoadEnable(true);
            activity.items.addAll(resultList);
        } else {
            if (activity.pageNum > 1) {
                --activity.pageNum;
            }
            activity.listView.setPullLoadEnable(false);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int size, String str) {
        if (activity.pageNum > 1) {
            --activity.pageNum;
        }
    }
}
