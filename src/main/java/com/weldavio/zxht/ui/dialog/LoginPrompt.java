/*
 * Shows a confirmation dialog from DeletePromptDialogFactory with the not-logged-in message; its
 * confirm button opens the login screen and dismisses the dialog. showPrompt must run before
 * onClick, which uses the dialog and context it stores.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.account.AccountLogic;
import com.weldavio.zxht.util.StringUtils2;

/**
 * 没登录的提示
 *
 */
public class LoginPrompt implements View.OnClickListener {
	private Dialog dialog;
	private Context context;
	public void showPrompt(Context context){
		this.context = context;
		dialog = new DeletePromptDialogFactory()
		.showDeletePrompt(context, StringUtils2.getString(
		context, R.string.home_islogin));
		dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(
				this);
		dialog.show();
	}
	@Override
	public void onClick(View arg0) {
		AccountLogic.getInstance().startLoginActivity(context);
		dialog.dismiss();
	}

}
