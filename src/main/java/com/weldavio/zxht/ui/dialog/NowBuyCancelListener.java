/*
 * Dismisses the dialog it was built with when the view it is attached to is clicked.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.view.View;

class NowBuyCancelListener implements View.OnClickListener {

	final NowBuyDialogFactory nbf;
	final Dialog dialog;

	NowBuyCancelListener(NowBuyDialogFactory nbf, Dialog dialog) {
		this.nbf = nbf;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
