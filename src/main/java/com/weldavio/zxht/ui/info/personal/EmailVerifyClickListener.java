/*
 * Forwards each click on its view to onVerifyClicked of the InfoEditEmailActivity_ it was built
 * with.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class EmailVerifyClickListener implements View.OnClickListener {
    final InfoEditEmailActivity_ activity;

    EmailVerifyClickListener(InfoEditEmailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onVerifyClicked();
    }
}
