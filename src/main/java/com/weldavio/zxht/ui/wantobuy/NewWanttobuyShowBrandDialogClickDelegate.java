/*
 * Forwards each click on its view to showBrandDialog of the NewWanttobuyActivity_ given at
 * construction, whichever view was clicked.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class NewWanttobuyShowBrandDialogClickDelegate implements View.OnClickListener {
    final NewWanttobuyActivity_ activity;

    NewWanttobuyShowBrandDialogClickDelegate(NewWanttobuyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showBrandDialog();
    }
}
