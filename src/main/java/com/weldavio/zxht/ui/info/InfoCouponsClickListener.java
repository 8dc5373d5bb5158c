package com.weldavio.zxht.ui.info;

import android.view.View;

/**
 * Sends any click to the fragment's coupon screen; the view is unused.
 */
class InfoCouponsClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    InfoCouponsClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCouponList();
    }
}
