package com.weldavio.zxht.ui.search;

import android.view.View;

/**
 * Forwards any click to the activity's second share handler; the clicked view is ignored.
 */
class DetailClickShareIcon implements View.OnClickListener {
    final SearchGoodsDetailActivity_ activity;
    DetailClickShareIcon(final SearchGoodsDetailActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onShareClick2();
    }

}
