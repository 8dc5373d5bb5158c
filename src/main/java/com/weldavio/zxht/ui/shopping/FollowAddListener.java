/*
 * Handles the reply to a follow request made from the goods list screen. Success sets the seller's
 * flags to 1 and relabels the button, so the next tap in onAttentionClick takes the unfollow
 * branch. Other outcomes only show a toast.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

/*
 *关注	
 */
class FollowAddListener implements CollectApi.ActionResultListener {
    final GoodsListActivity activity;

    FollowAddListener(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    @Override
    public void onSuccess(int statusCode, String reason) {
        this.activity.sellerEntity.flags = 1;
        this.activity.followButton.setText(this.activity.getString(R.string.goodslist_yiguanzhu));
        ToastUtil.showToast(this.activity, reason);
    }

    @Override
    public void onUnauthorized() {
        ToastUtil.showToast(this.activity, R.string.toast_newpwd6);
    }

    @Override
    public void onFailure(int statusCode, String reason) {
        ToastUtil.showToast(this.activity, reason);
    }
}
