package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click handler that toggles the agreement state on each click.
 */
class PhoneBindResetClickListener implements View.OnClickListener {

    final PhoneBindAccountActivity_ activity;

    PhoneBindResetClickListener(PhoneBindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleAgree();
    }

}
