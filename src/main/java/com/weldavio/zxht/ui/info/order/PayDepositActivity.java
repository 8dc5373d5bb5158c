/*
 * Cashier screen that pays the deposit of an existing order. AfterViews reads the order number and
 * countdown from the Intent, preselects payment method 1 and calls getNetData, whose callback
 * fills the amount, quantity, balance and contact fields that submission reuses. Three image
 * toggles keep ischeckbox1..3, isBalance and platFormPayId in step. Confirm runs checkIsResetPwd,
 * then submitOrderFinal validates the form and either asks for the pay password through
 * submitOrderAndPay or submits directly. The reply goes to AliPay, the UnionPay plugin or the
 * success view, and payment outcomes return through mHandler or onActivityResult.
 */
package com.weldavio.zxht.ui.info.order;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.app.sdk.AliPay;
import com.weldavio.zxht.R;
import com.weldavio.zxht.alipay.Result;
import com.weldavio.zxht.extra.unionpay.UnionPay;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.account.ActivityCloseInterface;
import com.weldavio.zxht.ui.account.ActivityCloseInterfaceImpl;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.CustomDialog;
import com.weldavio.zxht.ui.dialog.IsLoginDialog;
import com.weldavio.zxht.ui.dialog.PayPwdDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.ui.info.InfoStorage;
import com.weldavio.zxht.ui.info.setting.InfoChangePwdActivity_;
import com.weldavio.zxht.ui.pay.PayApi;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerEventListner;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @Description : 提交定金收银台类
 * @Project : zxht
 * @Program Name : com.weldavio.zxht.ui.info.order
 */
@EActivity(R.layout.cashierdesk_layout)
public class PayDepositActivity extends BaseActivity {

	// 你拥有的余额
	@ViewById
	TextView cashierdesk_money;
	// 已选的产品数量
	@ViewById
	TextView cashierdesk_shuliangnumber;
	// 完成支付总额（总钱数）
	@ViewById
	TextView cashierdesk_zongmoney;

	// 完成支付的倒计时
	@ViewById
	TimerTextView cashierdesk_shengyutime;

	// 用户提交时候的留言
	@ViewById
	EditText cashierdesk_liuyandetail;

	/**
	 * Filled from the loaded order's mobile; submitOrderFinal requires it to be non-empty and
	 * exactly 11 characters long.
	 */
	@ViewById
	EditText cashierdesk_phonenumber;

	// 确定支付按钮
	@ViewById
	Button cashierdesk_xiadan;

	// 余额支付选择框
	@ViewById
	ImageView cashierdesk_checkbox1;
	// 支付宝支付选择框
	@ViewById
	ImageView cashierdesk_checkbox2;
	// 银按卡支付
	@ViewById
	ImageView cashierdesk_checkbox3;

	/**
	 * Shows the per-unit deposit, which is the order's deposit total divided by its quantity.
	 */
	@ViewById
	TextView cashierdesk_dingjinmoney;
	
	/**
	 * Password field inside the PayPwdDialog, looked up again each time submitOrderAndPay builds a
	 * new dialog.
	 */
	private EditText dwp_txt_content;

	/**
	 * Latest pay-password dialog; it stays null until submitOrderAndPay runs, which is why the
	 * direct-submit success path checks it before dismissing.
	 */
	private Dialog dialog;

	/**
	 * Passed to InfoLogic's success and failure views as the origin of the navigation.
	 */
	private int FROMCASHIERDESK = 3;

	/**
	 * Selection state of the three toggles, with ischeckbox1 meaning balance; after any click
	 * handler at most one of ischeckbox2 and ischeckbox3 is true.
	 */
	private boolean ischeckbox1 = false;
	private boolean ischeckbox2 = false;
	private boolean ischeckbox3 = false;

	/**
	 * Balance taken from the loaded order's leftMoney; the balance toggle ignores clicks while
	 * this is zero or less.
	 */
	private double shengyuMoney = 0;

	/**
	 * Method sent to submitOrder: 0 for none, 1 from the second toggle, 2 from the third; value 2
	 * also sends non-Alipay reply content to the UnionPay plugin.
	 */
	private int platFormPayId = 0;

	/**
	 * AfterViews overwrites this with the Intent's timeout extra, which falls back to 0 when
	 * absent.
	 */
	private long timeDown = 900000L;

	private String orderNum = "";

	/**
	 * 1 while the balance toggle is on and 0 otherwise; sent to submitOrder.
	 */
	private int isBalance = 0;

