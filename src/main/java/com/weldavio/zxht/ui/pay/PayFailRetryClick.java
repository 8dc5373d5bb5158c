/*
 * Forwards every click to the held pay-fail activity's onRemindCancelClick, whichever view was
 * clicked.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class PayFailRetryClick implements View.OnClickListener {
	final PayFailActivity_ activity;
	PayFailRetryClick(PayFailActivity_ act) {
		activity = act;
	}
    @Override
    public void onClick(View v) {
        activity.onRemindCancelClick();
    }
}
