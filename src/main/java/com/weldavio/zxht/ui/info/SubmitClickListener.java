package com.weldavio.zxht.ui.info;

import android.view.View;

/**
 * Sends any click to the fragment's pending-orders screen; the view is unused.
 */
class SubmitClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    SubmitClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openPendingOrders();
    }
}
