/*
 * Registers a new account by email in three steps. A valid email enables the code button. A tap
 * checks the address with hasBuyer and, on success, requests a code and starts a countdown. The
 * register button validates all three fields and sends the email, the code and an MD5 hash of the
 * password. On success it resets stored login data, remembers the email, opens LoginActivity_ and
 * sends a close notice that also finishes this screen; the countdown shares isSend and limitTime
 * with ticks from TimerListnerImpl and posts label changes through handler.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.account.AccountApi;
import com.weldavio.zxht.account.AccountApi.AccountCallback;
import com.weldavio.zxht.account.AccountRememberConfig;
import com.weldavio.zxht.tools.CommonUtils;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.utils.MD5Utils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 用邮箱注册
 *
 */
@EActivity(R.layout.register_email_layout)
public class YouXiangRegisterActivity extends Activity {
	
	@ViewById
	TextView p2t_txt_title,register_tongyizs,register_yanzheng;
	@ViewById
	ImageView register_jizmm1,register_jizmm2,iv_tongyi;
	@ViewById
	EditText register_et1,register_et2,register_et3;
	@ViewById
	Button register_zhuce;
	
	private String email=null;
	private String yanzhengma=null;
	private String mima=null;
	private boolean isyanzhengma=false;
	/**
	 * Set on the first code request and never cleared; register_zhuce refuses to proceed until it
	 * is true.
	 */
	private boolean isyanzhengma1=false;
	
	/**
	 * Starts true, so the terms count as accepted until iv_tongyi is tapped.
	 */
	private boolean istongyi=true;
	
	private int limitTime = 60;
	private boolean isSend = false;
	
	private static final int LIMITTIME1 = 0x00001;
	
	public final int FIRSTSTATE =0x0001;
	
	/**
	 * Passed as the type argument of getCheckCode.
	 */
	private static final String REGISTER_TYPE = "1";//邮箱注册类型
	private static final int LIMITTIME2 = 0x00002;
	
	@AfterViews
	public void initView(){
		// Both registrations are undone in onDestroy so no ticks or close notices reach the
		// destroyed activity.
		TimerListnerImpl.getInstance().addObservers(mTimerListner);
		// 添加关闭Activity监听
			ActivityCloseInterfaceImpl.getInstents().addObserve(
				aAccountActivityCloseInterface);
		
		p2t_txt_title.setText(getResources().getString(R.string.register_title));
		// The underlined HTML makes the terms text look like a link; tapping it opens
		// ServiceTermsActivity_.
		register_tongyizs.setText(Html.fromHtml("<u>同意遵守《服务条款》</u>"));
		
		// Only the email field is watched; the code and password fields are checked when register
		// is tapped.
		register_et1.addTextChangedListener(mTextWatcher1);
	}
	
	@Click(R.id.p2t_btn_left)
	public void p2t_btn_left(){
		finish();
	}
	
	@Click(R.id.register_yanzheng)
	public void register_yanzheng(){
		// isyanzhengma is true only while the trimmed email passes StringUtils2.isEmail outside a
		// countdown; each tick clears it, so taps during the countdown do nothing.
		if(isyanzhengma){
			
			email=register_et1.getText().toString().trim();
			// Only a success reply from hasBuyer leads on to a code request; on failure the
			// server's message is shown as given.
			AccountApi.getInstance().hasBuyer(this, email, new AccountCallback(){
				@Override
				public void onSuccess(int status, String errmsg, String result) {
					// isSend is checked after the hasBuyer reply, so two quick taps can both
					// arrive here and the second shows the remaining count instead of sending
					// again.
					if(!isSend){
						// Set before the code request, so the countdown runs even when that
						// request fails.
						isSend = true;
						register_yanzheng.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
						isyanzhengma1 = true;
						//获取验证码
						AccountApi.getInstance().getCheckCode(YouXiangRegisterActivity.this, 
								email, REGISTER_TYPE, 0, new AccountCallback(){
							
							@Override
							public void onSuccess(int status, String errmsg,
									String result) {
								
								ToastUtils.toastShow(
										YouXiangRegisterActivity.this, 
										YouXiangRegisterActivity.this.getString(R.string.toast_yanzmhuoqusucceed));
							}
							
							@Override
							public void onNetworkError() {
								ToastUtils.toastShow(YouXiangRegisterActivity.this,
										YouXiangRegisterActivity.this.getString(R.string.toast_newpwd6));
							}
							
							@Override
							public void onFailure(int status, String errmsg) {
								ToastUtils.toastShow(
										YouXiangRegisterActivity.this, 
										YouXiangRegisterActivity.this.getString(R.string.toast_yanzmhuoqufail));
							}
							
						});
						
					} else {
						ToastUtils.toastShow(YouXiangRegisterActivity.this,
								new StringBuilder(String.valueOf(limitTime))
								.append(YouXiangRegisterActivity.this.getString(R.string.toast_limitTime)).toString());
					}
				}
				
				@Override
				public void onNetworkError() {
					ToastUtils.toastShow(YouXiangRegisterActivity.this, 
							YouXiangRegisterActivity.this.getString(R.string.toast_newpwd6));
				}
				
				@Override
				public void onFailure(int status, String errmsg) {
					ToastUtils.toastShow(YouXiangRegisterActivity.this,
							errmsg);
				}
				
			});
			
		}
	    
	}
	
