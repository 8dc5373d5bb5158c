package com.weldavio.zxht.ui.info.receive;

import android.view.View;

/**
 * Click listener that forwards every click to the activity's onDeleteClick.
 */
class InfoReceiveClickC implements View.OnClickListener{
   final InfoReceiveActivity_ activity;

    InfoReceiveClickC(InfoReceiveActivity_ activity1)
    {
      super();
      activity = activity1;
    }

    public void onClick(View view)
    {
        activity.onDeleteClick();
    }
}
