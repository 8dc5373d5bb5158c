package com.weldavio.zxht.ui.msg;

import android.view.View;

class ContactSendClickListener implements View.OnClickListener {
    final MsgContactActivity_ activity;

    ContactSendClickListener(MsgContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to MsgContactActivity_.onPhotoClick.
        this.activity.onPhotoClick();
    }
}
