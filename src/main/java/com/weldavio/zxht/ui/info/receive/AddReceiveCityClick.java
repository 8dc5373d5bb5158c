/*
 * Forwards each click to onCityClick on the AddReceiveInfoActivity_ given at construction; the
 * clicked view is ignored.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class AddReceiveCityClick implements
        android.view.View.OnClickListener {
    final AddReceiveInfoActivity_ activity;

    AddReceiveCityClick(AddReceiveInfoActivity_ addreceiveinfoactivity) {
        super();
        activity = addreceiveinfoactivity;
    }

    public void onClick(View view) {
        activity.onCityClick();
    }
}
