package com.weldavio.zxht.ui.info;

import android.view.View;

/**
 * Sends any click to the fragment's order list; the view is unused.
 */
class InfoOrdersClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    InfoOrdersClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openOrderList();
    }
}
