/*
 * Forwards every click to the activity's onSpecClick. The clicked view is ignored, so any view can
 * share it.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class DetailClickSpec implements View.OnClickListener {
    final SearchGoodsDetailActivity_ activity;
    DetailClickSpec(final SearchGoodsDetailActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onSpecClick();
    }

}
