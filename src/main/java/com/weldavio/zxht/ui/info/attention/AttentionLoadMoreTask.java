package com.weldavio.zxht.ui.info.attention;

class AttentionLoadMoreTask implements Runnable {
    final InfoAttentionActivity activity;

    AttentionLoadMoreTask(InfoAttentionActivity holder) {
        activity = holder;
    }

    @Override
    public void run() {
        // Moves on one page; the list callback steps it back if that page comes back empty or
        // fails.
        activity.finishLoading();
        (activity).page++;
        activity.requestData();
    }
}
