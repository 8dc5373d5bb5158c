/*
 * Forwards every click to the activity's onBuyClick. The clicked view is ignored, so any view can
 * share it.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class DetailClickBuy implements View.OnClickListener {
    final SearchGoodsDetailActivity_ activity;
    DetailClickBuy(final SearchGoodsDetailActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBuyClick();
    }

}
