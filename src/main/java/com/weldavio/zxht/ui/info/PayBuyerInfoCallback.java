/*
 * Receives the buyer profile refreshed after a payment. A loaded entity is saved to
 * InfoBuyerStorage and its listeners are notified. A failure only shows a toast: the server msg,
 * or a fixed login prompt when the request fails.
 */
package com.weldavio.zxht.ui.info;

import android.content.Context;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class PayBuyerInfoCallback implements InfoApi.BuyerInfoListener {
    final InfoLogic logic;
    final Context context;

    PayBuyerInfoCallback(InfoLogic logic, Context context) {
        this.logic = logic;
        this.context = context;
    }

    @Override
    public void onBuyerLoaded(int code, InfoBuyerEntity bean) {
        if (bean != null) {
            // The entity is saved before notifyDataChanged runs, so code reacting to the
            // notification can read the new data.
            InfoBuyerStorage.getInstance(context).saveBuyer(bean);
            InfoBuyerStorage.getInstance(context).notifyDataChanged();
        }
    }

    @Override
    public void onAuthRequired() {
        // This toast is shown because BuyerInfoRetryHandler sends any request failure here.
        ToastUtil.showToast(context, context.getString(R.string.toast_login4));
    }

    @Override
    public void onBuyerFailed(int code, String msg) {
        ToastUtil.showToast(context, msg);
    }

}
