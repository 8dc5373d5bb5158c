/*
 * Shows one shared, non-cancelable loading dialog with either an uploading or a loading caption,
 * and hides it on request or after a countdown. isShow records whether a dialog is up, so repeated
 * calls do not stack dialogs, and it is cleared when the last dialog is no longer showing. The
 * countdown runs through mTimerListner, which posts to handler to dismiss once time reaches zero.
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

/**
 * 自定义进度框
 *
 */
public class UploadImgProgressDialog {

	protected static final String TAG = "ProgressDialog";
	/** 定义dialog 是否显示*/
	private boolean isShow = false;

	/** 定义dialog */
	private Dialog dialog;

	/** 定义加载dialog单例*/
	private static UploadImgProgressDialog mInstance = null;

	/** 定义最高显示时间*/
	private final int SHOW_TIME = 10;

	/**
	 * Remaining timer ticks; reset to SHOW_TIME each time a dialog is shown.
	 */
	private int time;
	/** 获取dialog单例*/
	public static UploadImgProgressDialog getInstance(){
		// Created lazily on first call; the handler field belongs to the looper of the thread
		// making that call.
		if(mInstance == null){
			mInstance = new UploadImgProgressDialog();
		}

		return mInstance;
	}

	/**
	 * 判断dialog是否显示
	 * @return 返回dialog是否已显示
	 */
	public boolean isShow() {
		return isShow;
	}

	/**
	 * 设置dialog隐藏或显示
	 * @param isShow 显示:true,隐藏:false
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}


	/**
	 * 构造函数
	 */
	public UploadImgProgressDialog(){
	}

	/**
	 * 显示进度框
	 */
	public void createLoadingDialog(Context context, boolean isUploadImg) {

		// Clears a stale flag when the previous dialog was closed by other means, so a new one can
		// be shown.
		if(dialog != null && dialog.isShowing() == false){
			setShow(false);
		}

		if(!isShow){

			setShow(true);

			if(context instanceof Activity){
				// A finishing Activity gets no dialog, and the flag is cleared again.
				if(!((Activity) context).isFinishing()){
					dialog = new Dialog(context,R.style.custom_dialog);
					dialog.setCancelable(false);
					dialog.setContentView(R.layout.loading_dialog);
					if (isUploadImg) {
						((TextView)dialog.findViewById(R.id.loadingText)).setText(R.string.dialog_zzsc);
					}else {
						((TextView)dialog.findViewById(R.id.loadingText)).setText(R.string.dialog_zzjz);
					}
					dialog.show();
					time = SHOW_TIME;
				}else{
					setShow(false);
				}
			}else{
				dialog = new Dialog(context,R.style.custom_dialog);
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.loading_dialog);
				if (isUploadImg) {
					((TextView)dialog.findViewById(R.id.loadingText)).setText(R.string.dialog_zzsc);
				}else {
					((TextView)dialog.findViewById(R.id.loadingText)).setText(R.string.dialog_zzjz);
				}
				dialog.show();
				time = SHOW_TIME;
			}

		}

	}

	/** 隐藏dialog*/
	public void dismissDialog(){
		if(dialog != null){
			dialog.dismiss();
		}
		setShow(false);
	}

	/** 超时隐藏，防止一直卡在dialog*/
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
		}
	};

	/** 定义定时器回调函数*/
	TimerListner mTimerListner = new TimerListner() {
		/** 定时器回调函数*/
		@Override
		public void onClockListner() {
			// Counts down one per tick; starting from SHOW_TIME, the tenth tick reaches zero and
			// posts the dismissal to handler.
			time--;
			if(time<=0){
				handler.sendEmptyMessage(0);
			}
		}
	};
}
