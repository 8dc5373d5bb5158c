/*
 * Shows the delete prompt layout with text from the caller and wires both buttons to listeners
 * that only dismiss it. No result reports which button was pressed.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.weldavio.zxht.R;

public class DeletePromptDialogFactory {
	public Dialog showDeletePrompt(Context context, String content) {
		Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_delete_prompt);
		dialog.show();

		// A null content keeps the layout's own message, while an empty string clears it.
		if (content != null) {
			((TextView) dialog.findViewById(R.id.dwp_txt_content))
					.setText(content);
		}

		dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new DeletePromptCancelListener(this, dialog));
		dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new DeletePromptOkListener(this, dialog));
		return dialog;
	}
}
