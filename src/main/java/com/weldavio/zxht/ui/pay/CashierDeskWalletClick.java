/*
 * Forwards every click to the held cashier desk activity's toggleWallet; the clicked view itself
 * is ignored.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class CashierDeskWalletClick implements View.OnClickListener {
	final CashierDeskActivity_ activity;
	CashierDeskWalletClick(CashierDeskActivity_ act) {
		activity = act;
	}
    @Override
    public void onClick(View v) {
        activity.toggleWallet();
    }
}
