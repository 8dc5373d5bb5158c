/*
 * Applies a search response to the seller search results list. On page 1 it replaces the rows; on
 * later pages it appends. It appends list and then extraList, and ignores resultList. It keeps
 * pageNum at the last page that returned rows and turns load-more off once a page comes back
 * empty.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;

import java.util.List;

class SellerSearchCallback implements SearchApi.AllProductsCallback {
    final SearchResultSellerActivity activity;

    SellerSearchCallback(SearchResultSellerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int size, List<UserSummary> list,
                          List<UserSummary> extraList, List<WanttobuyInfo> resultList) {
        if (activity.pageNum == 1) {
            activity.goodsList.clear();
        }

        // Either list having rows is enough. For example, with pageNum 2, list empty and extraList
        // holding 3 rows, the 3 rows are appended. With both lists empty, pageNum returns to 1 and
        // load-more turns off.
        if (list.size() > 0 || extraList.size() > 0) {
            activity.listView.setPullLoadEnable(true);
            activity.goodsList.addAll(list);
            activity.goodsList.addAll(extraList);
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
        // A failure undoes the bump but leaves goodsList and the adapter as they are. pageNum
        // stays at 1 or above.
        if (activity.pageNum > 1) {
            --activity.pageNum;
        }
    }
}
