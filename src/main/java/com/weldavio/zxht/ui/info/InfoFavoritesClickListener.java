/*
 * Click listener that sends every click to the fragment's openFavorites, ignoring which view was
 * clicked.
 */
package com.weldavio.zxht.ui.info;

import android.view.View;

class InfoFavoritesClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    InfoFavoritesClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openFavorites();
    }
}
