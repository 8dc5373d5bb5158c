/*
 * Shows an update notice with optional text and a cancel button that closes it; the dialog is
 * returned so callers can wire other buttons or dismiss it.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

/**
 * 版本更新提示
 */
public class VersionUpdateDialog {
	public Dialog showDialog(Context context, String content){
		final Dialog dialog = new Dialog(context,R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_version_update);
		dialog.show();
		// When StringUtils2 reports the content as empty, the layout's own text stays.
		if(!StringUtils2.isEmpty(content)){
			((TextView)dialog.findViewById(R.id.dwp_txt_content)).setText(content);
		}
		dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

}
