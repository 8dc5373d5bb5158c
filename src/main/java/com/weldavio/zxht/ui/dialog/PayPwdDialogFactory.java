/*
 * Creates and shows a pay-password dialog that the back key cannot cancel, so the cancel button,
 * wired to PayPwdCancelListener, is what dismisses it.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.weldavio.zxht.R;

public class PayPwdDialogFactory {
	public Dialog createDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_paypwd);
		dialog.setCancelable(false);
		dialog.show();

		View cancelButton = dialog.findViewById(R.id.btnQuxiao);
		cancelButton.setOnClickListener(new PayPwdCancelListener(this, dialog));
		return dialog;
	}
}
