/*
 * Forwards any click on the view it is set on to the activity's onBackClick handler.
 */
package com.weldavio.zxht.ui.msg;

import android.view.View;

class ContactThirdClickListener implements View.OnClickListener {
    final MsgContactActivity_ activity;

    ContactThirdClickListener(MsgContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackClick();
    }
}
