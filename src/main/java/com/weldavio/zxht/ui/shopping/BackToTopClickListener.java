/*
 * Jumps the goods list back to its first row and hides the back-to-top button until scrolling
 * shows it again.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class BackToTopClickListener implements View.OnClickListener {
    final FrashSaleFragment fragment;

    BackToTopClickListener(FrashSaleFragment frashSaleFragment) {
        fragment = frashSaleFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listView.setSelection(0);
        fragment.toTopButton.setVisibility(View.INVISIBLE);
    }
}
