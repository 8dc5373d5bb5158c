/*
 * Forwards each click to onBackClick on the InfoReceiveActivity_ given at construction; the
 * clicked view is ignored.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class InfoReceiveBackClick implements View.OnClickListener{
    final InfoReceiveActivity_ activity;

    InfoReceiveBackClick(InfoReceiveActivity_ activity1)
    {
      super();
      activity = activity1;
    }

    public void onClick(View view)
    {
        activity.onBackClick();
    }
}
