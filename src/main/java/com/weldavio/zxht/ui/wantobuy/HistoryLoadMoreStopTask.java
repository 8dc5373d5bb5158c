/*
 * Runnable that ends the history list's refresh indicator without loading anything, so a load-more
 * gesture simply stops.
 */
package com.weldavio.zxht.ui.wantobuy;

class HistoryLoadMoreStopTask implements Runnable {
    final WanttobuyHistoryActivity activity;

    HistoryLoadMoreStopTask(WanttobuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onRefreshComplete();
    }
}
