package com.weldavio.zxht.ui.shopping;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class GoodsDetailShareListener implements SocializeListeners.SnsPostListener {
    final GoodsDetailActivity activity;

    GoodsDetailShareListener(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public void onStart() {}

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
    }
}
