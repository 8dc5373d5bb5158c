package com.weldavio.zxht.ui.info.receive;

import android.view.View;

/**
 * Click listener that forwards every click to the activity's onBackClick.
 */
class AddReceiveClickC implements
        android.view.View.OnClickListener {
    final AddReceiveInfoActivity_ activity;

    AddReceiveClickC(AddReceiveInfoActivity_ addreceiveinfoactivity)
    {
        activity = addreceiveinfoactivity;
    }

    public void onClick(View view)
    {
        activity.onBackClick();
    }
}
