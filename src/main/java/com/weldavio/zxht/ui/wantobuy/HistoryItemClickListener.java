/*
 * Opens the detail screen for a tapped row of the request history, looking the row up in the
 * shared list cache.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final WanttobuyHistoryActivity activity;

    HistoryItemClickListener(WanttobuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is one ahead of the cache index, so position 1 opens history entry
        // 0.
        WanttobuyInfo item = WanttobuyListCache.getInstance(activity.getApplicationContext()).getHistoryList()
                .get(position - 1);
        // The request id and state travel as intent extras under the keys "applyId" and "state".
        Intent intent = new Intent(activity, WanttobuyDetailActivity_.class);
        intent.putExtra("applyId", item.applyId);
        intent.putExtra("state", item.state);
        activity.startActivity(intent);
    }
}
