/*
 * Builds and shows a share_dialog-styled photo dialog, attaches listeners that dismiss it to its
 * return button and outer area, and returns the shown dialog.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.weldavio.zxht.R;

public class PhotoDialogFactory {
	public Dialog showPhotoDialog(final Context context) {
		final Dialog dialog = new Dialog(context, R.style.share_dialog);
		dialog.setContentView(R.layout.dialog_photo);
		dialog.show();
		dialog.findViewById(R.id.dialog_photo_return).setOnClickListener(
				new PhotoReturnListener(this, dialog));
		dialog.findViewById(R.id.outter).setOnClickListener(
				new PhotoOutsideListener(this, dialog));
		return dialog;
	}
}
