/*
 * Advances pageIndex, loads that page of message details, then ends the activity's refresh
 * indicator.
 */
package com.weldavio.zxht.ui.msg;

/**
 * 加载更多的逻辑
 */
class LoadMoreTask implements Runnable {
    final MsgDetailsListActivity activity;

    LoadMoreTask(MsgDetailsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex++;
        // 加载消息明细
        activity.loadMessages();
        activity.finishRefresh();
    }
}
