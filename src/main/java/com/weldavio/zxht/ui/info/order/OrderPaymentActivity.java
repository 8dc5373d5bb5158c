/*
 * Runs a checkout screen for an existing order: it loads the amount due, the buyer's balance and
 * the delivery address, lets the buyer choose how to pay, and submits the payment. Loading takes
 * two requests in a fixed order: the one keyed by orderNum fills zongmoney and the product fields,
 * and only its success posts MSGFLAG to handler, which fetches the PaymentEntity and builds the
 * view. Pressing pay first checks that a payment password exists, then submitOrderFinal picks a
 * route; any route that includes the balance asks for the password before PayApi.submitOrderPay.
 * The server reply then starts the Alipay SDK, the UnionPay plugin, or goes straight to the
 * success screen. Alipay results return through mHandler, and UnionPay results return through
 * onActivityResult.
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

/**
 * 收银台
 * 
 */
@EActivity(R.layout.payment_layout)
public class OrderPaymentActivity extends BaseActivity {

	/**
	 * Log tag passed to Logger when an Alipay payment succeeds.
	 */
	private final String TAG = "OrderPaymentActivity";

	/**
	 * Filled only by handler's second request; null until then, and submitOrderFinal refuses to
	 * submit while it is null.
	 */
	private PaymentEntity mPaymentEntity;
	
	/**
	 * Read from the launching intent; each of these falls back to 0 when the extra is missing.
	 */
	private long orderId;
	private long buyerId;
	private long receiveAddressId;
	/**
	 * Sent unchanged with every submitOrderPay call.
	 */
	private long productNum;// 产品数量
	private long productId;
	private long askToBuyId;
	/**
	 * productId, type, askToBuyId and specificationDescriber are filled by the first load request
	 * and sent back with the payment.
	 */
	private String specificationDescriber;
	private int type;
	private String orderNum;
	/**
	 * Value 3 is passed to every toPaySucceedView and toPayFailView call made from this screen.
	 */
	private int FROMCASHIERDESK = 3;

	/**
	 * Message codes handled by mHandler; within this class only RQF_PAY is posted, by the
	 * alipayCall thread.
	 */
	private static final int RQF_PAY = 1;
	private static final int RQF_LOGIN = 2;

	/**
	 * Selection state of the three boxes (balance, Alipay, UnionPay), kept in step with the box
	 * images by the click handlers.
	 */
	private boolean ischeckbox1 = false;
	private boolean ischeckbox2 = false;
	private boolean ischeckbox3 = false;
	@ViewById
	TextView cashierdesk_jinqian;
	@ViewById
	TextView cashierdesk_money;
	@ViewById
	Button cashierdesk_xiadan;
	@ViewById
	ImageView cashierdesk_checkbox1;
	@ViewById
	ImageView cashierdesk_checkbox2;
	@ViewById
	ImageView cashierdesk_checkbox3;
	@ViewById
	TextView cashierdesk_zongmoney;// 总金额
	@ViewById
	RelativeLayout cashierdesk_addAddress;
	@ViewById
	RelativeLayout cashierdesk_sangou4;
	@ViewById
	ImageView cashierdesk_bianji;
	@ViewById
	TextView payment_tv;
	/**
	 * Remaining balance, copied from mPaymentEntity.leftMoney in initView; it stays 0 until then,
	 * so the balance box ignores clicks before the data loads.
	 */
	private double shengyuMoney = 0.0;
	/**
	 * 1 while the Alipay box is selected, 2 while the UnionPay box is selected, 0 after selecting
	 * balance alone or unticking a third-party box.
	 */
	private int platFormPayId = 1;
	/**
	 * 1 while the balance box is ticked, otherwise 0; sent as the balance flag with the order.
	 */
	private int isBalance = 0;

	@ViewById
	TextView receiveName;
	@ViewById
	TextView receiveEmail;
	@ViewById
	TextView receiveAddress;
	@ViewById
	TextView receiveAddressDetail;

	/**
	 * Amount due, taken from the deposit returned by the first load request.
	 */
	private Double zongmoney = 0.00;
	/**
	 * Message code that triggers the second load request in handler; getNetData posts the same
	 * value 0x0a.
	 */
	private final int MSGFLAG = 0x0a;

