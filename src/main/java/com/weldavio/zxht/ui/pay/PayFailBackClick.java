/*
 * Forwards every click to the held pay-fail activity's onBackClick, whichever view was clicked.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class PayFailBackClick implements View.OnClickListener {
	final PayFailActivity_ activity;
	PayFailBackClick(PayFailActivity_ act) {
		activity = act;
	}
    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
