/*
 * Decrements its LoadingDialogManager's countdown on each timer callback and, once that reaches
 * zero or below, sends message 0 to the manager's timeoutHandler to close the dialog.
 */
package com.weldavio.zxht.ui.dialog;

import com.weldavio.zxht.widget.timer.TimerListner;

class CountdownListener implements TimerListner {
	CountdownListener(LoadingDialogManager dlg) {
		this.manager = dlg;
	}

	@Override
	public void onClockListner() {
		LoadingDialogManager manager = this.manager;
		manager.countdown--;
		if (this.manager.countdown <= 0) {
			this.manager.timeoutHandler.sendEmptyMessage(0);
		}
	}

	final LoadingDialogManager manager;
}
