/*
 * Forwards taps on its view to the bind activity's onEmailBindClicked handler and holds that
 * activity for as long as the listener lives.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Email bind click listener
 * 
 */
class BindThirdPartEmailBindClickListener implements View.OnClickListener {

    final BindThirdPartAccountActivity_ activity;

    BindThirdPartEmailBindClickListener(BindThirdPartAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmailBindClicked();
    }
}
