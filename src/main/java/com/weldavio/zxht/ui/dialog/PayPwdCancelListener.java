/*
 * Dismisses the pay-password dialog it holds when the cancel button it is attached to is clicked.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.view.View;

class PayPwdCancelListener implements View.OnClickListener {

	final PayPwdDialogFactory nbf;
	final Dialog dialog;

	PayPwdCancelListener(PayPwdDialogFactory nbf, Dialog dialog) {
		this.nbf = nbf;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
