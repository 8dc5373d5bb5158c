/*
 * Restarts the followed list from page 1. It turns load-more back on, because the list callback
 * may have switched it off, then calls finishLoading and requests data again.
 */
package com.weldavio.zxht.ui.info.attention;

class AttentionRefreshTask implements Runnable {
    final InfoAttentionActivity activity;

    AttentionRefreshTask(InfoAttentionActivity holder) {
        activity = holder;
    }

    @Override
    public void run() {
        activity.listView.setPullLoadEnable(true);
        (activity).page = 1;
        activity.finishLoading();
        activity.requestData();
    }
}
