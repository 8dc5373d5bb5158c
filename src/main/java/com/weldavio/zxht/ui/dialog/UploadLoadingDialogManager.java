/*
 * Shows one non-cancelable loading dialog with a saving or loading message and closes it
 * automatically after a countdown. showLoading registers timerListener with the shared
 * TimerListnerImpl, whose ticks decrement countdown. At zero the handler calls dismissLoading,
 * which closes the dialog and unregisters the listener. The showing flag blocks a second dialog
 * while one is open.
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

public class UploadLoadingDialogManager {
	protected static final String TAG = "ProgressDialog";
	private static UploadLoadingDialogManager instance = null;
	private Dialog dialog;
	private boolean showing = false;
	
	private final int timeoutSeconds = 10;
	
	// Dismisses the loading dialog once the countdown has run out
	Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			dismissLoading();
		}
		
	};
	
	int countdown;
	// Counts down on every clock tick and signals the handler when it reaches zero
	TimerListner timerListener=new TimerListner(){

		@Override
		public void onClockListner() {
			countdown--;
			if(countdown<=0)
				handler.sendEmptyMessage(0);

		}
		
	};
	
	public static UploadLoadingDialogManager getInstance() {
		if (instance == null) {
			instance = new UploadLoadingDialogManager();
		}
		return instance;
	}

	public boolean isShowing() {
		return showing;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
		
	}

	public void showLoading(Context context, boolean saving) {
		// If the previous dialog was closed some other way, showing would stay true and block
		// later calls, so it is cleared first.
		if(dialog !=null && !dialog.isShowing())
			showing = false;
		if(!showing){
			showing = true;
			if(context instanceof Activity){
				// With a finishing Activity the method resets the flag and returns before creating
				// any dialog.
				if(((Activity)context).isFinishing()) {
					showing = false;
					return;
				}
				
			}
		
			dialog = new Dialog(context, R.style.custom_dialog);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.loading_dialog);
			if (saving) {
				((TextView)dialog.findViewById(R.id.loadingText)).setText(R.string.dialog_zzsc);
			} else {
				((TextView)dialog.findViewById(R.id.loadingText)).setText(R.string.dialog_zzjz);
			}
			
			dialog.show();
			
			// With timeoutSeconds at 10, ticks take countdown from 10 down to 0. The tick that
			// reaches 0 sends message 0 to the handler.
			countdown = timeoutSeconds;
			TimerListnerImpl.getInstance().addObservers(timerListener);
		}
	}

	public void dismissLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
		
		showing = false;
		TimerListnerImpl.getInstance().removeObserver(timerListener);
	}
}
