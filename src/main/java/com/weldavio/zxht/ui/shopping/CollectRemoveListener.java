/*
 * Handles the reply to an uncollect request from the goods detail screen, the counterpart of
 * CollectAddListener. Only the success path changes state. The unauthorized and failure paths just
 * show a toast and leave the heart and both goods objects as they were.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

/*
 *取消收藏结果
 */
class CollectRemoveListener implements CollectApi.ActionResultListener {
    final GoodsDetailActivity activity;

    CollectRemoveListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onSuccess(int statusCode, String reason) {
        // On success the heart switches to the n drawable and pageSize becomes 0. That is the
        // value CollectAddListener sets back to 1.
        this.activity.imgHeart.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_round_heart_n));
        ToastUtil.showToast(this.activity, reason);
        activity.goods.pageSize = 0;
        // The null check lets success run when the activity holds no cached copy; goods itself is
        // assumed non-null here.
        if (activity.cachedGoods != null)
            activity.cachedGoods.pageSize = 0;
    }

    @Override
    public void onUnauthorized() {
        ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_login4));
    }

    @Override
    public void onFailure(int statusCode, String reason) {
        ToastUtil.showToast(this.activity, reason);
    }
}
