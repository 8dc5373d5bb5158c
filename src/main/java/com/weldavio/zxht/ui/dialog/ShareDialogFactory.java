/*
 * Builds and shows a share dialog from dialog_share, hooks its cancel button to
 * ShareCancelListener to dismiss it, and returns the shown dialog.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.weldavio.zxht.R;

public class ShareDialogFactory {
	public Dialog showShareDialog(final Context context) {
		final Dialog dialog = new Dialog(context, R.style.share_dialog);
		dialog.setContentView(R.layout.dialog_share);
		dialog.show();
		dialog.findViewById(R.id.dp_btn_cancel).setOnClickListener(
				new ShareCancelListener(this, dialog));
		return dialog;
	}
}
