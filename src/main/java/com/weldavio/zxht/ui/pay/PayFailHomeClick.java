/*
 * Forwards every click to the held pay-fail activity's onDispatchClick, whichever view was
 * clicked.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class PayFailHomeClick implements View.OnClickListener {
	final PayFailActivity_ activity;
	PayFailHomeClick(PayFailActivity_ act) {
		activity = act;
	}
    @Override
    public void onClick(View v) {
        activity.onDispatchClick();
    }
}
