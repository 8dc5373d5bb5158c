package com.weldavio.zxht.ui.wantobuy;

/**
 * Ends the refresh state without loading anything.
 */
class HistoryUpdateTask implements Runnable {
    final WanttobuyHistoryActivity activity;

    HistoryUpdateTask(WanttobuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onRefreshComplete();
    }
}
