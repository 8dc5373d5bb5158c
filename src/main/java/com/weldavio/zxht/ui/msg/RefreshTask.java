/*
 * Resets the detail list to page 1, turns loading more back on, reloads the messages and ends the
 * refresh indicator.
 */
package com.weldavio.zxht.ui.msg;

/**
 * 刷新的逻辑
 */
class RefreshTask implements Runnable {
    final MsgDetailsListActivity activity;

    RefreshTask(MsgDetailsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setPullLoadEnable(true);
        activity.pageIndex = 1;
        // 加载消息明细
        activity.loadMessages();
        activity.finishRefresh();
    }
}
