/*
 * Receives the user's request history. On success it replaces the shared cache's history list and
 * the history screen redraws from it.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.log.Logger;

import java.util.List;

class HistoryLoadCallback implements AskToBuyApi.HistoryListCallback {
    final WanttobuyHistoryActivity activity;

    HistoryLoadCallback(WanttobuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, List<WanttobuyInfo> wanttobuyInfos) {
        WanttobuyListCache.getInstance(activity.getApplicationContext()).setHistoryList(wanttobuyInfos);
        // The cache is filled before refreshList so that the redraw reads the new entries.
        activity.refreshList();
    }

    @Override
    public void onNetworkError() {
        // Failures are only logged: no toast is shown and the cached history keeps its previous
        // entries.
        Logger.verbose("WantobuyHistoryActivity", "networkError");
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        Logger.verbose("WantobuyHistoryActivity", msg);
    }
}
