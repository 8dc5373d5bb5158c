/*
 * Passes every click to showTypeDialog of the activity held since construction; the clicked view
 * itself is never consulted.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class NewWanttobuyShowTypeDialogClickDelegate implements View.OnClickListener {
    final NewWanttobuyActivity_ activity;

    NewWanttobuyShowTypeDialogClickDelegate(NewWanttobuyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTypeDialog();
    }
}
