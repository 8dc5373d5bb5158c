package com.weldavio.zxht.ui.wantobuy;

/**
 * The retry count is raised before refreshBrands runs, so that run already sees the new count.
 */
class ChooseBrandRefreshTask implements Runnable {
    final ChooseBrandActivity activity;

    ChooseBrandRefreshTask(ChooseBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((ChooseBrandActivity) activity).retryCount++;
        activity.refreshBrands();
        activity.onRefreshComplete();
    }
}
