/*
 * Applies a search response to the scan seller results list. On page 1 it replaces the rows; on
 * later pages it appends. It fills goods from the first two lists and ignores resultList. It keeps
 * page pointing at the last page that returned rows and turns load-more off once a page comes back
 * empty.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;

import java.util.List;

class ScanSellerSearchCallback implements SearchApi.AllProductsCallback {
    final ScanResultSellerActivity activity;

    ScanSellerSearchCallback(ScanResultSellerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int size, List<UserSummary> list,
                          List<UserSummary> extraList, List<WanttobuyInfo> resultList) {
        if (activity.page == 1) {
            activity.goods.clear();
        }

        // Rows count if either list has any. For example, a page with 0 rows in list and 2 in
        // extraList still appends and keeps load-more on. On page 3 with both lists empty, page
        // drops to 2, so the next load-more asks for page 3 again.
        if (list.size() > 0 || extraList.size() > 0) {
            activity.listView.setPullLoadEnable(true);
            activity.goods.addAll(list);
            activity.goods.addAll(extraList);
        } else {
            if (activity.page > 1) {
                --activity.page;
            }
            activity.listView.setPullLoadEnable(false);
        }
        activity.resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int size, String str) {
        // A failure undoes the load-more bump without touching goods or the adapter. page never
        // drops below 1.
        if (activity.page > 1) {
            --activity.page;
        }
    }
}
