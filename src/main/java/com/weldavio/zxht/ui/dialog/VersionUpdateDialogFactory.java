/*
 * Shows the version update layout with the given message and wires only the dwp_btn_quxiao button,
 * which dismisses the dialog. Other buttons in the layout get no listener here.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

public class VersionUpdateDialogFactory {
	public Dialog showVersionUpdate(Context context, String content) {
		Dialog versionDialog = new Dialog(context, R.style.custom_dialog);
		versionDialog.setContentView(R.layout.dialog_version_update);
		versionDialog.show();

		// An empty message keeps the layout's own text.
		if (!StringUtils2.isEmpty(content)) {
			((TextView) versionDialog.findViewById(R.id.dwp_txt_content))
					.setText(content);
		}

		versionDialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new VersionUpdateCancelListener(this, versionDialog));

		return versionDialog;
	}

}
