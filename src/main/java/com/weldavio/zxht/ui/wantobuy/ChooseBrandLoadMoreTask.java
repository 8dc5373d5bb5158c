package com.weldavio.zxht.ui.wantobuy;

/**
 * The page is raised before loadBrands runs, so that run asks for the next page.
 */
class ChooseBrandLoadMoreTask implements Runnable {
    final ChooseBrandActivity activity;

    ChooseBrandLoadMoreTask(ChooseBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.page++;
        activity.loadBrands();
        activity.onRefreshComplete();
    }
}
