/*
 * Handles the reply to submitting the improved profile. Failures and errors show toasts, while
 * success dispatches the saved homepage value to change listeners, shows the server message and
 * announces an account change.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.ChangeListenerHolder;

class ImproveInfoUploadCallback implements AccountApi.ResultCallback {

	private final ImproveInfoActivity activity;

	ImproveInfoUploadCallback(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	public void onFailure() {

		ToastUtil.showToast(this.activity, this.activity.getString(R.string.improve_toastnetfail));
	}

	public void onError(int replyCode, String msg) {

		ToastUtil.showToast(this.activity, msg);
	}

	@Override
	public void onSuccess(int replyCode, String msg, String message) {

		// The stored homepage index defaults to 0 when none was saved.
		ChangeListenerHolder.getInstance().dispatch(PrefsUtil.getInt(this.activity.getApplicationContext(), "key_save_homepage", Integer.valueOf(0)));
		ToastUtil.showToast(this.activity, msg);
		AccountChangeNotifier.getInstance().notifyListeners();
	}
}
