/*
 * Account-change listener that finishes GoodsDetailActivity whenever it is notified, whatever the
 * change was.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class LoginFinishListener implements AccountChangeListener {
    final GoodsDetailActivity activity;

    LoginFinishListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onChanged() {
        this.activity.finish();
    }
}
