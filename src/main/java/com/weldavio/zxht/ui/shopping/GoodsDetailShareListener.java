/*
 * Share result listener for the goods detail screen. Only a completion code of 200 counts as
 * success. It then reports the share to the server with the current goods' createdAt, and
 * GoodsDetailShareBuyListener handles the reply. Any other code does nothing.
 */
package com.weldavio.zxht.ui.shopping;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;

class GoodsDetailShareListener implements SocializeListeners.SnsPostListener {
    final GoodsDetailActivity activity;

    GoodsDetailShareListener(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public void onStart() {}

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            // 分享成功回调接口
            AskToBuyApi.getInstance().shareProduct(this.activity, this.activity.goods.createdAt,
                    new GoodsDetailShareBuyListener(this));
        }
    }
}
