package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * Forwards the click to onScanClick.
 */
class ToggleClickListener implements View.OnClickListener {
    final FrashSaleFragment_ fragment;

    ToggleClickListener(FrashSaleFragment_ frashSaleFragment_) {
        fragment = frashSaleFragment_;
    }

    @Override
    public void onClick(View view) {
        fragment.onScanClick();
    }
}
