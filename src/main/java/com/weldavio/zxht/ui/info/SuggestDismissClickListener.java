/*
 * Closes the feedback activity's typeDialog on click; the field is read at click time.
 */
package com.weldavio.zxht.ui.info;

import android.view.View;

class SuggestDismissClickListener implements View.OnClickListener {
    final InfoSuggestActivity activity;

    SuggestDismissClickListener(InfoSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typeDialog.dismiss();
    }
}
