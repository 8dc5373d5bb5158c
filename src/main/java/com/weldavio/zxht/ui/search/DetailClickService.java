package com.weldavio.zxht.ui.search;

import android.view.View;

/**
 * Forwards any click to the activity's service (second contact) handler; the clicked view is
 * ignored.
 */
class DetailClickService implements View.OnClickListener {
    final SearchGoodsDetailActivity_ activity;
    DetailClickService(final SearchGoodsDetailActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onContactClick2();
    }

}
