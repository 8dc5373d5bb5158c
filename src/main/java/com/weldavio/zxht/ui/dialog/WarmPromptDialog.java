/*
 * Builds a warm-prompt dialog with a message and a return button. The first overload closes the
 * dialog on return. The second only forwards the click to the caller's listener, so that caller
 * has to dismiss the returned dialog itself.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;

/**
 * 温情提示
 */
public class WarmPromptDialog {
	public Dialog showDialog(Context context,String string){
		final Dialog dialog = new Dialog(context,R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_warm_prompt);
		dialog.show();
		// A null message keeps the layout's own text.
		if(string != null){
			((TextView)dialog.findViewById(R.id.dwp_txt_content)).setText(string);
		}
		
		dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		return dialog;
	}
	
	public Dialog showDialog(Context context,String string,final View.OnClickListener mListener){
		final Dialog dialog = new Dialog(context,R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_warm_prompt);
		dialog.show();
		if(string != null){
			((TextView)dialog.findViewById(R.id.dwp_txt_content)).setText(string);
		}
		
		dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is not dismissed here, and mListener must not be null.
				mListener.onClick(v);
			}
		});
		
		return dialog;
	}
}