	/**
	 * Shown only after Alipay reports success, just before the screen finishes.
	 */
	private ProgressDialog mProgressDialog;
	// 对话框，dialog页面
	private Dialog dialog;
	// 密码框，dialog页面
	private EditText dwp_txt_content;

	/**
	 * Address picked on another screen, read back in onRestart; when set, its id replaces
	 * receiveAddressId at submit time.
	 */
	private ReceiveInfo mReceiveEntity;
	
	@AfterViews
	public void afterViews(){
		// orderId and productNum default to 0 and orderNum may be null if the caller omits them.
		orderId = getIntent().getLongExtra("orderId", 0);
		productNum = getIntent().getLongExtra("productNum", 0);
		orderNum = getIntent().getStringExtra("orderNum");
		buyerId = InfoBuyerStorage.newInstance(this).getBuyerId();
		// Starts the two-step load; nothing on screen is filled until both requests succeed.
		getNetData();
	}
	
	private void getNetData(){
		OrderApi.getInstance().getOrderPayallInfo(this, orderNum, new OrderApi.PayMent2Callback() {
			
			@Override
			public void onSuccess(int code, Double deposit, long receiveAddressId,
					long buyerId, long productId, int type, int orderOrigin,
					String specificationDescriber, long askToBuyId,
					String orderNum) {
				// The deposit becomes the total that is displayed, compared with the balance and
				// submitted.
				zongmoney = deposit;
				OrderPaymentActivity.this.productId = productId;
				OrderPaymentActivity.this.type = type;
				OrderPaymentActivity.this.askToBuyId = askToBuyId;
				OrderPaymentActivity.this.specificationDescriber = specificationDescriber;
				// Hands the second request to handler instead of calling it from this callback.
				Message msg = new Message();
				msg.what = 0x0a;
				handler.sendMessage(msg);
			}
			@Override
			public void onNetworkError() {
				// On either failure no second request is made, so mPaymentEntity stays null and
				// submitting only shows the incomplete-info toast.
				ToastUtils.toastShow(OrderPaymentActivity.this, R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				ToastUtils.toastShow(OrderPaymentActivity.this, msg);
			}
		});
	}

	/**
	 * 绑定布局代码
	 */
	private void initView() {

		// Runs the Alipay click handler; with the balance box unticked, as on first load, it takes
		// the exclusive branch and leaves Alipay ticked with platFormPayId 1.
		cashierdesk_checkbox2.performClick(); // 第三方支付
		// Two fixed decimals, e.g. a deposit of 12.5 shows as 12.50 after the currency symbol.
		cashierdesk_jinqian
				.setText(getString(R.string.search_rmb_symbol)
						+ new DecimalFormat("0.00").format(zongmoney));
		// The balance must be stored before any click handler compares it with zongmoney.
		shengyuMoney = mPaymentEntity.leftMoney;
		cashierdesk_money.setText(getString(R.string.search_rmb_symbol)
				+ StringUtils2.formatDecimal(mPaymentEntity.leftMoney, 2));

		receiveName.setText(mPaymentEntity.receiveName + "\t\t"
				+ mPaymentEntity.tel);
		receiveName.setSelected(true);
		receiveEmail.setText(mPaymentEntity.email);
		receiveAddress.setText(mPaymentEntity.province + " "
				+ mPaymentEntity.city + " " + mPaymentEntity.county);
		receiveAddressDetail.setText(mPaymentEntity.detailAddress + "("
				+ mPaymentEntity.postCode + ")");
		// Only the value 1 selects the uploaded label and background; any other value selects the
		// not-uploaded one.
		if(mPaymentEntity.isUploadCer ==1 ){
			payment_tv.setText(getString(R.string.order_receive_yishangchuan));
			payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_p);
		}else{
			payment_tv.setText(getString(R.string.cashierdesk_weishangchuan));
			payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_n);
		}
		cashierdesk_zongmoney.setText(getString(R.string.search_rmb_symbol)
				+ new DecimalFormat("0.00").format(zongmoney));
	}
	
	/**
	 * 新增地址
	 */
	@Click(R.id.cashierdesk_addAddress)
	public void cashierdesk_addAddress() {
		// Opens the receive-address screen with both flags true; the chosen address comes back
		// through InfoReceiveStorage in onRestart.
		InfoLogic.getInstance().toInfoReceiveView(this, true, true);
	}

	/**
	 * 编辑
	 */
	@Click(R.id.cashierdesk_bianji)
	public void cashierdesk_bianji() {
		// Editing is blocked only when the loaded address is missing one of these five fields and
		// no address has been picked yet.
		if ((StringUtils2.isEmpty(mPaymentEntity.detailAddress)
				|| StringUtils2.isEmpty(mPaymentEntity.city)
				|| StringUtils2.isEmpty(mPaymentEntity.county)
				|| StringUtils2.isEmpty(mPaymentEntity.receiveName) 
				|| StringUtils2.isEmpty(mPaymentEntity.tel))
				&& mReceiveEntity == null) {
			ToastUtils.toastShow(OrderPaymentActivity.this,
					R.string.infochangereceive_zanwu);
		} else {
			// Logged-in users go to the address screen; others get the login dialog.
			if (InfoBuyerStorage.newInstance(this).isLogin()) {
				InfoLogic.getInstance().toInfoReceiveView(OrderPaymentActivity.this, true);
			} else {
				new IsLoginDialog().showDialog(this);
			}
		}
	}

	/**
	 * 下单前检验支付密码
	 */
	@Click(R.id.cashierdesk_xiadan)
	public void cashierdesk_xiadan() {
		// Every pay attempt starts with the server check that a payment password is set;
		// submitOrderFinal runs only if that check succeeds.
		checkIsResetPwd();
	}

	/**
	 * 提交订单最终操作
	 */
	private void submitOrderFinal() {
		
		// A picked address overrides the one loaded with the order.
		if(mReceiveEntity != null) {
			receiveAddressId = mReceiveEntity.id;
		}
		
		if (mPaymentEntity == null) {
			ToastUtils.toastShow(getApplicationContext(), "支付信息不完整，请稍后重试！");
			return;
		}
		

		// handler shows the add-address row exactly when the loaded address is incomplete or
		// failed to load, so a visible row stops the submit.
		int visible = cashierdesk_addAddress.getVisibility();
		if (visible == View.VISIBLE) {
			ToastUtils.toastShow(getApplicationContext(), "请先配置收货地址！");
			return;
		}
		
		// A login check runs after the data checks, so missing data is reported before the login
		// prompt.
		if (!InfoBuyerStorage.newInstance(this).isLogin()) {
			new IsLoginDialog().showDialog(this);
			return;
		}

		// The balance branch always needs the password dialog. Example: total 20 with balance 30
		// submits on the balance alone; total 100 with balance 30 needs Alipay or UnionPay ticked
		// as well, otherwise it shows a toast.
		if (ischeckbox1) { // 如果选中使用余额
			// 且 余额足够
			if (zongmoney <= shengyuMoney) {
				// 直接统一提交订单 内容
				submitOrderAndPay();
				return;
			} else if (!ischeckbox2 && !ischeckbox3) {
				ToastUtils.toastShow(this, R.string.pay_zhqxgxfs);
				return;
			} else { // 使用第三方支付，且 余额不足
				submitOrderAndPay();
				return;
			}
		} else { // 否则，使用 完整支付
			// Without the balance, a third-party box must be ticked, otherwise the pay_tishi_xz
			// toast is shown.
			if (!ischeckbox2 && !ischeckbox3) {
				ToastUtils.toastShow(this, R.string.pay_tishi_xz);
				return;
			} else {
				// Buyer and address are read again here because login or address choice may have
				// changed since the page loaded.
				buyerId = InfoBuyerStorage.newInstance(this).getBuyerId();
				if(mReceiveEntity != null) {
					receiveAddressId = mReceiveEntity.id;
				}
				
				// Full third-party payment is submitted without the password dialog. The amount is
				// sent as Double text, e.g. 100.0 becomes "100.0", not the two-decimal display
				// form.
				PayApi.getInstance().submitOrderPay(OrderPaymentActivity.this, isBalance,
						platFormPayId, "" + zongmoney, receiveAddressId,
						productNum, buyerId, productId, type, 0,
						specificationDescriber, askToBuyId, orderNum,
						new PayApi.PayCallback() {
							@Override
							public void onSuccess(int code, String msg,
									String content) {
								// Reply routing: content containing _input_charset goes to the
								// Alipay SDK; other non-empty content goes to the UnionPay plugin
								// only when platFormPayId is 2; anything else counts as paid.
								if (!StringUtils2.isEmpty(content)
										&& content.indexOf("_input_charset") >= 0
										&& content.length() > 0) {
									alipayCall(content);
								} else if (!StringUtils2.isEmpty(content)
										&& !StringUtils2.isEmpty(content)
										&& platFormPayId == 2) {
									// 调用银联触控支付控件
									UnionPay.newInstance(OrderPaymentActivity.this)
											.doStartUnionPayPlugin(
													content,
													getString(R.string.pay_union_mode));
								} else {
									InfoLogic.getInstance()
											.toPaySucceedView(
													OrderPaymentActivity.this,
													FROMCASHIERDESK);
									// 此流程未弹出支付密码框时 dialog 可能为空
									if (dialog != null) {
										dialog.dismiss();
									}
									// RESULT_OK tells the launching screen the payment finished
									// before this screen closes.
									setResult(RESULT_OK);
									finish();
								}
							}

							@Override
							public void onNetworkError() {
								// Network and server failures leave the screen open so the buyer
								// can retry.
								ToastUtils.toastShow(OrderPaymentActivity.this,
										R.string.toast_newpwd6);
							}

							@Override
							public void onFailure(int code, String msg) {
								 ToastUtils.toastShow(OrderPaymentActivity.this,
										 msg);
							}
						});
				return;
			}
		}

	}

	/**
	 * 
	 * 检验支付密码是否已经设置
	 */
	private void checkIsResetPwd() {
		// A successful check continues to submitOrderFinal; a failure offers to set a payment
		// password instead.
		PayApi.getInstance().checkResetPayPassword(getApplicationContext(),
				new PayApi.PayCheckCallback() {

					@Override
					public void onSuccess(int code, String msg) {
						submitOrderFinal();
					}

					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(OrderPaymentActivity.this,
								R.string.toast_newpwd6);
					}

					
					@Override
					public void onFailure(int code, String msg) {
						// The dialog's confirm action resets InfoStorage with flags true and
						// false, then opens the password change screen in pay-password mode with
						// request code 1001.
						CustomDialog.newInstance().showMessage(OrderPaymentActivity.this, getString(R.string.pay_init_password), null, new View.OnClickListener(){

							@Override
							public void onClick(View v) {
								InfoStorage.getInstance(OrderPaymentActivity.this).clearinfostorage();
								InfoStorage.getInstance(OrderPaymentActivity.this).savainfostorage(true,false);
								//跳转到支付密码修改页面
								Intent intent = new Intent(OrderPaymentActivity.this,
										InfoChangePwdActivity_.class);
								intent.putExtra("key_change_pay_pwd", true);
								startActivityForResult(intent, 1001);
							}});
					}
				});
	}

	/**
	 * 提交订单，弹出对话框，输入支付密码
	 */
	private void submitOrderAndPay() {
		// 创建 对话框
		dialog = new PayPwdDialog().showDialog(this);
		// The password field and confirm button are looked up on the dialog just returned, so this
		// must run after showDialog.
		dwp_txt_content = (EditText) dialog.findViewById(R.id.dwp_txt_content);
		dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 所提交的 支付密码
						String paypwd = dwp_txt_content.getText().toString();
						// The typed password is checked by the server first; the order is
						// submitted only if that check succeeds.
						PayApi.getInstance().checkPayPassword(
								OrderPaymentActivity.this, paypwd,
								new PayApi.PayCallback() {
									@Override
									public void onSuccess(int code,
											String msg, String content) {
										// The password dialog closes as soon as the password is
										// accepted, before the order is submitted.
										dialog.dismiss();
										buyerId = InfoBuyerStorage.newInstance(
												OrderPaymentActivity.this).getBuyerId();
										if(mReceiveEntity != null) {
											receiveAddressId = mReceiveEntity.id;
										}
										// Same submission as the direct route, carrying the
										// current balance flag and platform id.
										PayApi.getInstance().submitOrderPay(
												OrderPaymentActivity.this,
												isBalance, platFormPayId,
												"" + String.valueOf(zongmoney),
												receiveAddressId, productNum,
												buyerId, productId, type, 0,
												specificationDescriber,
												askToBuyId,orderNum,
												new PayApi.PayCallback() {
													@Override
													public void onSuccess(int code,String msg, String content) {
														// Same routing as the direct route: Alipay data,
														// then UnionPay when platFormPayId is 2, otherwise
														// the success screen.
														if (!StringUtils2.isEmpty(content)
																&& content.indexOf("_input_charset") >= 0
																&& content .length() > 0) {
															alipayCall(content);
														} else if (!StringUtils2.isEmpty(content)
																&& platFormPayId == 2) {
															UnionPay.newInstance(OrderPaymentActivity.this)
																	.doStartUnionPayPlugin(
																			content,
																			getString(R.string.pay_union_mode));
														} else {
															InfoLogic.getInstance()
																	.toPaySucceedView(
																			OrderPaymentActivity.this,
																			FROMCASHIERDESK);
															setResult(RESULT_OK);
															dialog.dismiss();
															finish();// 关闭
														}
													}

													@Override
													public void onNetworkError() {
														ToastUtils.toastShow(
																OrderPaymentActivity.this,
																R.string.toast_newpwd6);
													}
													@Override
													public void onFailure(int code,
															String msg) {
														ToastUtils.toastShow(
																OrderPaymentActivity.this,
																msg);
													}
												});
									}

									@Override
									public void onNetworkError() {
										// A network error while checking the password uses
										// search_net_error, while the other network errors use
										// toast_newpwd6.
										ToastUtils.toastShow(
												OrderPaymentActivity.this,
												R.string.search_net_error);
									}

									@Override
									public void onFailure(int code,
											String msg) {
										ToastUtils.toastShow(
												OrderPaymentActivity.this,
												msg);
									}
								});

					}
				});

	}

	/**
	 * 银联支付结果回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A null result intent returns at once, without any navigation or dialog.
		if (data == null) {
			return;
		}
		String msg = "";
		// The pay_result extra is compared ignoring case against success, fail and cancel; each
		// match opens the matching result screen and finishes.
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			InfoLogic.getInstance().toPaySucceedView(this, FROMCASHIERDESK);
			finish();
		} else if (str.equalsIgnoreCase("fail")) {
			// Result code 6 is set only for fail, the same code the Alipay failure path uses;
			// cancel sets none.
			setResult(6);
			InfoLogic.getInstance().toPayFailView(this, FROMCASHIERDESK);
			finish();
		} else if (str.equalsIgnoreCase("cancel")) {
			InfoLogic.getInstance().toPayFailView(this, FROMCASHIERDESK);
			finish();

		}

		// The notice dialog is built for every non-null result, after whichever branch above ran.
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

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	private void alipayCall(final String alipayData) {
		// The Alipay order string from the server is written to standard output.
		System.out.println("支付宝参数： " + alipayData);

		final String orderInfo = alipayData;
		try {
			// start the pay.
			new Thread() {
				public void run() {
					// 构造AliPay对象
					AliPay alipay = new AliPay(OrderPaymentActivity.this, mHandler);
					// 调用支付接口
					String result = alipay.pay(orderInfo);
					Message msg = new Message();
					msg.what = RQF_PAY;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}

			}.start();

		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(this, "remote_call_failed", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 支付结果，控制Handler 发送支付成功消息
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The Result is built from msg.obj before the switch, for both message codes.
			Result result = new Result((String) msg.obj);

			switch (msg.what) {
			case RQF_PAY:
				// Only the status string 9000 counts as success; any other status shows the SDK's
				// result text and goes to the failure screen with result code 6.
				if (result.getResultStatus().equals("9000")) {

					// The dialog cannot be cancelled by touch or back while the success screen is
					// being opened.
					mProgressDialog = new ProgressDialog(
							OrderPaymentActivity.this);
					mProgressDialog.setCanceledOnTouchOutside(false);// 控制点击外部空间是否可以取消
					mProgressDialog.setCancelable(false);
					mProgressDialog.setMessage("正在提交数据...");
					mProgressDialog.show();

					Logger.error(TAG, "支付成功");
					InfoLogic.getInstance().toPaySucceedView(OrderPaymentActivity.this, FROMCASHIERDESK);
					finish();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					Toast.makeText(OrderPaymentActivity.this, result.getResult(), Toast.LENGTH_SHORT).show();
					setResult(6);
					InfoLogic.getInstance().toPayFailView(OrderPaymentActivity.this, FROMCASHIERDESK);
					finish();
				}
				break;
			case RQF_LOGIN:
				Toast.makeText(OrderPaymentActivity.this, result.getResult(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * 关闭页面
	 */
	@Click(R.id.btnReturn)
	public void btnReturn() {
		finish();
	}

	@Click(R.id.cashierdesk_checkbox1)
	public void cashierdesk_checkbox1() {
		// The box does nothing while the balance is 0 or has not loaded yet.
		if (shengyuMoney > 0) {
			if (ischeckbox1 == false) { // 如果 没有选中使用余额
				ischeckbox1 = true;
				isBalance = 1;
				cashierdesk_checkbox1
						.setImageResource(R.drawable.btn_single_box_p);
				// Choosing the balance clears platFormPayId and unticks both third-party boxes;
				// the buyer can add one back afterwards when the balance falls short.
				platFormPayId = 0;

				if (ischeckbox2) { // 如果 选中使用支付宝支付
					ischeckbox2 = false;
					cashierdesk_checkbox2
							.setImageResource(R.drawable.btn_single_box_n);
				}
				if (ischeckbox3) { // 如果 选中使用银联支付
					ischeckbox3 = false;
					cashierdesk_checkbox3
							.setImageResource(R.drawable.btn_single_box_n);
				}
			} else {
				// Unticking keeps platFormPayId at 0 and leaves the other boxes unticked, so
				// submitOrderFinal will ask for a method.
				ischeckbox1 = false;
				isBalance = 0;
				cashierdesk_checkbox1
						.setImageResource(R.drawable.btn_single_box_n);
			}
		}
	}

	/**
	 * 支付宝支付
	 */
	@Click(R.id.cashierdesk_checkbox2)
	public void cashierdesk_checkbox2() {

		// 余额不足且已选中余额时，可与余额组合支付
		if (zongmoney > shengyuMoney && ischeckbox1) {
			// Combined mode applies when the balance is ticked but short. Example: total 100,
			// balance 30: Alipay toggles next to the balance, with platFormPayId 1 or 0, and
			// UnionPay is unticked.
			if (ischeckbox2 == false) { // 如果 没有选中支付宝这个复选框
				platFormPayId = 1;
				ischeckbox2 = true;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_p);
			} else {
				platFormPayId = 0;
				ischeckbox2 = false;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}

			if (ischeckbox3) { // 如果 选中银联。这个复选框
				ischeckbox3 = false;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}
		} else {
			// In every other case Alipay is exclusive. Example: total 20, balance 30: ticking
			// Alipay unticks the balance and resets isBalance to 0.
			if (ischeckbox2 == false) { // 如果 没有选中支付宝这个复选框
				platFormPayId = 1;
				ischeckbox2 = true;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_p);
			} else {
				platFormPayId = 0;
				ischeckbox2 = false;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}

			if (ischeckbox1) { // 如果 选中使用余额
				ischeckbox1 = false;
				isBalance = 0;
				cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_n);
			}

			if (ischeckbox3) { // 如果 选中银联。这个复选框
				ischeckbox3 = false;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}
		}

	}

	/**
	 * 银联支付
	 */
	@Click(R.id.cashierdesk_checkbox3)
	public void cashierdesk_checkbox3() {

		// Mirrors the Alipay handler with platFormPayId 2: it combines with a short, ticked
		// balance, and otherwise it is exclusive.
		if (zongmoney > shengyuMoney && ischeckbox1) {
			if (ischeckbox3 == false) { // 如果 没有选中银联这个复选框
				platFormPayId = 2;
				ischeckbox3 = true;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_p);
			} else {
				platFormPayId = 0;
				ischeckbox3 = false;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}

			if (ischeckbox2) { // 如果 选中支付宝。这个复选框
				ischeckbox2 = false;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}
		} else {
			if (ischeckbox3 == false) { // 如果 没有选中银联这个复选框
				platFormPayId = 2;
				ischeckbox3 = true;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_p);
			} else {
				platFormPayId = 0;
				ischeckbox3 = false;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}

			if (ischeckbox1) { // 如果 选中使用余额
				ischeckbox1 = false;
				isBalance = 0;
				cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_n);
			}

			if (ischeckbox2) {// 如果 选中支付宝。这个复选框
				ischeckbox2 = false;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}
		}

	}

	void updateOrderStatus(String orderId) {
	}

	/**
	 * Created on the main thread, so the second load request and the view updates run there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The second request uses orderId and buyerId from the intent and storage, not the
			// orderNum used by the first.
			if (msg.what == MSGFLAG) {
				OrderApi.getInstance().getOrderPayallInfo(
						OrderPaymentActivity.this, orderId, buyerId,
						new OrderApi.PayMentCallback() {

							@Override
							public void onSuccess(int code,
									PaymentEntity mPaymentEntity) {
								if (mPaymentEntity != null) {
									// The entity's id becomes the default delivery address for the
									// order.
									OrderPaymentActivity.this.mPaymentEntity = mPaymentEntity;
									receiveAddressId = OrderPaymentActivity.this.mPaymentEntity.id;
									initView();

									// If any of the five address fields is empty, the add-address
									// row replaces the address block, and submitOrderFinal then
									// refuses to pay.
									if ((StringUtils2
											.isEmpty(OrderPaymentActivity.this.mPaymentEntity.detailAddress)
											|| StringUtils2
													.isEmpty(OrderPaymentActivity.this.mPaymentEntity.city)
											|| StringUtils2
													.isEmpty(OrderPaymentActivity.this.mPaymentEntity.county)
											|| StringUtils2
													.isEmpty(OrderPaymentActivity.this.mPaymentEntity.receiveName) ||
													StringUtils2
													.isEmpty(OrderPaymentActivity.this.mPaymentEntity.tel))) {
										cashierdesk_addAddress.setVisibility(View.VISIBLE);
										cashierdesk_sangou4.setVisibility(View.GONE);
										payment_tv.setVisibility(View.GONE);
									} else {
										cashierdesk_addAddress.setVisibility(View.GONE);
										cashierdesk_sangou4.setVisibility(View.VISIBLE);
										payment_tv.setVisibility(View.VISIBLE);
									}

								} else {
									// A null entity is treated like an incomplete address, so only
									// the add-address row is shown.
									cashierdesk_addAddress.setVisibility(View.VISIBLE);
									cashierdesk_sangou4.setVisibility(View.GONE);
									payment_tv.setVisibility(View.GONE);
								}

							}

							@Override
							public void onNetworkError() {
								ToastUtils.toastShow(OrderPaymentActivity.this,
										R.string.toast_newpwd6);
								// On failure the add-address row is shown and the address block
								// hidden; payment_tv keeps its current visibility.
								cashierdesk_addAddress.setVisibility(View.VISIBLE);
								cashierdesk_sangou4.setVisibility(View.GONE);
							}

							@Override
							public void onFailure(int code, String msg) {
								ToastUtils.toastShow(OrderPaymentActivity.this,
										msg);
								cashierdesk_addAddress.setVisibility(View.VISIBLE);
								cashierdesk_sangou4.setVisibility(View.GONE);
							}
						});
			}
		}

	};
	
	@Override
	protected void onRestart() {
		// When the screen returns from the address screens, it reads back the address picked
		// there; if none is stored, the page is left unchanged.
		mReceiveEntity = InfoReceiveStorage.getInstance().getReceiveEntity();
		if(mReceiveEntity != null) {
			receiveName.setText(mReceiveEntity.receiveName + "\t\t"
					+ mReceiveEntity.tel);
			receiveEmail.setText(mReceiveEntity.email);
			receiveAddress.setText(mReceiveEntity.province + " "
					+ mReceiveEntity.city + " " + mReceiveEntity.county);
			receiveAddressDetail.setText(mReceiveEntity.detailAddress + "("
					+ mReceiveEntity.postCode + ")");
			if(mReceiveEntity.isUploadCer == 1) {
				payment_tv.setText(getString(R.string.order_receive_yishangchuan));
				payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_p);
			} else {
				payment_tv.setText(getString(R.string.cashierdesk_weishangchuan));
				payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_n);
			}
			
			// A picked address always counts as complete, so the add-address row is hidden and
			// submitting can proceed.
			cashierdesk_addAddress.setVisibility(View.GONE);
			cashierdesk_sangou4.setVisibility(View.VISIBLE);
			payment_tv.setVisibility(View.VISIBLE);
		}
		
		super.onRestart();
	}

}
