/*
 * Shows the payment-password layout in a dialog and returns it, leaving its views and listeners to
 * the caller.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.weldavio.zxht.R;

public class PayPwdDialog {

	public Dialog showDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_paypwd);
		dialog.show();
		return dialog;
	}
}
