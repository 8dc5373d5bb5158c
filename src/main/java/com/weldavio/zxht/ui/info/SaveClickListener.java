package com.weldavio.zxht.ui.info;

import android.view.View;

/**
 * Sends any click to the fragment's coupons screen; the view is unused.
 */
class SaveClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    SaveClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCoupons();
    }
}
