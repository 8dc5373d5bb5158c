/*
 * Forwards each click on its view to onSendCodeClicked of the InfoEditEmail3Activity_ it was built
 * with.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class Email3SendCodeClickListener implements View.OnClickListener {
    final InfoEditEmail3Activity_ activity;

    Email3SendCodeClickListener(InfoEditEmail3Activity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendCodeClicked();
    }
}
