/*
 * Click listener that dismisses the Dialog passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final ChangePaypwdDialogFactory factory;
	final Dialog dialog;

	DialogDismissListener(ChangePaypwdDialogFactory factory, Dialog dialog) {
		this.factory = factory;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
