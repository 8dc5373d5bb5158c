/*
 * Forwards each click on the view it is attached to into onBackClicked of the
 * InfoEditEmail3Activity_ it was built with.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class Email3BackClickListener implements View.OnClickListener {
    final InfoEditEmail3Activity_ activity;

    Email3BackClickListener(InfoEditEmail3Activity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
