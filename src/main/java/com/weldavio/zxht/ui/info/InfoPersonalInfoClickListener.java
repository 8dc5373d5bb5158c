/*
 * Click listener that sends every click to the fragment's openPersonalInfo, ignoring which view
 * was clicked.
 */
package com.weldavio.zxht.ui.info;

import android.view.View;

class InfoPersonalInfoClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    InfoPersonalInfoClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openPersonalInfo();
    }
}
