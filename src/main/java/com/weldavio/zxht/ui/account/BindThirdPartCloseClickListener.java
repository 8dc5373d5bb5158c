/*
 * Forwards taps on its view to the bind activity's onCloseClicked handler and holds that activity
 * for as long as the listener lives.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Close button click listener
 * 
 */
class BindThirdPartCloseClickListener implements View.OnClickListener {

    final BindThirdPartAccountActivity_ activity;

    BindThirdPartCloseClickListener(BindThirdPartAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClicked();
    }
}
