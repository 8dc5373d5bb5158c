/*
 * Forwards taps on its view to the bind activity's onPhoneBindClicked handler and holds that
 * activity for as long as the listener lives.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Phone bind click listener
 * 
 */
class BindThirdPartPhoneBindClickListener implements View.OnClickListener {

    final BindThirdPartAccountActivity_ activity;

    BindThirdPartPhoneBindClickListener(BindThirdPartAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoneBindClicked();
    }
}
