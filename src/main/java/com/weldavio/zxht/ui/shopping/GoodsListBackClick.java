/*
 * The clicked view is never read, so one instance can serve any view and every click makes the
 * same call on the list activity it holds.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * Forwards the click to the activity's onBackClick.
 */
class GoodsListBackClick implements View.OnClickListener {
    final GoodsListActivity_ activity;

    GoodsListBackClick(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
