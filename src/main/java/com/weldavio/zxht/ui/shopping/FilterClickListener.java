package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * Forwards the click to the activity's onBackClick.
 */
class FilterClickListener implements View.OnClickListener {
    final GoodsListActivity_ activity;

    FilterClickListener(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
