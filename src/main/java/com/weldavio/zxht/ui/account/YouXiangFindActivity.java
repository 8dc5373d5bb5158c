/*
 * Runs a two-step email check before a password reset. A valid email enables the request button,
 * and a tap asks AccountApi to send a code and starts a countdown. A six-character code then
 * enables the confirm button, which verifies the code and opens NewPasswordActivity_ with the
 * email. The flags isyanzhengma, isSend, isyanzhengma1 and isqueren are shared by the text
 * watchers, click handlers and timer callback, and they decide which taps do anything; the
 * countdown advances on ticks from TimerListnerImpl and posts its label changes through handler.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.account.AccountApi;
import com.weldavio.zxht.account.AccountApi.AccountCallback;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.idverify2_mail_layout)
public class YouXiangFindActivity extends Activity{


	protected String TAG = YouXiangFindActivity.class.getSimpleName();
	
	@ViewById
	TextView p2t_txt_title,tvHuoqyzm;
	@ViewById
	EditText idverify2_et1,idverify2_et2;
	@ViewById
	ImageView idverify2_queren;
	
	private String email=null;
	private boolean isyanzhengma=false;
	private boolean isqueren=false;
	
	private String checkcode=null;
	
	private static final int LIMITTIME1 = 0x00001;
	private static final int LIMITTIME2 = 0x00002;
	/**
	 * Counts down from 60 while a countdown runs and is put back to 60 when it ends.
	 */
	private int limitTime = 60;
	/**
	 * True from the code request until the countdown ends; while true the email watcher leaves the
	 * request button alone and ticks advance the countdown.
	 */
	private boolean isSend = false;
	
	/**
	 * Set on the first code request and never cleared, so the code field changes the confirm
	 * button only after a request.
	 */
	private boolean isyanzhengma1=false;
	
	@AfterViews
	public void initView(){
		// Both registrations are undone in onDestroy so no ticks or close notices reach the
		// destroyed activity.
		TimerListnerImpl.getInstance().addObservers(mTimerListner);
		// 添加关闭Activity监听
		ActivityCloseInterfaceImpl.getInstents().addObserve(
				aAccountActivityCloseInterface);
		p2t_txt_title.setText(getResources().getString(R.string.forget_password));
		
		idverify2_et1.addTextChangedListener(mTextWatcher1);
		idverify2_et2.addTextChangedListener(mTextWatcher2);
	}
	
	@Click(R.id.p2t_btn_left)
	public void p2t_btn_left(){
		finish();
	}
	
	@Click(R.id.tvHuoqyzm)
	public void tvHuoqyzm() {
		
		// isyanzhengma is true only while the email passes StringUtils2.isEmail outside a
		// countdown; each tick clears it, so taps during the countdown do nothing.
		if(isyanzhengma){
			// The else branch is reached only between the tap that set isSend and the first tick
			// message, which clears isyanzhengma.
			if (!isSend) {
				// Set before the request goes out, so the countdown runs even when the request
				// fails or meets a network error.
				isSend = true;
				tvHuoqyzm.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
				isyanzhengma1 = true;
				
				email=idverify2_et1.getText().toString().trim();
				
				AccountApi.getInstance().getCheckCode(this, email,1, new AccountCallback(){

					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(
								YouXiangFindActivity.this,
								getString(R.string.toast_newpwd6));
					}
					
					@Override
					public void onFailure(int status, String errmsg) {
						ToastUtils.toastShow(
								YouXiangFindActivity.this,
								errmsg);
					}

					@Override
					public void onSuccess(int status, String errmsg,
							String result) {
						ToastUtils.toastShow(
								YouXiangFindActivity.this,
								errmsg);
					}

				});
			} else {
				ToastUtils.toastShow(
						this,
						new StringBuilder(String.valueOf(limitTime))
								.append(getString(R.string.toast_limitTime)).toString());
			}
		}
		
	    
	}
	
	TextWatcher mTextWatcher1 = new TextWatcher() {

		private String temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// temp is the untrimmed text captured in onTextChanged, although the click handler
			// trims it before sending.
			if (StringUtils2.isEmail(temp)) {
				if(!isSend){
					isyanzhengma = true;
					tvHuoqyzm.setBackground(getResources().getDrawable(R.drawable.btn_verification));
				}
			} else {
				if(!isSend){
					isyanzhengma = false;
					tvHuoqyzm.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
				}
			}
		}

	};
	
	TextWatcher mTextWatcher2 = new TextWatcher() {

		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			
			if(isyanzhengma1){
				// Length counts the raw text, so "12345 " counts as six, but the confirm tap trims
				// it to five before sending.
				if(temp.length() == 6){
					isqueren=true;
					idverify2_queren.setBackground(getResources().getDrawable(R.drawable.btn_gou_p));
				}else{
					isqueren=false;
					idverify2_queren.setBackground(getResources().getDrawable(R.drawable.btn_gou_n));
				}
			}
		}

	};
	
	@Click(R.id.idverify2_queren)
	public void idverify2_queren(){
		// isqueren can only become true after a code request, because mTextWatcher2 ignores edits
		// until isyanzhengma1 is set.
		if(isqueren){
			if(isyanzhengma1){
				// Both fields are re-read at tap time, so the email checked and passed on is the
				// current text, not necessarily the one the code was sent to.
				email=idverify2_et1.getText().toString().trim();
				checkcode=idverify2_et2.getText().toString().trim();
				
				AccountApi.getInstance().checkCode(this, email, checkcode, new AccountCallback() {
					
					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(
				        		YouXiangFindActivity.this, 
				        		YouXiangFindActivity.this.getString(R.string.toast_newpwd6));
					}
					
					@Override
					public void onFailure(int status, String errmsg) {
						ToastUtils.toastShow(
				        		YouXiangFindActivity.this, 
				        		YouXiangFindActivity.this.getString(R.string.toast_yanzhengfail));
					}
					
					@Override
					public void onSuccess(int status, String errmsg, String result) {
						ToastUtils.toastShow(
				        		YouXiangFindActivity.this, 
				        		YouXiangFindActivity.this.getString(R.string.toast_yanzheng));
						
						//下一步
						Intent intent = new Intent(YouXiangFindActivity.this,NewPasswordActivity_.class);
						// The email goes under the "account" extra; this screen stays open behind
						// the next one.
						intent.putExtra("account", email);
						YouXiangFindActivity.this.startActivity(intent);
						
					}
				});
				
				
			}else{
				ToastUtils.toastShow(
	        			this, 
	        			getString(R.string.toast_yanzhengcw));
			}
		}
	}
	
	private void updateYzTime() {
		// From 60, the first tick shows 59, tick 59 shows 1, and tick 60 finds 1, resets it to 60
		// and clears isSend, so a countdown lasts 60 ticks.
		if (limitTime > 1) {
			limitTime--;
			Message msg = new Message();
			msg.what = LIMITTIME1;
			handler.sendMessage(msg);
		} else {
			isSend = false;
			limitTime = 60;
			Message msg = new Message();
			msg.what = LIMITTIME2;
			handler.sendMessage(msg);
		}
	}

	// 关闭验证码的活动方法
	ActivityCloseInterface aAccountActivityCloseInterface = new ActivityCloseInterface() {

		@Override
		public void onActivityCloseNotice() {
			finish();
		}

	};

	TimerListner mTimerListner = new TimerListner() {

		@Override
		public void onClockListner() {
			if (isSend) {
				updateYzTime();
			}
		}

	};
	/**
	 * Built without an explicit Looper, so it handles messages on the looper of the thread that
	 * constructs the activity, where the view updates run.
	 */
	private Handler  handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == LIMITTIME1) {
				isyanzhengma = false;
				tvHuoqyzm.setText(new StringBuilder(String
						.valueOf(limitTime)).append(getString(R.string.toast_timemiao)).toString());
			}
			if (msg.what == LIMITTIME2) {
				// Re-enables the button without rechecking the email currently in the field.
				isyanzhengma = true;
				tvHuoqyzm.setBackground(getResources().getDrawable(R.drawable.btn_verification));
				tvHuoqyzm.setText(R.string.idyz_huoqyzm);
			}
		}

	};
	
	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler = null;
		}
		TimerListnerImpl.getInstance().removeObserver(mTimerListner);
		ActivityCloseInterfaceImpl.getInstents().removeObserve(
				aAccountActivityCloseInterface);
		super.onDestroy();
	}
	
}
