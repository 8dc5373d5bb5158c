/*
 * Click listener that sends every click to the fragment's openAddresses, ignoring which view was
 * clicked.
 */
package com.weldavio.zxht.ui.info;

import android.view.View;

class InfoAddressesClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    InfoAddressesClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAddresses();
    }
}
