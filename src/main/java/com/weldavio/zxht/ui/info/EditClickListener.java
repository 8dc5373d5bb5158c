package com.weldavio.zxht.ui.info;

import android.view.View;

/**
 * Sends any click to the fragment's wallet screen; the view is unused.
 */
class EditClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    EditClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openWallet();
    }
}
