/*
 * Turns each click into a submit call on the activity held since construction, whatever view was
 * clicked.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class NewWanttobuySubmitClickDelegate implements View.OnClickListener {
    final NewWanttobuyActivity_ activity;

    NewWanttobuySubmitClickDelegate(NewWanttobuyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submit();
    }
}
