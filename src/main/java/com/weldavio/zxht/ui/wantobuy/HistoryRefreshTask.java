/*
 * Runnable for a history refresh: it reloads the list with loadHistory(false), then ends the
 * refresh indicator.
 */
package com.weldavio.zxht.ui.wantobuy;

class HistoryRefreshTask implements Runnable {
    final WanttobuyHistoryActivity activity;

    HistoryRefreshTask(WanttobuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadHistory(false);
        activity.onRefreshComplete();
    }
}