	/**
	 * Amount submitted; reset to dispot at each submission and compared with shengyuMoney to
	 * decide whether balance alone covers the payment.
	 */
	private Double zongmoney = (double) 0;

	/**
	 * Shown after an AliPay result with status 9000; it cannot be cancelled and stays up while
	 * this screen finishes.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Copied from the loaded order and sent back unchanged with the submission.
	 */
	private long directProductId = 0;

	/**
	 * Passed both to the countdown view and to submitOrder.
	 */
	private final int TYPE = 0;


	/**
	 * Not reassigned anywhere in this class, so every submission sends 0.
	 */
	private int orderOrigin = 0;

	private static final int RQF_PAY = 1;
	private static final int RQF_LOGIN = 2;
	String sOrderId;

	@Click(R.id.btnReturn)
	public void btnReturn() {
		finish();
	}

	@AfterViews
	public void AfterViews() {
		// Registered so that a close notice from ActivityCloseInterfaceImpl finishes this screen;
		// onDestroy removes the same observer.
		ActivityCloseInterfaceImpl.getInstents().addObserve(aAccountActivityCloseInterface);

		// Starts with the second method chosen, so a user without balance already has a valid
		// selection.
		platFormPayId = 1;
		ischeckbox2 = true;
		cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_p);

		// 获取传递过来的定单号和支付倒计时时间
		Intent intent = getIntent();
		orderNum = intent.getStringExtra("orderNum");
		// A missing timeout extra yields 0 for the countdown.
		timeDown = intent.getLongExtra("timeout", 0);
		cashierdesk_shengyutime.setTime(timeDown,
				StringUtils2.getString(this, R.string.cashierdesk_shengyutime),
				3, TYPE);

