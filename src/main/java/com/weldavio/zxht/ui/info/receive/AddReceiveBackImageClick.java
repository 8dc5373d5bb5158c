/*
 * Forwards each click to onPickBackImage on the AddReceiveInfoActivity_ given at construction; the
 * clicked view is ignored.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class AddReceiveBackImageClick implements
        android.view.View.OnClickListener {
   final AddReceiveInfoActivity_ activity;

    AddReceiveBackImageClick(AddReceiveInfoActivity_ addreceiveinfoactivity)
    {
        activity = addreceiveinfoactivity;
    }

    public void onClick(View view)
    {
        activity.onPickBackImage();
    }
}
