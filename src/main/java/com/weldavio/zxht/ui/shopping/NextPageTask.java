/*
 * Advances the fragment's page by one, calls stopRefreshing, then loads that page with
 * reloadItems(false).
 */
package com.weldavio.zxht.ui.shopping;

class NextPageTask implements Runnable {
    final FrashSaleFragment fragment;

    NextPageTask(FrashSaleFragment frashSaleFragment) {
        fragment = frashSaleFragment;
    }

    @Override
    public void run() {
        fragment.page++;
        fragment.stopRefreshing();
        fragment.reloadItems(false);
    }
}
