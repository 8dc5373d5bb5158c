/*
 * Forwards every click on its view to the held cashier desk activity's onBackClick, whichever view
 * fired.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class CashierDeskBackClick implements View.OnClickListener {
	final CashierDeskActivity_ activity;
	CashierDeskBackClick(CashierDeskActivity_ act) {
		activity = act;
	}
    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
