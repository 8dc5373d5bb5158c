/*
 * Shows the delete prompt layout with a fixed string resource as its message and wires both
 * buttons. Each button only dismisses the dialog.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.weldavio.zxht.R;

public class DeleteConfirmDialogFactory {
	public Dialog showDeleteConfirm(Context context) {
		Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_delete_prompt);
		
		((TextView)(dialog.findViewById(R.id.dwp_txt_content))).setText(
				R.string.dialog_qdysctpm);
		
		dialog.show();
		
		// Listeners are set after show(); the buttons already exist because setContentView has
		// run.
		dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new DeleteConfirmCancelListener(this, dialog));
		dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new DeleteConfirmOkListener(this, dialog));
		
		return dialog;
	}
}
