/*
 * Merges one page of seller search results into the activity's list, with a fixed page size of 8.
 * Page 1 replaces the results. A later page is appended unless isDuplicate rejects it, and an
 * empty later page steps page back. Unauthorized and failed replies show a toast, step a later
 * page back, and show the empty view only while results was never set.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.ui.info.collect.CollectApi;

import java.util.List;

class SearchResultCallback implements CollectApi.SellerListListener {
    final InfoSearchActivity activity;

    SearchResultCallback(InfoSearchActivity holder) {
        activity = holder;
    }

    @Override
    public void onSuccess(int status, List<CacheEntry> results) {
        if (activity.page == 1 && activity.results != null) {
            activity.results.clear();
        }

        // Clearing above means a page-1 reply with no rows ends in resetList below.
        if (activity.page == 1) {
            if (results != null && results.size() > 0) {
                activity.results = results;
                activity.listView.setPullRefreshEnable(true);
                activity.listView.setPullLoadEnable(true);
            }
        } else {
            if (results != null && results.size() > 0) {
                if (activity.results != null && activity.results.size() > 0) {
                    if (!activity.isDuplicate(results)) {
                        activity.results.addAll(results);
                    }
                } else {
                    activity.results = results;
                }
            } else {
                // This undoes the increment from SearchLoadMoreTask, so the next pull asks for the
                // same page again.
                activity.page--;
            }
        }

        if (activity.results != null && activity.results.size() > 0) {
            // On page 3, 20 rows is below 24, so the last page was short and load-more is switched
            // off.
            if (activity.results.size() < activity.page * 8) {
                activity.listView.setPullLoadEnable(false);
            }

            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            activity.resetList();
        }
    }

    @Override
    public void onUnauthorized() {
        // A null list means nothing has loaded yet. An emptied list leaves the empty view as
        // resetList set it.
        if (activity.results == null) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        ToastUtil.showToast(activity, R.string.search_net_error);
        if (activity.page > 1) {
            --activity.page;
        }
    }

    @Override
    public void onFailure(int rc, String errMsg) {
        if (activity.results == null) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        ToastUtil.showToast(activity, errMsg);
        if (activity.page > 1) {
            --activity.page;
        }
    }
}
