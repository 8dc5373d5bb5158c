/*
 * Forwards each click to onPickFrontImage on the AddReceiveInfoActivity_ given at construction;
 * the clicked view is ignored.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class AddReceiveFrontImageClick implements
        android.view.View.OnClickListener {
  final AddReceiveInfoActivity_ activity;

    AddReceiveFrontImageClick(AddReceiveInfoActivity_ addreceiveinfoactivity)
    {
        activity = addreceiveinfoactivity;
    }

    public void onClick(View view)
    {
        activity.onPickFrontImage();
    }
}
