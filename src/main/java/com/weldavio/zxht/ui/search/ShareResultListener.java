package com.weldavio.zxht.ui.search;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final SearchGoodsDetailActivity activity;

    ShareResultListener(final SearchGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() { }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity postData) {

        // Only status 200 reports the share to the server, using the product id kept in
        // goodsInfo.createdAt; activity.goodsInfo must be set by then.
        if (stCode == 200) {
            final AskToBuyApi api = AskToBuyApi.getInstance();
            api.shareProduct(activity, activity.goodsInfo.createdAt,
                    new SearchGoodsShareProductCallback(this));
        }
    }
}
