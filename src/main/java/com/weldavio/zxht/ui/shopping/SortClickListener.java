package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * Forwards the click to the activity's onCollectClick.
 */
class SortClickListener implements View.OnClickListener {
    final GoodsListActivity_ activity;

    SortClickListener(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCollectClick();
    }
}
