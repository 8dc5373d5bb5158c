/*
 * Holds the FrashSaleFragment_ it was built with and ignores the clicked view, so a click on any
 * attached view triggers the same scan action.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * Forwards the click to onScanClick.
 */
class ScanClickListener implements View.OnClickListener {
    final FrashSaleFragment_ fragment;

    ScanClickListener(FrashSaleFragment_ frashSaleFragment_) {
        fragment = frashSaleFragment_;
    }

    @Override
    public void onClick(View view) {
        fragment.onScanClick();
    }
}
