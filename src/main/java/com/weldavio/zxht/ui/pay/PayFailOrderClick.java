/*
 * Forwards every click to the held pay-fail activity's onRemindOrderClick, whichever view was
 * clicked.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class PayFailOrderClick implements View.OnClickListener {
	final PayFailActivity_ activity;
	PayFailOrderClick(PayFailActivity_ act) {
		activity = act;
	}
    @Override
    public void onClick(View v) {
        activity.onRemindOrderClick();
    }
}