		// dispot, count, shengyuMoney and specificationDescriber, all read at submission, are
		// filled only when this request succeeds.
		getNetData();
	}

	/**
	 * Loads the order's payment data; a null entity is ignored, and network or server errors only
	 * show a toast, leaving the defaults in place.
	 */
	private void getNetData() {
		OrderApi.getInstance().getOrderParam(this, orderNum,
				new OrderApi.PayMentCallback() {
					@Override
					public void onSuccess(int code, PaymentEntity dataEntity) {
						// 获取成功之后做的事情
						if (dataEntity != null) {
							// 客户的留言
							cashierdesk_liuyandetail.setText(dataEntity.msg);
							// The unit deposit below is dispot / count in double arithmetic: a
							// deposit of 300 over 3 items shows 100.00, and a count of 0 gives
							// infinity rather than an exception.
							directProductId = dataEntity.directProductId;
							specificationDescriber = dataEntity.specificationDescriber;
							// 获取到定单的商品数量
							count = dataEntity.productNum;
							// 获取到定金的总钱数
							dispot = dataEntity.deposit;
							// 订金单价
							cashierdesk_dingjinmoney.setText(getString(R.string.search_rmb_symbol)
									+ new DecimalFormat("0.00").format(dispot / count));
							// 保留两位小数
							zongmoney = dispot;
							cashierdesk_zongmoney.setText(getString(R.string.search_rmb_symbol)
									+ new DecimalFormat("0.00").format(dispot));
							// 获取到数量
							cashierdesk_shuliangnumber.setText(count
									+ getString(R.string.cashierdesk_shuliangnumber));
							// 获取到剩余钱数
							shengyuMoney = dataEntity.leftMoney;
							// The balance is formatted with StringUtils2.formatDecimal to 2
							// places, not with the DecimalFormat used for the amounts.
							cashierdesk_money.setText(getString(R.string.search_rmb_symbol)
									+ StringUtils2.formatDecimal(shengyuMoney, 2));
							// 客户手机号码
							cashierdesk_phonenumber.setText(dataEntity.mobile);
							// The countdown observer is attached only after a successful load.
							cashierdesk_shengyutime.addObserve(mTimerEventListner);

						}
					}

					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(PayDepositActivity.this,
								getString(R.string.toast_login4));
					}

					@Override
					public void onFailure(int code, String msg) {
						ToastUtils.toastShow(PayDepositActivity.this,
								getString(R.string.toast_newpwd7));
					}
				});
	}

	private long productNum;
	private double dispot;
	private String msgg;
	private String phoneNum;
	private long buyerId;
	private String specificationDescriber;

	// 余额支付的选择
	@Click(R.id.cashierdesk_checkbox1)
	public void cashierdesk_checkbox1() {
		// Selecting balance sets platFormPayId to 0 and clears both other toggles, so the user
		// must pick a second method again if the balance is short; deselecting leaves
		// platFormPayId as it was.
		if (shengyuMoney > 0) {
			if (!ischeckbox1) {
				ischeckbox1 = true;
				isBalance = 1;
				cashierdesk_checkbox1
						.setImageResource(R.drawable.btn_single_box_p);
				platFormPayId = 0;
				if (ischeckbox2) {
					ischeckbox2 = false;
					cashierdesk_checkbox2
							.setImageResource(R.drawable.btn_single_box_n);
				}
				if (ischeckbox3) {
					ischeckbox3 = false;
					cashierdesk_checkbox3
							.setImageResource(R.drawable.btn_single_box_n);
				}
			} else {
				ischeckbox1 = false;
				isBalance = 0;
				cashierdesk_checkbox1
						.setImageResource(R.drawable.btn_single_box_n);
			}
		}
	}

	// 支付宝支付的选择
	@Click(R.id.cashierdesk_checkbox2)
	public void cashierdesk_checkbox2() {
		// Combined payment: when the total exceeds the balance and balance is on, this method
		// pairs with it, e.g. total 300 with balance 100 keeps ischeckbox1 and sets platFormPayId
		// 1.
		if (zongmoney > shengyuMoney && ischeckbox1) {
			if (!ischeckbox2) {
				platFormPayId = 1;
				ischeckbox2 = true;
				cashierdesk_checkbox2
						.setImageResource(R.drawable.btn_single_box_p);
			} else {
				platFormPayId = 0;
				ischeckbox2 = false;
				cashierdesk_checkbox2
						.setImageResource(R.drawable.btn_single_box_n);
			}
			// Only the other platform method is cleared here; balance stays selected.
			if (ischeckbox3) {
				ischeckbox3 = false;
				cashierdesk_checkbox3
						.setImageResource(R.drawable.btn_single_box_n);
			}
		} else {
			// Here the balance covers the total or is not selected, so this method becomes
			// exclusive: e.g. with balance 500 against total 300, picking it clears balance and
			// resets isBalance to 0.
			if (!ischeckbox2) {
				platFormPayId = 1;
				ischeckbox2 = true;
				cashierdesk_checkbox2
						.setImageResource(R.drawable.btn_single_box_p);
			} else {
				platFormPayId = 0;
				ischeckbox2 = false;
				cashierdesk_checkbox2
						.setImageResource(R.drawable.btn_single_box_n);
			}
			if (ischeckbox1) {
				ischeckbox1 = false;
				isBalance = 0;
				cashierdesk_checkbox1
						.setImageResource(R.drawable.btn_single_box_n);
			}
			if (ischeckbox3) {
				ischeckbox3 = false;
				cashierdesk_checkbox3
						.setImageResource(R.drawable.btn_single_box_n);
			}
		}
	}

	// 银按卡支付的选择
	@Click(R.id.cashierdesk_checkbox3)
	public void cashierdesk_checkbox3() {
		// Mirrors the second toggle for method 2: it pairs with balance when balance is on and
		// short of the total, and otherwise becomes exclusive.
		if (zongmoney > shengyuMoney && ischeckbox1) {
			if (!ischeckbox3) {
				platFormPayId = 2;
				ischeckbox3 = true;
				cashierdesk_checkbox3
						.setImageResource(R.drawable.btn_single_box_p);
			} else {
				platFormPayId = 0;
				ischeckbox3 = false;
				cashierdesk_checkbox3
						.setImageResource(R.drawable.btn_single_box_n);
			}
			if (ischeckbox2) {
				ischeckbox2 = false;
				cashierdesk_checkbox2
						.setImageResource(R.drawable.btn_single_box_n);
			}
		} else {
			if (!ischeckbox3) {
				platFormPayId = 2;
				ischeckbox3 = true;
				cashierdesk_checkbox3
						.setImageResource(R.drawable.btn_single_box_p);
			} else {
				platFormPayId = 0;
				ischeckbox3 = false;
				cashierdesk_checkbox3
						.setImageResource(R.drawable.btn_single_box_n);
			}
			if (ischeckbox1) {
				ischeckbox1 = false;
				isBalance = 0;
				cashierdesk_checkbox1
						.setImageResource(R.drawable.btn_single_box_n);
			}
			if (ischeckbox2) {
				ischeckbox2 = false;
				cashierdesk_checkbox2
						.setImageResource(R.drawable.btn_single_box_n);
			}
		}
	}

	// 获取数量
	private long count;

	// 确定支付的时候触发
	@Click(R.id.cashierdesk_xiadan)
	public void cashierdesk_xiadan() {
		// Every payment starts with the pay-password reset check; submitOrderFinal runs only from
		// that check's success callback.
		checkIsResetPwd();
	}

	private void submitOrderFinal() {
		// A user who is not logged in gets IsLoginDialog instead of a submission.
		if (InfoBuyerStorage.newInstance(this).isLogin()) {
			// 留言的信息
			msgg = cashierdesk_liuyandetail.getText().toString().trim();
			// 客户的手机号码
			phoneNum = cashierdesk_phonenumber.getText().toString().trim();
			// 获取到钱数
			zongmoney = dispot;
			// 获取到商品的数量
			productNum = count;
			// 获取到用户的id
			buyerId = InfoBuyerStorage.newInstance(this).getBuyerId();

			// Checks run in the order message, empty phone, phone length, so only the first
			// failure is reported; a 10-digit phone with an empty message reports the message.
			if (msgg.isEmpty()) {
				ToastUtils.toastShow(this, getString(R.string.pay_nullliuyan));
			} else if (phoneNum.isEmpty()) {
				ToastUtils.toastShow(this, getString(R.string.pay_nullphone));
			} else if (phoneNum.length() != 11) {
				ToastUtils.toastShow(this, getString(R.string.pay_failphone));
			} else {
				// With balance selected the pay password is required when the total is at most the
				// balance (e.g. 300 against 500) or another method is also chosen; a short balance
				// with no other method shows a prompt instead.
				if (ischeckbox1) {
					if (zongmoney <= shengyuMoney) {
						submitOrderAndPay();
					} else {
						if (ischeckbox2 || ischeckbox3) {
							submitOrderAndPay();
						} else {
							ToastUtils.toastShow(this, R.string.pay_zhqxgxfs);
						}
					}
				} else {
					// Without balance the order is submitted at once, with no password dialog,
					// provided one platform method is chosen.
					if (ischeckbox2 || ischeckbox3) {
						PayApi.getInstance().submitOrder(
								PayDepositActivity.this, msgg, phoneNum,
								// 是否余额支付(使用余额 1 使用、0 不使用)
								isBalance,
								// 他台支付方式 1支付宝 0不使用 2银行卡
								platFormPayId,
								// 总钱数
								zongmoney,
								// 商品的数量
								productNum + "",
								// 直购商品的id
								directProductId,
								TYPE,
								// 用户的id
								buyerId,
								// 海淘类型
								orderOrigin,
								// 产品详情
								specificationDescriber,
								// 订单号
								orderNum,
								// 回调
								new PayApi.PayCallback() {
									@Override
									public void onSuccess(int code, String msg,
											String content) {
										// Content containing "_input_charset" goes to AliPay;
										// other non-empty content with method 2 starts the
										// UnionPay plugin; empty content is treated as a completed
										// payment.
										if (!StringUtils2.isEmpty(content)
												&& content.indexOf("_input_charset") >= 0
												&& content.length() > 0) {
											alipayCall(content);
										} else if (!StringUtils2.isEmpty(content)
												&& platFormPayId == 2) {
											UnionPay.newInstance(
													PayDepositActivity.this)
													.doStartUnionPayPlugin(
															content,
															getString(R.string.pay_union_mode));
										} else {
											// Completion path: opens the success view, closes any
											// open password dialog, returns RESULT_OK to the
											// caller and finishes.
											InfoLogic
													.getInstance()
													.toPaySucceedView(
															PayDepositActivity.this,
															FROMCASHIERDESK);
											// 关闭掉对话框
											if (dialog != null) {
												dialog.dismiss();
											}
											// 通知第一界面刷新数据
											setResult(Activity.RESULT_OK);
											finish();
										}
									}

									@Override
									public void onNetworkError() {
										ToastUtils.toastShow(
												PayDepositActivity.this,
												R.string.search_net_error);
									}

									@Override
									public void onFailure(int code, String msg) {
										ToastUtils.toastShow(
												PayDepositActivity.this, msg);
									}
								});
					} else {
						ToastUtils.toastShow(this, R.string.pay_tishi_xz);
					}
				}
			}
		} else {
			new IsLoginDialog().showDialog(this);
		}
	}

	// 获取的时候是否支付密码
	private void checkIsResetPwd() {
		// Success continues to submitOrderFinal; failure offers to open the password change screen
		// instead of paying.
		PayApi.getInstance().checkResetPayPassword(getApplicationContext(),
				new PayApi.PayCheckCallback() {
					@Override
					public void onSuccess(int code, String msg) {
						submitOrderFinal();
					}

					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(PayDepositActivity.this,
								R.string.toast_newpwd6);
					}

					@Override
					public void onFailure(int code, String msg) {
						// 跳转到重设密码页面
						CustomDialog.newInstance().showMessage(
								PayDepositActivity.this,
								getString(R.string.pay_init_password), null,
								new View.OnClickListener() {
									// Resets InfoStorage, saves the flags (true, false) and opens
									// InfoChangePwdActivity_ with key_change_pay_pwd set.
									@Override
									public void onClick(View v) {

										InfoStorage
												.getInstance(
														PayDepositActivity.this)
												.clearinfostorage();

										InfoStorage
												.getInstance(
														PayDepositActivity.this)
												.savainfostorage(true, false);

										Intent intent = new Intent(
												PayDepositActivity.this,
												InfoChangePwdActivity_.class);

										intent.putExtra(
												"key_change_pay_pwd", true);
										// The result of request 1001 also arrives in
										// onActivityResult, which does not look at the request
										// code.
										startActivityForResult(intent,
												1001);
									}
								});
					}
				});
	}

	/*
	 * 提交数据 点击确定直接提交
	 */
	private void submitOrderAndPay() {
		// 弹出一个dialog
		dialog = new PayPwdDialog().showDialog(PayDepositActivity.this);
		// 设置输入密码的EditText
		dwp_txt_content = (EditText) dialog.findViewById(R.id.dwp_txt_content);
		// 找到按钮
		View dwp_btn_return = dialog
				.findViewById(R.id.dwp_btn_return);
		// 设置按钮的点击事件
		dwp_btn_return.setOnClickListener(new View.OnClickListener() {

			// Each tap verifies the typed password with checkPayPassword; only after it succeeds
			// is the order submitted, with the same arguments and reply routing as the direct
			// path.
			@Override
			public void onClick(View v) {

				// 获得输入密码
				String paypwd = dwp_txt_content.getText().toString().trim();

				// Dialog中输入密码后调用 网络获取
				PayApi.getInstance().checkPayPassword(
						PayDepositActivity.this,
						paypwd,
						new PayApi.PayCallback() {

							@Override
							public void onSuccess(int code, String msg,
									String content) {
								// The dialog closes before submitting, so a failed submission
								// returns the user to the cashier screen and the next confirm
								// builds a new dialog.
								dialog.dismiss();

								PayApi.getInstance().submitOrder(
										PayDepositActivity.this,
										msgg,
										phoneNum,
										// 是否余额支付
										isBalance,
										// 他台支付方式
										platFormPayId,
										// 总钱数
										zongmoney,
										// 商品的数量
										productNum + "",
										// 直购商品的id
										directProductId,
										TYPE,
										// 用户的id
										buyerId,
										// 海淘类型
										orderOrigin,
										// 产品详情
										specificationDescriber,
										// 订单号
										orderNum,

										// 回调
										new PayApi.PayCallback() {
											@Override
											public void onSuccess(int code,
													String msg, String content) {
												if (!StringUtils2
														.isEmpty(content)
														&& content
																.indexOf("_input_charset") >= 0
														&& content.length() > 0) {
													alipayCall(content);
												} else if (!StringUtils2
														.isEmpty(content)
														&& platFormPayId == 2) {
													UnionPay.newInstance(
															PayDepositActivity.this)
															.doStartUnionPayPlugin(
																	content,
																	getString(R.string.pay_union_mode));
												} else {
													InfoLogic
															.getInstance()
															.toPaySucceedView(
																	PayDepositActivity.this,
																	FROMCASHIERDESK);
													// 关闭掉对话框
													dialog.dismiss();
													// 通知第一界面刷新数据
													setResult(Activity.RESULT_OK);
													finish();
												}
											}

											// 回调
											@Override
											public void onNetworkError() {
												ToastUtils
														.toastShow(
																PayDepositActivity.this,
																R.string.search_net_error);
											}

											@Override
											public void onFailure(int code,
													String msg) {
												ToastUtils.toastShow(
														PayDepositActivity.this,
														msg);
											}
										});
							}

							// A network error or rejected password only shows a toast; the dialog
							// stays open for another try.
							@Override
							public void onNetworkError() {

								ToastUtils.toastShow(
										PayDepositActivity.this,
										R.string.search_net_error);
							}

							@Override
							public void onFailure(int code, String msg) {

								ToastUtils.toastShow(PayDepositActivity.this,
										msg);
							}
						});
			}
		});
	}

	/**
	 * 调用支付宝
	 * 
	 * @param alipayData
	 */
	private void alipayCall(String alipayData) {

		System.out.println("支付宝参数： " + alipayData);

		String orderInfo = alipayData;
		try {
			// start the pay.
			Thread t = new Thread() {
				// AliPay.pay returns its result string directly, so it runs on this worker thread
				// and hands the result to mHandler as message what 1, handled on the thread that
				// created the handler.
				public void run() {
					// 构造AliPay 对象
					AliPay alipay = new AliPay(PayDepositActivity.this,
							mHandler);
					// 调用支付接口
					String result = alipay.pay(orderInfo);
					// 使用handler 返回结果
					// 开始创建一个message返回结果
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					mHandler.sendMessage(msg);

				}
			};

			t.start();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(PayDepositActivity.this, "remote_call_failed",
					Toast.LENGTH_SHORT).show();
		}
	}

	TimerEventListner mTimerEventListner = new TimerEventListner() {

		@Override
		public void onTimeOver(int viewType) {

		}

		@Override
		public void onTimeNotice(int viewType, long left) {

		}
	};

	/**
	 * Finishes this screen on a close notice; it is registered in AfterViews and removed in
	 * onDestroy.
	 */
	ActivityCloseInterface aAccountActivityCloseInterface = new ActivityCloseInterface() {

		@Override
		public void onActivityCloseNotice() {

			finish();

		}
	};

	// 使用Handler接收支付之后的返回
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			// Each message's obj is parsed as an AliPay result string, whatever its what value.
			Result result = new Result((String) msg.obj);
			switch (msg.what) {
			// Status 9000 shows the progress dialog, opens the success view and finishes; any
			// other status shows the result text, sets result code 6, opens the failure view and
			// finishes.
			case 1: {
				// 判断是否是等于
				if (result.getResultStatus().equals("9000")) {

					// 显示一个加载框
					mProgressDialog = new ProgressDialog(
							PayDepositActivity.this);
					mProgressDialog.setCanceledOnTouchOutside(false);
					mProgressDialog.setCancelable(false);
					mProgressDialog
							.setMessage("正在提交数据...");

					mProgressDialog.show();

					// 支付成功后的回调 回到我的信息的界面
					InfoLogic.getInstance().toPaySucceedView(
							PayDepositActivity.this, FROMCASHIERDESK);

					finish();
				} else {
					Toast.makeText(PayDepositActivity.this, result.getResult(),
							Toast.LENGTH_SHORT).show();
					setResult(6);
					// 支付失败之后的跳转
					InfoLogic.getInstance().toPayFailView(
							PayDepositActivity.this, FROMCASHIERDESK);
					finish();
				}
				break;
			}
			// Only shows the result text; the screen stays open.
			case 2: {
				Toast.makeText(PayDepositActivity.this, result.getResult(),
						Toast.LENGTH_SHORT).show();
			}
				break;

			default:
				break;
			}
			;
		};
	};

	protected void onDestroy() {
		// Removing the observer keeps ActivityCloseInterfaceImpl from holding a reference to this
		// finished Activity.
		ActivityCloseInterfaceImpl.getInstents().removeObserve(aAccountActivityCloseInterface);
		super.onDestroy();
	}

	/**
	 * 接收银联返回值
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every returned Intent is read for its pay_result extra. success opens the success view;
		// fail sets result code 6, as the AliPay failure path does, then opens the failure view;
		// cancel opens the failure view without a result code. Each of these finishes the screen.
		if (data != null) {
			String msg = "";
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				// 支付成功后的处理
				// 支付成功后的回调
				InfoLogic.getInstance().toPaySucceedView(PayDepositActivity.this,
						FROMCASHIERDESK);
				finish();
			} else if (str.equalsIgnoreCase("fail")) {
				// 支付失败后的处理
				// 设置返回状态
				setResult(6);
				// 支付失败之后的跳转
				InfoLogic.getInstance().toPayFailView(PayDepositActivity.this,
						FROMCASHIERDESK);
				finish();
			} else if (str.equalsIgnoreCase("cancel")) {
				// 支付取消之后的跳转
				InfoLogic.getInstance().toPayFailView(PayDepositActivity.this,
						FROMCASHIERDESK);
				finish();

			}
			// This notice dialog is built for every result that carries data, including pay_result
			// values that match none of the three cases.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	void updateOrderStatus(String orderId) {
	}
}
