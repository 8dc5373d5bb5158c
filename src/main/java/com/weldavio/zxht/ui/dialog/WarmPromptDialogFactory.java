/*
 * Shows the warm prompt layout with optional text in two variants. In the first, the return button
 * just dismisses the dialog. In the second, the return button passes the click to a listener from
 * the caller.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.weldavio.zxht.R;

public class WarmPromptDialogFactory {
	public Dialog showWarmPrompt(Context context, String content) {
		Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_warm_prompt);
		dialog.show();

		// A null content keeps the layout's own text, while an empty string clears it.
		if (content != null) {
			((TextView) dialog.findViewById(R.id.dwp_txt_content))
					.setText(content);
		}

		dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new WarmPromptReturnListener(this, dialog));

		return dialog;
	}
	
	public Dialog showWarmPromptWithListener(Context context, String content,
			final OnClickListener listener) {
		Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_warm_prompt);
		dialog.show();

		if (content != null) {
			((TextView) dialog.findViewById(R.id.dwp_txt_content))
					.setText(content);
		}

		// The delegate does not dismiss the dialog, so the caller's listener decides whether it
		// closes.
		dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new WarmPromptDelegateListener(this, listener));

		return dialog;
	}
}
