/*
 * Receives the product detail load for GoodsDetailActivity. A non-null result is stored on the
 * activity before showGoods renders it, so later handlers read the same object; a null result is
 * ignored. An empty reply and a failure each toast a fixed string rather than the server's reason.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;

class GoodsDetailLoadListener implements FlashSaleApi.ProductDetailCallback {
    final GoodsDetailActivity activity;

    GoodsDetailLoadListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onDetailLoaded(int id, UserSummary goods) {
        if (goods != null) {
            this.activity.goods = goods;
            this.activity.showGoods(goods);
        }
    }

    @Override
    public void onEmpty() {
        ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onFailure(int statusCode, String reason) {
        ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_newpwd7));
    }
}
