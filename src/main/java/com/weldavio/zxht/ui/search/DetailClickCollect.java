package com.weldavio.zxht.ui.search;

import android.view.View;

/**
 * Forwards any click to the activity's collect handler; the clicked view is ignored.
 */
class DetailClickCollect implements View.OnClickListener {
    final SearchGoodsDetailActivity_ activity;
    DetailClickCollect(final SearchGoodsDetailActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onCollectClick();
    }

}
