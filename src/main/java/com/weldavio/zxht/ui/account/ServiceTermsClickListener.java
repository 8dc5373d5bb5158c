/*
 * Sends taps on its view to the service terms activity's onBackClick handler.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener
 * 
 */
class ServiceTermsClickListener implements View.OnClickListener {

    final ServiceTermsActivity_ activity;

    ServiceTermsClickListener(ServiceTermsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
