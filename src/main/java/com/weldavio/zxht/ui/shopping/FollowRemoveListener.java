/*
 * Handles the reply to an unfollow request from the goods list screen. Success writes 0 into the
 * seller's flags, which sends the next tap in onAttentionClick back to the follow branch, and
 * restores the follow label. Other outcomes only toast.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

/*
 *取消关注
 */
class FollowRemoveListener implements CollectApi.ActionResultListener {
    final GoodsListActivity activity;

    FollowRemoveListener(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    @Override
    public void onSuccess(int statusCode, String reason) {
        this.activity.sellerEntity.flags = 0;
        this.activity.followButton.setText(this.activity.getString(R.string.goodslist_guanzhu));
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
