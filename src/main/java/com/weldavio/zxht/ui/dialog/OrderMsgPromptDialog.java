/*
 * Shows a message dialog with two buttons and returns it so the caller can attach the button
 * listeners. A null argument keeps that view's text from the layout.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.weldavio.zxht.R;

public class OrderMsgPromptDialog {
	public Dialog showDialog(Context context,String msg,String leftBtn,String rightBtn){
		Dialog dialog=new Dialog(context,R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_order_msg);
		dialog.show();
		if(msg!=null)
			((TextView)dialog.findViewById(R.id.dwp_txt_content)).setText(msg);
		if(leftBtn!=null)
			((TextView)dialog.findViewById(R.id.dwp_btn_quxiao)).setText(leftBtn);
		if(rightBtn!=null)
			((TextView)dialog.findViewById(R.id.dwp_btn_queren)).setText(rightBtn);
		return dialog;
	}
}
