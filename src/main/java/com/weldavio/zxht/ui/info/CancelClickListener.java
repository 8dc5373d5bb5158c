package com.weldavio.zxht.ui.info;

import android.view.View;

/**
 * Sends any click to the fragment's completed-orders screen; the view is unused.
 */
class CancelClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    CancelClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCompletedOrders();
    }
}
