/*
 * Forwards each click to onPickBackPlaceholder on the AddReceiveInfoActivity_ given at
 * construction; the clicked view is ignored.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class AddReceiveBackPlaceholderClick implements
        android.view.View.OnClickListener {
    final AddReceiveInfoActivity_ activity;

    AddReceiveBackPlaceholderClick(AddReceiveInfoActivity_ addreceiveinfoactivity) {
        super();
        activity = addreceiveinfoactivity;
    }

    public void onClick(View view) {
        activity.onPickBackPlaceholder();
    }
}
