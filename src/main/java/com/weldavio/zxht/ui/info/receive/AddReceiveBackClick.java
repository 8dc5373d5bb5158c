/*
 * Forwards each click to onBackClick on the AddReceiveInfoActivity_ given at construction; the
 * clicked view is ignored.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class AddReceiveBackClick implements
        android.view.View.OnClickListener {
    final AddReceiveInfoActivity_ activity;

    AddReceiveBackClick(AddReceiveInfoActivity_ addreceiveinfoactivity)
    {
        activity = addreceiveinfoactivity;
    }

    public void onClick(View view)
    {
        activity.onBackClick();
    }
}
