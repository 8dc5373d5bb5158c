/*
 * Creates a dialog in the share_dialog style from a fixed layout and shows it at once. It attaches
 * a DialogDismissListener, built from this factory and the dialog, to the return button and
 * returns the dialog while it is showing.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.weldavio.zxht.R;

public class ChangePaypwdDialogFactory {

	public Dialog createDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.share_dialog);
		dialog.setContentView(R.layout.dialog_change_paypwd);
		dialog.show();
		View return_btn = dialog.findViewById(R.id.dialog_photo_return);
		return_btn.setOnClickListener(new DialogDismissListener(this, dialog));

		return dialog;
	}
}
