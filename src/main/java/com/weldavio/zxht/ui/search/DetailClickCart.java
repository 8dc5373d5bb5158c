/*
 * Forwards every click to the activity's onCartClick. The clicked view is ignored, so any view can
 * share it.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class DetailClickCart implements View.OnClickListener {
    final SearchGoodsDetailActivity_ activity;
    DetailClickCart(final SearchGoodsDetailActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onCartClick();
    }

}
