/*
 * Handles the reply to a collect request from the goods detail screen. On success it swaps the
 * heart background, toasts the server's reason and writes 1 into pageSize. An unauthorized reply
 * toasts toast_login4 and a failure toasts the reason, leaving the heart and goods untouched.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

/*
 *收藏结果
 */
class CollectAddListener implements CollectApi.ActionResultListener {

    final GoodsDetailActivity activity;

    CollectAddListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onSuccess(int statusCode, String reason) {
        // This mirrors CollectRemoveListener. The heart switches to the p drawable and pageSize
        // becomes 1 on goods.
        this.activity.imgHeart.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_round_heart_p));
        ToastUtil.showToast(this.activity, reason);
        activity.goods.pageSize = 1;

        // cachedGoods is optional, so the goods copy is always updated and the cached copy only
        // when one exists.
        if (activity.cachedGoods != null)
            activity.cachedGoods.pageSize = 1;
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
