/*
 * Forwards a view click to FrashSaleFragment_.onAllAreaClick, the same handler TabSelectListener
 * uses for page index 0.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final FrashSaleFragment_ fragment;

    ReloadClickListener(FrashSaleFragment_ frashSaleFragment_) {
        fragment = frashSaleFragment_;
    }

    @Override
    public void onClick(View view) {
        fragment.onAllAreaClick();
    }
}
