/*
 * Moves the search on one page and loads it; SearchResultCallback steps back an empty or failed
 * page.
 */
package com.weldavio.zxht.ui.info.attention;

class SearchLoadMoreTask implements Runnable {
    final InfoSearchActivity activity;

    SearchLoadMoreTask(InfoSearchActivity holder) {
        activity = holder;
    }

    @Override
    public void run() {
        activity.finishLoading();
        activity.page++;
        activity.loadData();
    }
}
