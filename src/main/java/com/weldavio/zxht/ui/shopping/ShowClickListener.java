package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * Forwards the click to onSearchClick.
 */
class ShowClickListener implements View.OnClickListener {
    final FrashSaleFragment_ fragment;

    ShowClickListener(FrashSaleFragment_ frashSaleFragment_) {
        fragment = frashSaleFragment_;
    }

    @Override
    public void onClick(View view) {
        fragment.onSearchClick();
    }

}
