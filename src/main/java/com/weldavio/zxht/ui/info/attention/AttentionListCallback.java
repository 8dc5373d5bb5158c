/*
 * Merges one page of followed sellers from CollectApi into the activity's list and updates the
 * pull list view. Page 1 replaces the cached list. A later page is appended unless isDuplicate
 * rejects it, and an empty later page steps page back by one. Unauthorized and failed replies step
 * a later page back and show a toast.
 */
package com.weldavio.zxht.ui.info.attention;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

import java.util.List;

class AttentionListCallback implements CollectApi.AttentionListListener {
    final InfoAttentionActivity activity;

    AttentionListCallback(InfoAttentionActivity holder) {
        activity = holder;
    }

    @Override
    public void onSuccess(int status, List<SellerInfo> attentions) {
        // The list is cleared first, so a page-1 reply with no rows leaves it empty, and resetList
        // runs below.
        if ((activity).page == 1 && activity.attentions != null) {
            activity.attentions.clear();
        }

        if ((activity).page == 1) {
            if (attentions != null && attentions.size() > 0) {
                activity.attentions = attentions;
                activity.listView.setPullRefreshEnable(true);
                activity.listView.setPullLoadEnable(true);
            }
        } else {
            if (attentions != null && attentions.size() > 0) {
                if (activity.attentions != null && activity.attentions.size() > 0) {
                    if (!activity.isDuplicate(attentions)) {
                        activity.attentions.addAll(attentions);
                    }
                } else {
                    activity.attentions = attentions;
                }
            } else {
                (activity).page--;
            }
        }

        if (activity.attentions != null && activity.attentions.size() > 0) {
            // With a pageSize of 10 on page 2, 15 rows is below 20, so the last page was short and
            // load-more is switched off.
            if (activity.attentions.size() < activity.pageSize * (activity).page) {
                activity.listView.setPullLoadEnable(false);
            }

            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            // An empty list after merging, on any page, hands the view back to resetList.
            activity.resetList();
        }
    }

    @Override
    public void onUnauthorized() {
        if (activity.page > 1) activity.page--;
        ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
    }

    @Override
    public void onFailure(int rc, String errMsg) {
        if (activity.page > 1) activity.page--;
        ToastUtil.showToast(activity, errMsg);
    }
}
