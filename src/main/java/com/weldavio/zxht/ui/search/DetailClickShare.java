/*
 * Forwards every click to the activity's onShareClick. The clicked view is ignored, so any view
 * can share it.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class DetailClickShare implements View.OnClickListener {
    final SearchGoodsDetailActivity_ activity;
    DetailClickShare(final SearchGoodsDetailActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onShareClick();
    }

}
