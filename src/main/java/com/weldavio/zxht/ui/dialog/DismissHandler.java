/*
 * Handler that calls dismissLoading on its LoadingDialogManager for any message, such as the
 * timeout message sent by CountdownListener.
 */
package com.weldavio.zxht.ui.dialog;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
	DismissHandler(LoadingDialogManager dlg) {
		this.manager = dlg;
	}

	@Override
	public void handleMessage(Message msg) {
		manager.dismissLoading();
	}

	final LoadingDialogManager manager;
}
