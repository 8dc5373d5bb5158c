/*
 * Reacts to the result of saving personal info. A network failure shows a fixed toast and a server
 * error shows its message. Success sets RESULT_OK, shows the reply, notifies account listeners and
 * finishes.
 */
package com.weldavio.zxht.ui.info.personal;

import android.app.Activity;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.account.AccountApi.ResultCallback;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.image.ToastUtil;

/**
 * Handle data saving result.
 */
class InfoPersonSaveListener implements ResultCallback{

	final InfoPresonActivity activity;
	InfoPersonSaveListener(InfoPresonActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFailure() {		
		ToastUtil.showToast(activity, activity.getString(R.string.improve_toastnetfail));
	}

	@Override
	public void onError(int errorCode, String msg) {
		ToastUtil.showToast(activity, msg);
	}

	@Override
	public void onSuccess(int replyCode, String replyMsg, String obj) {
		// The result is set before finish so that the caller receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		ToastUtil.showToast(activity, replyMsg);
		AccountChangeNotifier.getInstance().notifyListeners();
		activity.finish();
	}
}
