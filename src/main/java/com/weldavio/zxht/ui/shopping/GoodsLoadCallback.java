/*
 * Applies one page of goods results to a FrashSaleFragment. The constructor snapshots state, area
 * and page when the request is made, and the success path checks them against current values, so
 * an answer overtaken by a newer request is ignored. Page 1 replaces the items and later pages
 * append. An empty or failed later page steps the page back, so the next attempt asks for the same
 * page again.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.log.Logger;

import java.util.List;

class GoodsLoadCallback implements FlashSaleApi.ActivityListCallback {
    final FrashSaleFragment fragment;
    /** What was asked: an answer to an earlier state, area or page is dropped. */
    final int state, areaId, page;

    GoodsLoadCallback(FrashSaleFragment loadFragment) {
        fragment = loadFragment;
        state = loadFragment.currentState;
        areaId = loadFragment.currentAreaId;
        page = loadFragment.page;
    }

    @Override
    public void onAreasLoaded(int successId, AppAreasEntity areas[], List<Activity2> activities) {
        if (state != fragment.currentState || areaId != fragment.currentAreaId || page != fragment.page) {
            return;
        }
        // Page 1 discards the old items. If the answer is null, the list stays null.
        if (fragment.page == 1) {
            if (fragment.items != null)
                fragment.items.clear();
            fragment.items = activities;
        }
        if (activities != null && activities.size() > 0) {
            if (fragment.page != 1 && fragment.items != null && fragment.items.size() > 0)
                fragment.items.addAll(activities);
            else
                fragment.items = activities;
        } else if (fragment.page > 1)
            fragment.page--;
        fragment.setupListView();
    }

    /**
     * Errors are logged; items are left unchanged and a failed next page steps the page back.
     */
    @Override
    public void onEmpty() {
        Logger.verbose("FrashSaleFragment", ";onNetworkError():");
        if (page > 1 && page == fragment.page)
            fragment.page--;
    }

    @Override
    public void onFailure2(int failureCode, String msg) {
        Logger.verbose("FrashSaleFragment", (new StringBuilder(";onFailure():"))
                .append(failureCode).append("---").append(msg).toString());
        if (page > 1 && page == fragment.page)
            fragment.page--;
    }

}
