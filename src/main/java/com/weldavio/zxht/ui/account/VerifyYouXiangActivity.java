/*
 * Verifies an email address with a code, using the same flow as the phone page. The address field
 * enables the get-code button once StringUtils2.isEmail accepts the address. A click requests a
 * code through AccountApi and starts a countdown driven by the shared timer, and a six-character
 * code enables the confirm button, which checks the code through AccountApi. Timer ticks reach
 * updateYzTime, which posts messages to the handler so view changes happen on the main thread. The
 * flags isyanzhengma, isSend, isyanzhengma1 and isqueren are shared by the watchers, the click
 * handlers and the handler, and they decide which clicks take effect.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.account.AccountApi;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.idverify3_mail_layout)
public class VerifyYouXiangActivity extends Activity {
	protected String TAG = "VerifyYouXiangActivity";
	@ViewById
	TextView p2t_txt_title;
	@ViewById
	TextView tvHuoqyzm;
	@ViewById
	ImageView idverify2_queren;
	@ViewById
	EditText idverify2_et1;
	@ViewById
	EditText idverify2_et2;
	private String email = null;
	//是否能点击获取验证码
	private boolean isyanzhengma = false;
	//是否能点击确认
	private boolean isqueren = false;
	//验证码
	private String checkcode = null;
	//验证码限制时间
	private  int limitTime=60;
	//是否发送过验证码
	private boolean isSend =false;
	//是否请求过验证码
	private  boolean isyanzhengma1 =false;

//倒计时的两种不同情况;
private static final int LIMITTIME1 =0x0001;
 private static final int LIMITTIME2=0x0002;
	/**
	 * Finishes this page on the shared close notice, which is raised after a successful check here
	 * or on the phone page.
	 */
	ActivityCloseInterface aAccountActivityCloseInterface = new ActivityCloseInterface() {
		
		@Override
		public void onActivityCloseNotice() {
			finish();
		}
	};
	
	@AfterViews
	public void initView() {
		TimerListnerImpl.getInstance().addObservers(mTimerListner);
		ActivityCloseInterfaceImpl.getInstents().addObserve(aAccountActivityCloseInterface);
		p2t_txt_title.setText(getString(R.string.verify_title));
		idverify2_et1.addTextChangedListener(mTextWatcher1);
		idverify2_et2.addTextChangedListener(mTextWatcher2);
	}

	@Click(R.id.p2t_btn_left)
	public void p2t_btn_left() {
		finish();

	}

	@Click(R.id.tvHuoqyzm)
	public void tvHuoqyzm() {
		// isyanzhengma is set by the address watcher and cleared on each countdown tick, so clicks
		// during a countdown are ignored.
		if(isyanzhengma){
			if (!isSend) {
				// Set before the request so a second click cannot send another code; isyanzhengma1
				// is never cleared, which keeps the code watcher active afterwards.
				isSend = true;
				tvHuoqyzm.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
				isyanzhengma1 =true;
				//获取用户输入的邮箱号
				email = idverify2_et1.getText().toString();
				AccountApi.getInstance().getCheckCode(this, email, 2, new AccountApi.AccountCallback() {
					
					@Override
					public void onSuccess(int code, String msg, String data) {
						ToastUtils.toastShow(VerifyYouXiangActivity.this, getString(R.string.toast_yanzmhuoqusucceed));
					}
					
					@Override
					public void onFailure(int code, String msg) {
						ToastUtils.toastShow(VerifyYouXiangActivity.this, getString(R.string.toast_yanzmhuoqufail));
					}
					
					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(VerifyYouXiangActivity.this, getString(R.string.toast_newpwd6));
					}
				});
			} else {
				// Reachable only between the click and the first tick; limitTime is still 60 then.
				ToastUtils.toastShow(this,
						new StringBuilder().append(limitTime).append(getString(R.string.toast_limitTime)).toString());
			}
		}
	}
	@Click(R.id.idverify2_queren)
	public void idverify2_queren() {
		if(isqueren){

			if (isyanzhengma1) {
				// 请求网络验证验证码
				//获取邮箱号
				email = idverify2_et1.getText().toString();
				//获取验证码
				checkcode = idverify2_et2.getText().toString();
				AccountApi.getInstance().checkCode(this, email,checkcode , new AccountApi.AccountCallback() {
					
					@Override
					public void onSuccess(int code, String msg, String data) {
						// Success raises the shared close notice, which finishes this page and
						// VerifyWayActivity through their observers.
						ToastUtils.toastShow(VerifyYouXiangActivity.this, getString(R.string.toast_yanzheng));
						//请求网络成功,关闭当前页面;
						ActivityCloseInterfaceImpl.getInstents().onActivityCloseNotice();
					}
					
					@Override
					public void onFailure(int code, String msg) {
						ToastUtils.toastShow(VerifyYouXiangActivity.this, getString(R.string.toast_yanzhengfail));
					}
					
					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(VerifyYouXiangActivity.this, getString(R.string.toast_newpwd6));
						
					}
				});
				
			}else {
				ToastUtils.toastShow(this, getString(R.string.toast_yanzhengcw));
			}
		
			
			
			
		}
		
	}
	
	TimerListner mTimerListner =new TimerListner() {
		
		@Override
		public void onClockListner() {
			// Ticks do nothing unless a countdown is running.
			if(isSend){
				updateYzTime();
			}
			
		}
	};

	 /**
	  * Bound to the main thread's looper, since it is built with the no-argument constructor while
	  * the activity is being created.
	  */
	 private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == LIMITTIME1) {
				isyanzhengma =false;
				tvHuoqyzm.setText(new StringBuilder().append(limitTime)
						.append(getString(R.string.toast_timemiao)).toString());
			}
			if (msg.what == LIMITTIME2) {
				// At the end of the countdown the button is re-enabled without re-checking the
				// address field.
				isyanzhengma =true;
				tvHuoqyzm.setBackground(getResources().getDrawable(R.drawable.btn_verification));
				tvHuoqyzm.setText(R.string.idyz_huoqyzm);
			}
		}
	};
	 TextWatcher mTextWatcher1 =new TextWatcher() {
		 private String temp;
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Not trimmed here, unlike the phone page, so spaces around the address reach
			// StringUtils2.isEmail as typed.
			temp =s.toString();
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// While a countdown runs, typing leaves the button alone, so the countdown's state is
			// not overwritten.
			if(StringUtils2.isEmail(temp)){
				if (!isSend) {
					isyanzhengma = true;
					tvHuoqyzm.setBackground(getResources().getDrawable(R.drawable.btn_verification));
				}
			}else{
				if (!isSend) {
					isyanzhengma = false;
					tvHuoqyzm.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
				}
				
			}
		}
	};
	
	 TextWatcher mTextWatcher2 =new TextWatcher() {
		 private CharSequence temp;
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp =s;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Confirm can only become enabled once a code has been requested.
			if(isyanzhengma1){
				// Exactly six characters enable confirm, e.g. typing the sixth character turns it
				// on and deleting one turns it off.
				if(temp.length() ==6){
					isqueren =true;
					idverify2_queren.setBackground(getResources().getDrawable(R.drawable.btn_zhuce_email_p));
				}else {
					isqueren =false;
					idverify2_queren.setBackground(getResources().getDrawable(R.drawable.btn_zhuce_email_n));
				}
			}
		}
	};
	/**
	 * 更新验证码的时间
	 */
	private void updateYzTime() {
		// Starting from 60, each tick decrements and shows the new value, 59 down to 1. The tick
		// after 1 resets to 60, clears isSend and posts LIMITTIME2, so one cycle spans 60 ticks.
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
	@Override
	protected void onDestroy() {
		TimerListnerImpl.getInstance().removeObserver(mTimerListner);
		ActivityCloseInterfaceImpl.getInstents().removeObserve(aAccountActivityCloseInterface);
		// Drops messages still queued for the handler so none reach the views after destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
