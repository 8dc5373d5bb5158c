/*
 * Reloads search results from page 1 and turns load-more back on, since the callback may have
 * switched it off.
 */
package com.weldavio.zxht.ui.info.attention;

class SearchRefreshTask implements Runnable {
    final InfoSearchActivity activity;

    SearchRefreshTask(InfoSearchActivity holder) {
        activity = holder;
    }

    @Override
    public void run() {
        activity.listView.setPullLoadEnable(true);
        activity.page = 1;
        activity.finishLoading();
        activity.loadData();
    }
}
