package com.weldavio.zxht.ui.info.order;

import android.view.View;

/**
 * Click listener that forwards every click to the activity's submitShipment.
 */
class ApplyBackGoodsSubmitShipmentClickListener implements View.OnClickListener {
    final ApplyBackGoodsSuccessActivity_ activity;

    ApplyBackGoodsSubmitShipmentClickListener(ApplyBackGoodsSuccessActivity_ applyBackGoodsSuccessActivity) {
        this.activity = applyBackGoodsSuccessActivity;
    }

    public void onClick(View view) {
        this.activity.submitShipment();
    }
}
