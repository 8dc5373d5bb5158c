/*
 * Keeps only the GoodsListActivity_ given at construction. The clicked view is never read, so one
 * instance can serve every follow button.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * Forwards the click to the activity's onAttentionClick.
 */
class GoodsListFollowClick implements View.OnClickListener {
    final GoodsListActivity_ activity;

    GoodsListFollowClick(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAttentionClick();
    }
}
