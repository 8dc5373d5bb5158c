/*
 * Click listener that sends every click to the fragment's openSuggest, ignoring which view was
 * clicked.
 */
package com.weldavio.zxht.ui.info;

import android.view.View;

class InfoSuggestClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    InfoSuggestClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSuggest();
    }
}
