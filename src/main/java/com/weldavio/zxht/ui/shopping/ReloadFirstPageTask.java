/*
 * Resets to page 1 and calls reloadItems(false) before stopRefreshing, the reverse of
 * NextPageTask's order.
 */
package com.weldavio.zxht.ui.shopping;

class ReloadFirstPageTask implements Runnable {
    final FrashSaleFragment fragment;

    ReloadFirstPageTask(FrashSaleFragment frashSaleFragment) {
        fragment = frashSaleFragment;
    }

    @Override
    public void run() {
        fragment.page = 1;
        fragment.reloadItems(false);
        fragment.stopRefreshing();
    }
}
