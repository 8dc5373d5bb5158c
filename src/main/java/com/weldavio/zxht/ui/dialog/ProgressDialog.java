/*
 * A shared loading indicator, reached through getInstance, that shows one non-cancelable dialog at
 * a time with either an upload message or a loading message. createLoadingDialog registers a timer
 * observer that counts down SHOW_TIME ticks. When the count runs out, the handler calls
 * dismissDialog, which closes the dialog, clears isShow and removes the observer. The length of a
 * tick is set by TimerListnerImpl.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

public class ProgressDialog {
	protected static final String TAG = "ProgressDialog";
	/**
	 * Created on the first getInstance call. The public constructor still allows separate
	 * instances with their own state.
	 */
	private static ProgressDialog mInstance = null;
	private Dialog dialog;
	private boolean isShow = false;
	private int time;
	private final int SHOW_TIME = 5;
	/**
	 * Dismissal goes through this handler so it runs on the looper of the thread that created the
	 * instance, whichever thread calls the timer listener.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();

		};
	};

	public static ProgressDialog getInstance() {
		if (mInstance == null) {
			mInstance = new ProgressDialog();
		}
		return mInstance;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public ProgressDialog() {

	}

	public void createLoadingDialog(Context context, boolean isUploadImg) {
		// A dialog that was never created or was closed without dismissDialog no longer blocks a new one.
		if (dialog == null || !dialog.isShowing()) {
			isShow = false;
		}
		// A second call while the dialog is showing returns without restarting the countdown.
		if (isShow)
			return;
		isShow = true;
		if (context instanceof Activity) {
			// For a finishing activity, isShow stays true but no dialog appears. The next call
			// resets the flag because the dialog is null or not showing.
			if ((!((Activity) context).isFinishing())) {
				dialog = new Dialog(context, R.style.custom_dialog);
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.loading_dialog);
				TextView tipTextView = (TextView) dialog
						.findViewById(R.id.loadingText);// 提示文字
				if (isUploadImg) {
					tipTextView.setText(R.string.dialog_zzsc);
				} else {
					tipTextView.setText(R.string.dialog_zzjz);
				}
				dialog.show();
				// With SHOW_TIME at 5, the dialog closes on the fifth tick at the latest.
				time = SHOW_TIME;
				TimerListnerImpl.getInstance().addObservers(mTimerListner);
			}

		} else {
			dialog = new Dialog(context, R.style.custom_dialog);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.loading_dialog);
			TextView tipTextView = (TextView) dialog.findViewById(R.id.loadingText);// 提示文字
			if (isUploadImg) {
				tipTextView.setText(R.string.dialog_zzsc);
			} else {
				tipTextView.setText(R.string.dialog_zzjz);
			}
			// Showing from a non-Activity context may throw. The exception is only printed, and
			// the timer is still registered, so dismissDialog still runs when the count runs out.
			try {
				if(context != null){
					dialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			time = SHOW_TIME;
			TimerListnerImpl.getInstance().addObservers(mTimerListner);
		}

	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		isShow = false;
		TimerListnerImpl.getInstance().removeObserver(mTimerListner);
	}

	// counts down once per tick and dismisses the dialog when time runs out
	TimerListner mTimerListner = new TimerListner() {

		@Override
		public void onClockListner() {
			// Once time reaches 0, every tick sends another message until dismissDialog removes
			// this observer.
			time--;
			if (time <= 0) {
				handler.sendEmptyMessage(0);
			}
		}
	};
}
