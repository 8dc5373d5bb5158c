package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * Forwards the click to the activity's onShareClick.
 */
class RefreshClickListener implements View.OnClickListener {
    final GoodsListActivity_ activity;

    RefreshClickListener(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareClick();
    }
}
