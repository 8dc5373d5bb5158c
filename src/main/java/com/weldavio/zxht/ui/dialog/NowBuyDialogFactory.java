/*
 * Creates a share_dialog-style dialog from the now-buy layout and shows it. Its cancel button is
 * wired to a NowBuyCancelListener that dismisses it, and the dialog is returned while showing.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.weldavio.zxht.R;

public class NowBuyDialogFactory {

	public Dialog createDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.share_dialog);
		dialog.setContentView(R.layout.dialog_nowbuy);
		dialog.show();

		View cancelButton = dialog.findViewById(R.id.dp_btn_cancel);
		cancelButton.setOnClickListener(new NowBuyCancelListener(this, dialog));

		return dialog;
	}
}
