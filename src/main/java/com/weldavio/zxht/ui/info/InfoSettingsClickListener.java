/*
 * Click listener that sends every click to the fragment's openSettings, ignoring which view was
 * clicked.
 */
package com.weldavio.zxht.ui.info;

import android.view.View;

class InfoSettingsClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    InfoSettingsClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSettings();
    }
}
