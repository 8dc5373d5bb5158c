/*
 * Holds the MsgContactActivity_ passed at construction, fixed for its lifetime, and sends each
 * click on the photo button to it.
 */
package com.weldavio.zxht.ui.msg;

import android.view.View;

class ContactPhotoClickListener implements View.OnClickListener {
    final MsgContactActivity_ activity;

    ContactPhotoClickListener(MsgContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to MsgContactActivity_.onPhotoClick.
        this.activity.onPhotoClick();
    }
}
