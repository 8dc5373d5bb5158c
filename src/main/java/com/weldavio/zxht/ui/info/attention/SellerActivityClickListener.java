/*
 * Turns a click on the attached view into a call to onFollowClick on the generated seller
 * activity.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

class SellerActivityClickListener implements View.OnClickListener {
    final InfoSellerActivity_ activity;

    SellerActivityClickListener(InfoSellerActivity_ holder) {
        activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.onFollowClick();
    }
}
