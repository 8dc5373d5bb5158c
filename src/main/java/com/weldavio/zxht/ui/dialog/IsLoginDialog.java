/*
 * Asks the user to log in. It reuses DeletePromptDialog's prompt with the login message, and its
 * confirm button opens the login screen through AccountLogic and closes the prompt. showDialog
 * must run before any click, because onClick uses what it stores.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.account.AccountLogic;
import com.weldavio.zxht.util.StringUtils2;

public class IsLoginDialog implements View.OnClickListener{
	private Dialog dialog;
	private Context context;

	public void showDialog(Context context){
		this.context=context;
		dialog =new DeletePromptDialog().showDialog(context, StringUtils2.getString(context,R.string.home_islogin));
		dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(this);
		dialog.show();
	}

	@Override
	public void onClick(View v) {

		AccountLogic.getInstance().toLoginView(context);
		dialog.dismiss();
	}
}
