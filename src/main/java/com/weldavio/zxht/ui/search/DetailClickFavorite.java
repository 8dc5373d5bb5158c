/*
 * Forwards every click to the activity's onFavoriteClick. The clicked view is ignored, so any view
 * can share it.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class DetailClickFavorite implements View.OnClickListener {
    final SearchGoodsDetailActivity_ activity;
    DetailClickFavorite(final SearchGoodsDetailActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onFavoriteClick();
    }

}
