/*
 * On a head-view click, resets to page 1, empties the current items, and reloads with
 * reloadItems(true).
 */
package com.weldavio.zxht.ui.shopping;

class PullRefreshListener implements FrashSaleListHeadView.HeadClickListener {
    final FrashSaleFragment fragment;

    PullRefreshListener(FrashSaleFragment frashSaleFragment) {
        fragment = frashSaleFragment;
    }

    @Override
    public void onHeadClick() {
        fragment.page = 1;
        if (fragment.items != null)
            fragment.items.clear();
        fragment.reloadItems(true);
    }
}
