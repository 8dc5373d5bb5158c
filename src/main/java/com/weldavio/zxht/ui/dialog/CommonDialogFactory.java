/*
 * Builds and shows two kinds of modal dialogs on an Activity through one lazily created shared
 * instance: a two-button confirm dialog and a one-button prompt dialog. Each method sets a layout
 * into a Dialog with the custom_dialog style and fills in the message text. When button text is
 * empty it falls back to a fixed label. Every button runs the caller's listener first and then
 * dismisses the dialog. The dialog is shown before the method returns it, so the caller can still
 * dismiss it or add more handling.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

public class CommonDialogFactory {

	private static CommonDialogFactory instance;
	/**
	 * getInstance holds this lock so that two threads cannot both see a null instance and each
	 * create one.
	 */
	private static final Object obj = new Object();

	private CommonDialogFactory() {
	}

	public static CommonDialogFactory getInstance() {
		synchronized (obj) {
			if (instance == null) {
				instance = new CommonDialogFactory();
			}
			return instance;
		}
	}

	public Dialog showConfirmDialog(Activity context, String content,
			String ok, String cancel, final OnClickListener o1,
			final OnClickListener o2) {
		final Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_version_update);

		Button btQuxiao = (Button) dialog.findViewById(R.id.dwp_btn_quxiao);
		Button btQueren = (Button) dialog.findViewById(R.id.dwp_btn_queren);

		TextView tvNotify = (TextView) dialog.findViewById(R.id.dwp_txt_content);

		// When the content is empty, the text already in the layout is kept.
		if (!StringUtils2.isEmpty(content)) {
			tvNotify.setText(content);
		}
		if (StringUtils2.isEmpty(ok)) {
			btQueren.setText("确认");
		} else {
			btQueren.setText(ok);
		}
		if (StringUtils2.isEmpty(cancel)) {
			btQuxiao.setText("取消");
		} else {
			btQuxiao.setText(cancel);
		}

		btQuxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The caller's listener runs while the dialog is still open. With a null listener
				// the button only closes the dialog.
				if (o2 != null) {
					o2.onClick(v);
				}
				dialog.dismiss();
			}
		});

		btQueren.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (o1 != null) {
					o1.onClick(v);
				}
				dialog.dismiss();
			}
		});

		dialog.show();

		return dialog;
	}

	public Dialog showPromptDialog(Activity context, String content, String text,
			final View.OnClickListener listener) {
		final Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_warm_prompt);

		Button btReturn = (Button) dialog.findViewById(R.id.dwp_btn_return);
		TextView tvNotify = (TextView) dialog.findViewById(R.id.dwp_txt_content);

		// Unlike the confirm dialog, this checks only for null, so an empty string clears the
		// layout text.
		if (content != null) {
			tvNotify.setText(content);
		}

		if (StringUtils2.isEmpty(text)) {
			btReturn.setText("确认");
		} else {
			btReturn.setText(text);
		}

		btReturn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});

		dialog.show();

		return dialog;

	}

}
