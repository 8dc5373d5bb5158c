/*
 * Keeps only the GoodsListActivity_ given at construction and ignores which view was clicked, so
 * the seller-info call is the same from any view.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * Forwards the click to the activity's onSellerInfoClick.
 */
class GoodsListSellerInfoClick implements View.OnClickListener {
    final GoodsListActivity_ activity;

    GoodsListSellerInfoClick(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSellerInfoClick();
    }
}
