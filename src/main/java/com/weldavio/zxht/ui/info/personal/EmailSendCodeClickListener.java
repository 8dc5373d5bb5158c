/*
 * Forwards each click on its view to onSendCodeClicked of the InfoEditEmailActivity_ it was built
 * with.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class EmailSendCodeClickListener implements View.OnClickListener {
    final InfoEditEmailActivity_ activity;

    EmailSendCodeClickListener(InfoEditEmailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendCodeClicked();
    }
}
