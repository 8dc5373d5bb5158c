/*
 * Creates and shows a custom_dialog-style message dialog, then fills in its text and two button
 * labels; a null argument leaves that view's text from the layout. No click listeners are set
 * here, so the caller wires both buttons on the returned dialog.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.weldavio.zxht.R;

public class OrderMsgDialogFactory {

	public Dialog createDialog(Context context, String message, String left,
			String right) {
		final Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_order_msg);
		dialog.show();
		if (message != null) {
			TextView msg = (TextView) dialog.findViewById(R.id.dwp_txt_content);
			msg.setText(message);
		}
		if (left != null) {
			TextView msg = (TextView) dialog.findViewById(R.id.dwp_btn_quxiao);
			msg.setText(left);
		}
		if (right != null) {
			TextView msg = (TextView) dialog.findViewById(R.id.dwp_btn_queren);
			msg.setText(right);
		}
		return dialog;
	}

}
