/*
 * Forwards a click on the return button to onBackClick, which sets RESULT_OK and finishes the
 * activity.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InfoSellerActivity_ activity;

    BackClickListener(InfoSellerActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
