/*
 * Forwards each click to onDeleteClick on the InfoReceiveActivity_ given at construction; the
 * clicked view is ignored.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class InfoReceiveDeleteClick implements View.OnClickListener{
   final InfoReceiveActivity_ activity;

    InfoReceiveDeleteClick(InfoReceiveActivity_ activity1)
    {
      super();
      activity = activity1;
    }

    public void onClick(View view)
    {
        activity.onDeleteClick();
    }
}