	@Click(R.id.register_zhuce)
	public void register_zhuce(){
		
		if(istongyi){
			email=register_et1.getText().toString().trim();
			yanzhengma=register_et2.getText().toString().trim();
			// The password is trimmed here and later sent only as encryptByMD5 of that trimmed
			// text, lower-cased, so leading or trailing spaces are not part of it.
			mima=register_et3.getText().toString().trim();
			
			// Fields are checked in the order email, code, password, and only the first empty one
			// is reported.
			if(StringUtils2.isEmpty(email)){
				ToastUtils.toastShow(
						getApplicationContext(),
						R.string.toast_emailcuo);
			}else if(StringUtils2.isEmpty(yanzhengma)){
				ToastUtils.toastShow(
						getApplicationContext(),
						R.string.toast_yanzhengnull);
			}else if(StringUtils2.isEmpty(mima)){
				ToastUtils.toastShow(
						getApplicationContext(),
						R.string.toast_newpwdnull);
			}else{
				// A typed code is not enough; a code must have been requested on this screen at
				// least once.
				if(!isyanzhengma1){
					ToastUtils.toastShow(
		        			this, 
		        			getString(R.string.toast_yanzhengcw));
				} else {
					// When CommonUtils.isPassWord returns true the format toast is shown and no
					// request is sent.
					if(CommonUtils.isPassWord(mima)){
						ToastUtils.toastShow(
			        			this, 
			        			getString(R.string.toast_mimageshi));
					}else{
						//发送注册请求
						AccountApi.getInstance().register(YouXiangRegisterActivity.this,
								email, MD5Utils.getInstance().encryptByMD5(mima).toLowerCase(),yanzhengma, new AccountCallback() {

									
									@Override
									public void onNetworkError() {
										ToastUtils.toastShow(YouXiangRegisterActivity.this, 
												YouXiangRegisterActivity.this.getString(R.string.toast_login4));
									}
									
									@Override
									public void onFailure(int status, String errmsg) {
										ToastUtils.toastShow(YouXiangRegisterActivity.this,
												errmsg);
									}

									@Override
									public void onSuccess(int status, String errmsg, String result) {
										// 清空登录信息，记住注册的邮箱
										InfoBuyerStorage.newInstance(getApplicationContext()).clear();
										// Stored buyer data is cleared and marked logged out, then
										// the remembered account is replaced by the new email with
										// false as its second argument, so the login screen opened
										// next starts without the previous session.
										InfoBuyerStorage.newInstance(getApplicationContext()).setLogin(false);
										AccountRememberConfig.getInstance(YouXiangRegisterActivity.this).clearaccountremember();
										AccountRememberConfig.getInstance(YouXiangRegisterActivity.this).savaaccountremember(email, false);
										ToastUtils.toastShow(YouXiangRegisterActivity.this,
											    YouXiangRegisterActivity.this.getString(R.string.register_succeed));
										startActivity(new Intent(YouXiangRegisterActivity.this,LoginActivity_.class));
										// The notice reaches this activity's own
										// aAccountActivityCloseInterface, which finishes it, along
										// with any other screen registered with
										// ActivityCloseInterfaceImpl.
										ActivityCloseInterfaceImpl.getInstents().onActivityCloseNotice();
									}
			    					
			        			});
					}
				}
			}
		}else{
			ToastUtils.toastShow(
        			this, 
        			getString(R.string.toast_fuwutk));
		}
		
	}
	
	@Click(R.id.register_jizmm1)
	public void register_jizmm1(){
		register_jizmm1.setVisibility(View.GONE);
		register_jizmm2.setVisibility(View.VISIBLE);
		// The two icons swap visibility on each tap; this one switches register_et3 to visible
		// password input and register_jizmm2 switches it back to masked.
		register_et3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	}
	
	@Click(R.id.register_jizmm2)
	public void register_jizmm2(){
		register_jizmm1.setVisibility(View.VISIBLE);
		register_jizmm2.setVisibility(View.GONE);
		register_et3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}
	
	@Click(R.id.iv_tongyi)
	public void iv_tongyi(){
		// Flips the acceptance flag and its icon; register_zhuce checks this flag before looking
		// at any field.
		if(istongyi){
			istongyi = false;
			iv_tongyi.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_n));
		}else{
			istongyi = true;
			iv_tongyi.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_p));
		}
	}
	
	@Click(R.id.register_tongyizs)
	public void register_tongyizs(){
		//跳转到服务条款
		startActivity(new Intent(this,ServiceTermsActivity_.class));
	}
	
	TextWatcher mTextWatcher1 = new TextWatcher() {

		private String temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Trimmed before the isEmail check, matching the trim applied when the email is read
			// for sending.
			temp = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (StringUtils2.isEmail(temp)) {
				// During a countdown the button's look and flag stay as they are, whatever the
				// email becomes.
				if(!isSend){
					isyanzhengma = true;
					register_yanzheng.setBackground(getResources().getDrawable(R.drawable.btn_verification));
				}
			} else {
				if(!isSend){
					isyanzhengma = false;
					register_yanzheng.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
				}
			}
		}

	};
	
	
	private void updateYzTime() {
		// From 60 the label shows 59 down to 1 over 59 ticks, and the 60th tick resets limitTime
		// to 60, clears isSend and restores the button.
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
			// Every tick reaches here; only isSend decides whether it advances the countdown.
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
				register_yanzheng.setText(new StringBuilder(String
						.valueOf(limitTime)).append(YouXiangRegisterActivity.this.getString(R.string.toast_timemiao)).toString());
			}
			if (msg.what == LIMITTIME2) {
				// Re-enables the button without rechecking the email currently in the field.
				isyanzhengma = true;
				register_yanzheng.setBackground(getResources().getDrawable(R.drawable.btn_verification));
				register_yanzheng.setText(R.string.idyz_huoqyzm);
			}
		}

	};
	
	@Override
	protected void onDestroy() {
		handler = null;
		TimerListnerImpl.getInstance().removeObserver(mTimerListner);
		ActivityCloseInterfaceImpl.getInstents().removeObserve(
				aAccountActivityCloseInterface);
		super.onDestroy();
	}
	
}
