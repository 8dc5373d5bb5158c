/*
 * Closes the activity's confirm dialog when the view is clicked, and leaves the selection and the
 * list as they are.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class InfoReceiveDismissClick implements android.view.View.OnClickListener{
    final InfoReceiveActivity activity;

    InfoReceiveDismissClick(InfoReceiveActivity inforeceiveactivity)
    {
        super();
        activity = inforeceiveactivity;
    }

    public void onClick(View view)
    {
        activity.confirmDialog.dismiss();
    }
}
