/*
 * Closes the activity's region dialog when the view is clicked; nothing else on the activity
 * changes.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class AddReceiveDismissClick implements android.view.View.OnClickListener {
    
    final AddReceiveInfoActivity activity;
    
    AddReceiveDismissClick(AddReceiveInfoActivity addreceiveinfoactivity) {
        super();
        activity = addreceiveinfoactivity;
    }

    public void onClick(View view) {
        activity.regionDialog.dismiss();
    }
}
