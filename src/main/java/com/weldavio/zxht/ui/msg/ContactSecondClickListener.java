/*
 * Forwards any click on the view it is set on to the activity's onSendClick handler.
 */
package com.weldavio.zxht.ui.msg;

import android.view.View;

class ContactSecondClickListener implements View.OnClickListener {
    final MsgContactActivity_ activity;

    ContactSecondClickListener(MsgContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onSendClick();
    }
}
