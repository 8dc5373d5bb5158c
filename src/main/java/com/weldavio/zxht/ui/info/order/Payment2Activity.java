/*
 * Runs a checkout screen for buying one product. It reads the price, quantity and ids from the
 * launching intent, then loads the buyer's default shipping address and available balance through
 * OrderApi and shows the total. The three checkbox handlers keep a balance flag (isBalance) and a
 * platform id (platFormPayId) consistent with each other, and those two values are what
 * submitOrderPay receives. Submitting first confirms with the server that a payment password
 * exists, then checks the address and the payment choice; a balance payment asks for the password
 * before the order is sent, other choices send it directly. The server's reply decides what
 * happens next: the Alipay SDK runs on a worker thread and reports back through mHandler, the
 * UnionPay plugin starts and reports back through onActivityResult, or the success screen opens.
 */
package com.weldavio.zxht.ui.info.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.app.sdk.AliPay;
import com.weldavio.zxht.R;
import com.weldavio.zxht.alipay.Result;
import com.weldavio.zxht.extra.unionpay.UnionPay;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.CustomDialog;
import com.weldavio.zxht.ui.dialog.IsLoginDialog;
import com.weldavio.zxht.ui.dialog.PayPwdDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.ui.info.InfoStorage;
import com.weldavio.zxht.ui.info.receive.InfoReceiveStorage;
import com.weldavio.zxht.ui.info.receive.ReceiveInfo;
import com.weldavio.zxht.ui.info.setting.InfoChangePwdActivity_;
import com.weldavio.zxht.ui.pay.PayApi;
import com.weldavio.zxht.util.StringUtils2;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.payment_layout)
public class Payment2Activity extends BaseActivity {
	@ViewById
	TextView receiveName;
	@ViewById
	TextView receiveEmail;
	@ViewById
	TextView receiveAddress;
	@ViewById
	TextView receiveAddressDetail;
	@ViewById
	RelativeLayout cashierdesk_addAddress;//未设置收货地址
	@ViewById
	RelativeLayout cashierdesk_sangou4;//设置收货地址
	@ViewById
	Button cashierdesk_xiadan;//提交
	@ViewById
	ImageView cashierdesk_checkbox1;
	@ViewById
	ImageView cashierdesk_checkbox2;
	@ViewById
	ImageView cashierdesk_checkbox3;
	@ViewById
	TextView cashierdesk_money;//可用
	@ViewById
	ImageView cashierdesk_bianji;
	@ViewById
	TextView payment_tv;//是否上传证件图片
	@ViewById
	TextView	cashierdesk_jinqian;//支付金额
	
	@ViewById
	TextView	cashierdesk_zongmoney;//支付方式总金额
	
