/*
 * Forwards a tap on the bind screen's back view to onBackClick of the PhoneBindAccountActivity_ it
 * holds.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class PhoneBindBackClickListener implements View.OnClickListener {

    final PhoneBindAccountActivity_ activity;

    PhoneBindBackClickListener(PhoneBindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }

}