	private final String TAG = Payment2Activity.class.getSimpleName();
	/**
	 * Handed to the success and failure screens on every outcome path.
	 */
	private int FROMCASHIERDESK=2;
	private int type;
	private PaymentEntity mPaymentEntity;
	/**
	 * Starts as the default address id from the server reply and is replaced by mReceiveEntity.id
	 * once the user has picked another address.
	 */
	private long receiveAddressId;
	private long productId,buyerId;
	/**
	 * Set only in onRestart from InfoReceiveStorage; while it is null, the server's default
	 * address id is the one sent.
	 */
	private ReceiveInfo mReceiveEntity;
	private long productNum;	
	private ProgressDialog mProgressDialog;
	private boolean ischeckbox1 = false;//余额
	private boolean ischeckbox2 = false;//支付宝
	private boolean ischeckbox3 = false;//银联
	private int isBalance=0;//是否使用余额, 0不使用 1表示使用
	private int platFormPayId = 0 ;//1:支付宝 2：银联  0：没有标识 主要防止选择1和3后 两个都注销时 没有选择支付方式
	/**
	 * Holds the unit price from the "dispot" extra until the reply arrives; before each submit it
	 * is overwritten with the whole payMoney, so the amount sent is the total, not the unit price.
	 */
	private Double deposit=0.0;
	/**
	 * Amount to pay, set in initView and compared with shengyuMoney (the available balance) by the
	 * checkbox handlers and by submitOrderFinal; both stay 0.0 until the server replies.
	 */
	private double zongmoney=0.0;
	private double shengyuMoney=0.0;
	private EditText dwp_txt_content;
	/**
	 * Password dialog from submitOrderAndPay, kept so the success paths can dismiss it before
	 * finish.
	 */
	private Dialog dialog;
	private long askToBuyId ;
	private String specificationDescriber;
	@AfterViews
	public void afterViews(){
		platFormPayId=1;
		ischeckbox2=true;
		cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_p);
		getNetData();
	}
	
	
	/**
	 * Missing extras default to 0, except type, which defaults to 2 and is passed unchanged to
	 * submitOrderPay.
	 */
	private void getNetData() {
		deposit=getIntent().getDoubleExtra("dispot", 0);
		productNum=getIntent().getLongExtra("count", 0);
		productId=getIntent().getLongExtra("directProductId", 0);
		buyerId=InfoBuyerStorage.newInstance(this).getBuyerId();
		type=getIntent().getIntExtra("type", 2);
		specificationDescriber = getIntent().getStringExtra("specificationDescriber");
		askToBuyId = getIntent().getLongExtra("askToBuyId", 0);
		OrderApi.getInstance().getPay2allInfo(this, productId, buyerId, productNum, specificationDescriber,new OrderApi.PayMentCallback() {
				
				@Override
				public void onSuccess(int code, PaymentEntity paymentEntity) {
					if (paymentEntity!=null) {
						mPaymentEntity = paymentEntity;
						if (mPaymentEntity!=null) {
							receiveAddressId = mPaymentEntity.id;
							// The amount shown is computed here from the intent, not taken from
							// the reply: dispot 12.5 with count 3 gives 37.5, which initView shows
							// as 37.50.
							double payMoney = deposit*productNum;
							mPaymentEntity.payMoney = payMoney;
							initView();
							// If any of detail address, city, county, name or phone is empty, the
							// address counts as incomplete: the add-address row is shown and the
							// address card and certificate tag are hidden, which later blocks
							// submitOrderFinal.
							if (StringUtils2.isEmpty(mPaymentEntity.detailAddress)||StringUtils2.isEmpty(mPaymentEntity.city)||StringUtils2.isEmpty(mPaymentEntity.county)||StringUtils2.isEmpty(mPaymentEntity.receiveName)||StringUtils2.isEmpty(mPaymentEntity.tel)) {
								//地址不全,提示用户去设置
								cashierdesk_addAddress.setVisibility(View.VISIBLE);
								cashierdesk_sangou4.setVisibility(View.GONE);
								payment_tv.setVisibility(View.GONE);
							}else {
								cashierdesk_addAddress.setVisibility(View.GONE);
								cashierdesk_sangou4.setVisibility(View.VISIBLE);
								payment_tv.setVisibility(View.VISIBLE);
							}
						}else {
							cashierdesk_addAddress.setVisibility(View.VISIBLE);
							cashierdesk_sangou4.setVisibility(View.GONE);
							payment_tv.setVisibility(View.GONE);
						}
					}
				}
				
				@Override
				public void onNetworkError() {
					// On a network error or failure only the add-address row is shown, so submit
					// stays blocked and mPaymentEntity can remain null.
					ToastUtils.toastShow(Payment2Activity.this, R.string.toast_newpwd6);
					cashierdesk_addAddress.setVisibility(View.VISIBLE);
					cashierdesk_sangou4.setVisibility(View.GONE);
				}
				
				@Override
				public void onFailure(int code, String msg) {
					ToastUtils.toastShow(Payment2Activity.this, msg);
					cashierdesk_addAddress.setVisibility(View.VISIBLE);
					cashierdesk_sangou4.setVisibility(View.GONE);
				}
			});
	}

	/**
	 * Requires mPaymentEntity to be set; it copies leftMoney into shengyuMoney and payMoney into
	 * zongmoney, the two values the selection and submit logic compare.
	 */
	private void initView() {
		cashierdesk_jinqian.setText(getString(R.string.search_rmb_symbol)+new DecimalFormat("0.00").format(mPaymentEntity.payMoney));//支付金额
		shengyuMoney=mPaymentEntity.leftMoney;
		cashierdesk_money.setText(getString(R.string.search_rmb_symbol)+ StringUtils2.formatDecimal( mPaymentEntity.leftMoney,2));//可用余额
		receiveName.setText(mPaymentEntity.receiveName +"\t\t"+ mPaymentEntity.tel);
		receiveName.setSelected(true);
		receiveEmail.setText(mPaymentEntity.email);
		receiveAddress.setText(mPaymentEntity.province + " " + mPaymentEntity.city + " " + mPaymentEntity.county);
		receiveAddressDetail.setText(mPaymentEntity.detailAddress+ "(" + mPaymentEntity.postCode + ")");	
		// isUploadCer equal to 1 selects the uploaded label and background; any other value
		// selects the not-uploaded pair.
		if(mPaymentEntity.isUploadCer==1){
			payment_tv.setText(getString(R.string.order_receive_yishangchuan));
			payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_p);
		}else{
			payment_tv.setText(getString(R.string.cashierdesk_weishangchuan));
			payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_n);
		}
		zongmoney=mPaymentEntity.payMoney;
		cashierdesk_zongmoney.setText(getString(R.string.search_rmb_symbol)+new DecimalFormat("0.00").format(mPaymentEntity.payMoney));//支付金额
	}
	@Click(R.id.cashierdesk_addAddress)
	public void cashierdesk_addAddress(){
		InfoLogic.getInstance().toInfoReceiveView(this, true,true);
	}
	
	@Click(R.id.cashierdesk_bianji)
	public void cashierdesk_bianji(){
		// When the default address is incomplete, editing needs an address picked on an earlier
		// return to this screen (mReceiveEntity); without one, a toast reports that none exists.
		// In every other case, a logged-out user gets the login dialog instead of the address
		// screen.
		if (StringUtils2.isEmpty(mPaymentEntity.detailAddress)||StringUtils2.isEmpty(mPaymentEntity.city)||StringUtils2.isEmpty(mPaymentEntity.county)||StringUtils2.isEmpty(mPaymentEntity.receiveName)||StringUtils2.isEmpty(mPaymentEntity.tel)) {
			if (mReceiveEntity==null) {
				ToastUtils.toastShow(this, R.string.infochangereceive_zanwu);
			}else{
				if (InfoBuyerStorage.newInstance(this).isLogin()) {
					InfoLogic.getInstance().toInfoReceiveView(this,true);
				}else {
					IsLoginDialog dialog = new IsLoginDialog();
					dialog.showDialog(this);
				}
			}
		}else {
			if (InfoBuyerStorage.newInstance(this).isLogin()) {
				InfoLogic.getInstance().toInfoReceiveView(this,true);
			}else {
				IsLoginDialog dialog = new IsLoginDialog();
				dialog.showDialog(this);
			}
		}
	}
	
	/**
	 * 点击提交购买
	 */
	@Click(R.id.cashierdesk_xiadan)
	public void cashierdesk_xiadan(){
		// Every submit goes through the server's pay-password check before any order is built.
		checkIsResetPwd();
	}
	
	/**
	 * The checks run in this order: payment info loaded, add-address row hidden, user logged in,
	 * then a usable payment choice.
	 */
	private void submitOrderFinal() {
		if(mReceiveEntity!=null){
			receiveAddressId = mReceiveEntity.id;
		}
		if(mPaymentEntity==null){
			ToastUtils.toastShow(getApplicationContext(), "支付信息不完整，请稍后重试！");
			return;
		}
		int visible = cashierdesk_addAddress.getVisibility();
		if(visible==View.VISIBLE){
			ToastUtils.toastShow(getApplicationContext(), "请先配置收货地址！");
			return;
		}
		if(InfoBuyerStorage.newInstance(this).isLogin()){
			if(ischeckbox1){//余额选中
				// With a total of 30 and a balance of 40, the balance covers the order and the
				// password dialog opens. With a total of 100 and a balance of 40, Alipay or
				// UnionPay must also be ticked, which the checkbox handlers allow alongside the
				// balance only in that shortfall case.
				if(zongmoney<=shengyuMoney){//余额大于支出的钱
					submitOrderAndPay();
				}else {//余额不足
					if(!ischeckbox2&&!ischeckbox3){//未选择其他方式
						ToastUtils.toastShow(this, R.string.pay_zhqxgxfs);//请勾选相应的方式！
					}else {
						submitOrderAndPay();
					}
				}
			}else {//未使用余额支付
				if(!ischeckbox2&&!ischeckbox3){//并且没有选择其他方式
					ToastUtils.toastShow(this, R.string.pay_tishi_xz);//请选择付款方式！
				}else {
					// Without the balance no password is asked; the total is sent as its string
					// form, so 37.5 becomes "37.5".
					deposit=mPaymentEntity.payMoney;
					buyerId=InfoBuyerStorage.newInstance(this).getBuyerId();
					if(mReceiveEntity!=null){
						receiveAddressId=mReceiveEntity.id;
					}
					PayApi.getInstance().submitOrderPay(this,isBalance, platFormPayId, deposit+"", receiveAddressId, productNum, buyerId, productId, type,0,specificationDescriber,askToBuyId,new PayApi.PayCallback()
					{
						@Override
						public void onSuccess(int code, String msg, String content) {
							// A reply containing "_input_charset" is handed to the Alipay SDK; any
							// other non-empty reply with UnionPay chosen starts the UnionPay
							// plugin; anything else, including an empty reply, is treated as
							// already paid.
							if(!StringUtils2.isEmpty(content)&&content.indexOf("_input_charset")>=0&&content.length()>0){
								alipayCall(content);
							}else if(!StringUtils2.isEmpty(content)&&platFormPayId==2){
								UnionPay.newInstance(Payment2Activity.this).doStartUnionPayPlugin(content,getString(R.string.pay_union_mode));
							}else {
								InfoLogic.getInstance().toPaySucceedView(Payment2Activity.this, FROMCASHIERDESK);
								if(dialog!=null){dialog.dismiss();}
								finish();
							}
						}
						
						@Override
						public void onNetworkError() {
							ToastUtils.toastShow(Payment2Activity.this, R.string.toast_newpwd6);
						}
						
						@Override
						public void onFailure(int code, String msg) {
							ToastUtils.toastShow(Payment2Activity.this, msg);
						}
					});
				}
			}
		}else {
			IsLoginDialog dialog = new IsLoginDialog();
			dialog.showDialog(this);
		}
	}
	/**
	 * On failure, a prompt offers a button that clears InfoStorage, saves the flags true and
	 * false, and opens the password change screen with key_change_pay_pwd. onActivityResult never
	 * resubmits, so after returning the user must tap submit again.
	 */
	private void checkIsResetPwd() {
		PayApi.getInstance().checkResetPayPassword(getApplicationContext(), new PayApi.PayCheckCallback() {
			
			@Override
			public void onSuccess(int code, String msg) {
				submitOrderFinal();
			}
			
			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(Payment2Activity.this, R.string.toast_newpwd6);
			}
			
			@Override
			public void onFailure(int code, String msg) {
				CustomDialog.newInstance().showMessage(Payment2Activity.this, getString(R.string.pay_init_password), null, new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						InfoStorage.getInstance(Payment2Activity.this).clearinfostorage();
						InfoStorage.getInstance(Payment2Activity.this).savainfostorage(true, false);
						Intent intent = new Intent(Payment2Activity.this,InfoChangePwdActivity_.class );
						intent.putExtra("key_change_pay_pwd", true);
						startActivityForResult(intent,1001);
					}
				});
			}
		});
	}

	/**
	 * 支付方法 如果有余额支付部分 先校验支付密码
	 */
	private void submitOrderAndPay() {
		// showDialog returns the dialog; the field and the confirm button are found by their ids
		// inside that dialog's own layout.
		dialog = new PayPwdDialog().showDialog(this);
		dwp_txt_content = (EditText) dialog.findViewById(R.id.dwp_txt_content);
		dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String paypwd = dwp_txt_content.getText().toString();
				// An empty password only shows a toast, and the dialog stays open for another try.
				if(StringUtils2.isEmpty(paypwd)){
					ToastUtils.toastShow(getApplicationContext(), R.string.dialog_paypwd_et);
				}else {
					PayApi.getInstance().checkPayPassword(Payment2Activity.this, paypwd, new PayApi.PayCallback() {

						public void onSuccess(int code, String msg, String content) {
							// The dialog closes once the password is accepted, before the order
							// request, so a failed order leaves only a toast on this screen.
							dialog.dismiss();
							deposit=mPaymentEntity.payMoney;
							buyerId=InfoBuyerStorage.newInstance(Payment2Activity.this).getBuyerId();
							if(mReceiveEntity!=null){
								receiveAddressId=mReceiveEntity.id;
							}
							PayApi.getInstance().submitOrderPay(Payment2Activity.this,isBalance, platFormPayId, deposit+"", receiveAddressId, productNum, buyerId, productId, type,0,specificationDescriber,askToBuyId,new PayApi.PayCallback()
							{
								@Override
								public void onSuccess(int code, String msg, String content) {
									if(!StringUtils2.isEmpty(content)&&content.indexOf("_input_charset")>=0&&content.length()>0){
										alipayCall(content);
									}else if(!StringUtils2.isEmpty(content)&&platFormPayId==2){
										UnionPay.newInstance(Payment2Activity.this).doStartUnionPayPlugin(content,getString(R.string.pay_union_mode));
									}else {
										InfoLogic.getInstance().toPaySucceedView(Payment2Activity.this, FROMCASHIERDESK);
										if(dialog!=null){dialog.dismiss();}
										finish();
									}
								}
								
								@Override
								public void onNetworkError() {
									ToastUtils.toastShow(Payment2Activity.this, R.string.toast_newpwd6);
								}
								
								@Override
								public void onFailure(int code, String msg) {
									ToastUtils.toastShow(Payment2Activity.this, msg);
								}
							});
						}

						@Override
						public void onNetworkError() {
							ToastUtils.toastShow(Payment2Activity.this, R.string.search_net_error);
						}

						@Override
						public void onFailure(int code, String msg) {
							ToastUtils.toastShow(Payment2Activity.this, msg);
						}
					});
				}	
			}
		});
	}
	
	/**
	 * The UnionPay plugin returns a pay_result extra. "success" opens the success view; "fail"
	 * sets result code 6 and opens the failure view; "cancel" opens the failure view; each of
	 * these three finishes the screen. An alert built from msg (still an empty string) is then
	 * shown. When data is null, nothing here runs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 银联通道返回
		String payResult ="";
		String msg ="";
		if(data!=null){
			payResult = data.getExtras().getString("pay_result");
			if(payResult.equalsIgnoreCase("success")){
				InfoLogic.getInstance().toPaySucceedView(this, FROMCASHIERDESK);
				finish();
			}else if(payResult.equalsIgnoreCase("fail"))
			{
				setResult(6);
				InfoLogic.getInstance().toPayFailView(this,FROMCASHIERDESK);
				finish();
			}
			else if(payResult.equalsIgnoreCase("cancel"))
			{
				InfoLogic.getInstance().toPayFailView(this,FROMCASHIERDESK);
				finish();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();	
			super.onActivityResult(requestCode, resultCode, data);
		}
		
	}

	void updateOrderStatus(String orderId){
		
	}
	
	@Click(R.id.btnReturn)
	public void btnReturn(){
		finish();
	}
	/**
	 * Reacts only when the balance is above zero. Ticking sets isBalance to 1, resets
	 * platFormPayId to 0 and clears both other boxes, so the balance becomes the only choice;
	 * unticking leaves no method chosen.
	 */
	@Click(R.id.cashierdesk_checkbox1)
	public void cashierdesk_checkbox1(){
		if(shengyuMoney>0){
			if(!ischeckbox1){
				ischeckbox1=true;
				isBalance=1;
				cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_p);
				platFormPayId = 0 ;
				if(ischeckbox2){
					ischeckbox2=false;cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
				}
				if(ischeckbox3){
					ischeckbox3=false;cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
				}
			}else {
				ischeckbox1=false;isBalance=0;cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_n);
			}
		}
	}
	@Click(R.id.cashierdesk_checkbox2)
	public void cashierdesk_checkbox2(){
		// Alipay joins the balance as a top-up only when the balance is ticked and short of the
		// total. For example, with a total of 100, a balance of 40 and the balance ticked, this
		// toggles platFormPayId between 1 and 0, clears UnionPay and keeps isBalance at 1. In all
		// other cases Alipay becomes the only choice and the balance and UnionPay are cleared.
		if(zongmoney>shengyuMoney&&ischeckbox1){
			if(!ischeckbox2){
				platFormPayId = 1 ;
				ischeckbox2=true;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_p);
			}else {
				platFormPayId = 0 ;
				ischeckbox2=false;cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}
			
			if(ischeckbox3){
				ischeckbox3=false;cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}
		}else {
			if(!ischeckbox2){
				platFormPayId = 1 ;
				ischeckbox2=true;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_p);
			}else {
				platFormPayId = 0 ;
				ischeckbox2=false;cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}
			if(ischeckbox1){
				ischeckbox1=false;isBalance=0;cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_n);
			}
			if(ischeckbox3){
				ischeckbox3=false;cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}
		}
	}
	
	@Click(R.id.cashierdesk_checkbox3) 
	public void cashierdesk_checkbox3(){
		// Mirrors cashierdesk_checkbox2 for UnionPay, using platFormPayId 2 and clearing Alipay
		// instead of UnionPay.
		if(zongmoney>shengyuMoney&&ischeckbox1){
			if(!ischeckbox3){
				platFormPayId = 2 ;
				ischeckbox3=true;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_p);
			}else {
				platFormPayId = 0 ;
				ischeckbox3=false;cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}
			
			if(ischeckbox2){
				ischeckbox2=false;cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}
		}else {
			if(!ischeckbox3){
				platFormPayId = 2 ;
				ischeckbox3=true;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_p);
			}else {
				platFormPayId = 0 ;
				ischeckbox3=false;cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}
			if(ischeckbox1){
				ischeckbox1=false;isBalance=0;cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_n);
			}
			if(ischeckbox2){
				ischeckbox2=false;cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}
		}
	}
	
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread and can
	 * touch views. For what 1 (as sent by alipayCall), a status equal to success shows a
	 * non-cancelable progress dialog, opens the success view and finishes; any other status shows
	 * the SDK's result text, sets result code 6, opens the failure view and finishes. For what 2,
	 * the result text is only shown as a toast.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Result result = new Result((String) msg.obj);
			String memo="";
			String success="9000";
			switch (msg.what) {
			case 1: {
				if (result.getResultStatus().equals(success)) {
					// 提示信息由 官方SDK提供信息
					mProgressDialog = new ProgressDialog(Payment2Activity.this);
					mProgressDialog.setCanceledOnTouchOutside(false);
					mProgressDialog.setCancelable(false);
					mProgressDialog.setMessage("正在提交数据...");
					mProgressDialog.show();
					Logger.error(TAG, "支付成功");
					InfoLogic.getInstance().toPaySucceedView(Payment2Activity.this, FROMCASHIERDESK);
					finish();
					
				} else {
					// 提示信息由 官方SDK提供信息
					memo = result.getResult();
					Toast.makeText(Payment2Activity.this, memo, Toast.LENGTH_SHORT).show();
					setResult(6);
					InfoLogic.getInstance().toPayFailView(Payment2Activity.this,FROMCASHIERDESK);
					finish();
				}
				break;
			}
			
			case 2: {
				Toast.makeText(Payment2Activity.this, result.getResult(), Toast.LENGTH_SHORT).show();
				break;
			}
			
			default:
				break;
			}
		}
	};
	
	
	/**
	 * 返回页面时刷新收货地址
	 */
	@Override
	protected void onRestart() {
		mReceiveEntity = InfoReceiveStorage.getInstance().getReceiveEntity();
		if(mReceiveEntity!=null){
			receiveName.setText(mReceiveEntity.receiveName + "\t\t" + mReceiveEntity.tel);
			receiveEmail.setText(mReceiveEntity.email);
			receiveAddress.setText(mReceiveEntity.province + " " + mReceiveEntity.city + " " + mReceiveEntity.county);
			receiveAddressDetail.setText(mReceiveEntity.detailAddress);
			if(mReceiveEntity.isUploadCer==1){
				payment_tv.setText(getString(R.string.order_receive_yishangchuan));
				payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_p);
			}else{
				payment_tv.setText(getString(R.string.cashierdesk_weishangchuan));
				payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_n);
			}
			
			cashierdesk_addAddress.setVisibility(View.GONE);
			cashierdesk_sangou4.setVisibility(View.VISIBLE);
			payment_tv.setVisibility(View.VISIBLE);
		}
		super.onRestart();
	}
	
	/**
	 * 调用SDK支付
	 */
	private void alipayCall(String msg){
		// AliPay.pay blocks until the SDK finishes, so it runs on a new thread and its result goes
		// back to the UI thread through mHandler. The try block covers only creating and starting
		// that thread, not errors thrown inside run.
		final String orderInfo = msg;   // 订单信息
		System.out.println("支付宝参数： "+orderInfo);
		try{
			new Thread() {
				public void run() {
					AliPay alipay = new AliPay(Payment2Activity.this,mHandler);

					String result = alipay.pay(orderInfo);

					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			}.start();
		}catch(Exception ex)
		{
			ex.printStackTrace();
			Toast.makeText(Payment2Activity.this,"remote_call_failed", Toast.LENGTH_SHORT).show();
		}
	}
	
}
