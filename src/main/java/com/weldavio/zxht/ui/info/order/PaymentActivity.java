/*
 * Runs the checkout screen for an existing order named by the "orderId" and "orderNum" intent
 * extras. It loads the amount, balance and delivery address from the server, lets the user choose
 * balance, Alipay or UnionPay, and submits the payment. Control runs afterViews → getNetData →
 * initView; the submit button runs checkIsResetPwd → submitOrderFinal, and the balance route also
 * goes through submitOrderAndPay for a password check. The checkbox handlers keep ischeckbox1..3,
 * isBalance and platFormPayId in step, and these fields plus receiveAddressId are what
 * OrderApi.submitOrderFinal receives. The reply url decides between Alipay (answer through
 * mHandler), the UnionPay plugin (answer in onActivityResult) or the success view.
 */
package com.weldavio.zxht.ui.info.order;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.app.sdk.AliPay;
import com.weldavio.zxht.R;
import com.weldavio.zxht.alipay.Result;
import com.weldavio.zxht.extra.unionpay.UnionPay;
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
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.orderpayment_layout)
public class PaymentActivity extends BaseActivity {

	@ViewById
	TextView tvTitle;
	@ViewById
	RelativeLayout cashierdesk_addAddress, cashierdesk_sangou4;
	@ViewById
	TextView receiveName, receiveEmail, receiveAddress, receiveAddressDetail, payment_tv;
	@ViewById
	TextView cashierdesk_jinqian, cashierdesk_money, cashierdesk_zongmoney;
	@ViewById
	Button cashierdesk_xiadan;
	@ViewById
	TimerTextView cashierdesk_shengyutime;
	/**
	 * Not injected, because it lives inside the password dialog; submitOrderAndPay looks it up
	 * again each time it opens that dialog.
	 */
	private EditText dwp_txt_content;
	@ViewById
	ImageView cashierdesk_bianji, cashierdesk_checkbox1, cashierdesk_checkbox2, cashierdesk_checkbox3;

	/**
	 * The what code the Alipay worker thread attaches to its message for mHandler.
	 */
	private static final int RQF_PAY = 1;
	/**
	 * Holds the same value as the literal case 2 in mHandler, which only toasts the result text.
	 */
	private static final int RQF_LOGIN = 2;
	/**
	 * Passed to the pay success and fail views to tell them the user came from this screen.
	 */
	private int FROMCASHIERDESK = 3;// 从支付页面过来

	/**
	 * Read again from InfoBuyerStorage right before each submit, so a change of login between
	 * screens is picked up.
	 */
	private long buyerId;

	/**
	 * Created only in the Alipay success branch of mHandler.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Filled in onRestart from InfoReceiveStorage; when non-null, its id replaces receiveAddressId
	 * at submit time, and it lets the edit button work even when the server address is incomplete.
	 */
	private ReceiveInfo mReceiveEntity;
	/**
	 * Null until getPayallInfo succeeds; submitOrderFinal refuses to submit while it is null.
	 */
	private PaymentEntity mPaymentEntity;
	private long orderId;
	private String orderNum;
	// 余额支付
	private boolean ischeckbox1 = false;
	/**
	 * ischeckbox2 marks Alipay (platFormPayId 1) and ischeckbox3 marks UnionPay (platFormPayId 2);
	 * the click handlers clear one whenever they set the other, so at most one of the two is set.
	 */
	private boolean ischeckbox2 = false;
	private boolean ischeckbox3 = false;

	/**
	 * Account balance from leftMoney; the balance checkbox ignores taps while it is 0 or below.
	 */
	private double shengyuMoney = 0;
	// 是否使用余额支付
	private int isBalance = 0;
	// 平台支付模式
	private int platFormPayId = 0;
	/**
	 * Order amount from payMoney, compared with shengyuMoney to decide whether the balance covers
	 * it alone, e.g. 120.00 against a balance of 50.00 needs a third-party method as well.
	 */
	private Double zongmoney = 0.0;

	/**
	 * The payment password dialog; stays null when the order is submitted without a password,
	 * which is why the non-balance success path checks it before dismissing.
	 */
	private Dialog dialog;
	/**
	 * Starts as the address id from the payment info and is replaced by mReceiveEntity.id when the
	 * user picked another address.
	 */
	private long receiveAddressId;

	@AfterViews
	public void afterViews() {
		// Alipay is preselected: platFormPayId and the checkbox state and image are set together
		// so the later click handlers start from a consistent state.
		platFormPayId = 1;
		ischeckbox2 = true;
		cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_p);
		tvTitle.setText(getString(R.string.order_nopay_weikuan));
		cashierdesk_xiadan.setText(getString(R.string.order_nopay_weikuan));
		// Loads the order data; until the callback arrives mPaymentEntity stays null and
		// submitting only shows a toast.
		this.getNetData();
	}

	/**
	 * 根据orderid获取订单收货地址
	 * */
	private void getNetData() {
		Intent intent = this.getIntent();
		// A missing extra gives 0, which is still sent to the server as the order id.
		orderId = intent.getLongExtra("orderId", 0);
		buyerId = InfoBuyerStorage.newInstance(this).getBuyerId();
		orderNum = intent.getStringExtra("orderNum");
		// 获取订单支付信息
		OrderApi.getInstance().getPayallInfo(this, buyerId, orderId, new OrderApi.PayMentCallback() {
			@Override
			public void onSuccess(int code, PaymentEntity s) {
				if (s != null) {
					mPaymentEntity = s;
					if (mPaymentEntity != null) {
						// Default delivery address for submission, unless a new one is chosen
						// later.
						receiveAddressId = mPaymentEntity.id;
						// 支付信息凑齐
						initView();
						// If any of the five address fields is empty, the add-address row is shown
						// instead of the address card; submitOrderFinal treats that row's
						// visibility as "no usable address" and blocks submission.
						if (StringUtils2.isEmpty(mPaymentEntity.detailAddress) || StringUtils2.isEmpty(mPaymentEntity.city)
								|| StringUtils2.isEmpty(mPaymentEntity.county) || StringUtils2.isEmpty(mPaymentEntity.receiveName)
								|| StringUtils2.isEmpty(mPaymentEntity.tel)) {
							cashierdesk_addAddress.setVisibility(View.VISIBLE);
							cashierdesk_sangou4.setVisibility(View.GONE);
							payment_tv.setVisibility(View.GONE);
						} else {
							cashierdesk_addAddress.setVisibility(View.GONE);
							cashierdesk_sangou4.setVisibility(View.VISIBLE);
							payment_tv.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(PaymentActivity.this, R.string.toast_newpwd6);
				// On a network error the add-address row is shown as well, so submitting stays
				// blocked.
				cashierdesk_addAddress.setVisibility(View.VISIBLE);
				cashierdesk_sangou4.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				ToastUtils.toastShow(PaymentActivity.this, error_msg);
				cashierdesk_addAddress.setVisibility(View.VISIBLE);
				cashierdesk_sangou4.setVisibility(View.GONE);
			}
		});
	}

	private void initView() {
		// Starts the countdown from the server's timeout value with the remaining-time label.
		cashierdesk_shengyutime.setTime(mPaymentEntity.timeout, StringUtils2.getString(this,
				R.string.cashierdesk_shengyutime), 6, 0);
		// Two fixed decimals, so a payMoney of 12.5 shows as "12.50".
		cashierdesk_jinqian.setText(getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(mPaymentEntity.payMoney));
		// Kept for the balance-versus-total comparisons in the checkbox handlers and in
		// submitOrderFinal.
		shengyuMoney = mPaymentEntity.leftMoney;
		cashierdesk_money.setText(getString(R.string.search_rmb_symbol)
				+ StringUtils2.formatDecimal(mPaymentEntity.leftMoney, 2));
		// Name and phone share one line, separated by two tabs.
		receiveName.setText(mPaymentEntity.receiveName + "\t\t" + mPaymentEntity.tel);
		receiveName.setSelected(true);// 选中状态.号滚动
		receiveEmail.setText(mPaymentEntity.email);
		receiveAddress.setText(mPaymentEntity.province + " " + mPaymentEntity.city + " "
				+ mPaymentEntity.county);
		receiveAddressDetail.setText(mPaymentEntity.detailAddress + "(" + mPaymentEntity.postCode + ")");

		// An isUploadCer of 1 selects the "uploaded" text and background; any other value selects
		// the "not uploaded" pair.
		if (mPaymentEntity.isUploadCer == 1) {
			payment_tv.setText(getString(R.string.order_receive_yishangchuan));
			payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_p);
		} else {
			payment_tv.setText(getString(R.string.cashierdesk_weishangchuan));
			payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_n);
		}

		zongmoney = mPaymentEntity.payMoney;
		cashierdesk_zongmoney.setText(getString(R.string.search_rmb_symbol)
				+ new DecimalFormat("0.00").format(mPaymentEntity.payMoney));
	}

	@Click
	public void btnReturn() {
		finish();
	}

	/** 编辑收货地址 */
	@Click(R.id.cashierdesk_bianji)
	public void cashierdesk_bianji() {
		// True when the payment info is missing or any of the five address fields is empty.
		boolean flag = mPaymentEntity == null || StringUtils2.isEmpty(mPaymentEntity.detailAddress)
				|| StringUtils2.isEmpty(mPaymentEntity.city) || StringUtils2.isEmpty(mPaymentEntity.county) || StringUtils2.isEmpty(mPaymentEntity.receiveName)
				|| StringUtils2.isEmpty(mPaymentEntity.tel);
		// Editing opens only when the server address is complete or an address was already picked
		// locally; a logged-out user gets the login dialog instead.
		if (!flag || mReceiveEntity != null) {
			if (InfoBuyerStorage.newInstance(this).isLogin()) {
				InfoLogic.getInstance().toInfoReceiveView(this, true);
			} else {
				new IsLoginDialog().showDialog(this);
			}

		} else {
			ToastUtils.toastShow(this, R.string.infochangereceive_zanwu);
		}
	}

	/** 去添加收货地址 */
	@Click(R.id.cashierdesk_addAddress)
	public void cashierdesk_addAddress() {
		// Opens the address screen with the extra flag for adding; the choice comes back through
		// onRestart.
		InfoLogic.getInstance().toInfoReceiveView(this, true, true);
	}

	/** 我要下单 */
	@Click(R.id.cashierdesk_xiadan)
	public void cashierdesk_xiadan() {
		// 检查是否初始化过密码
		checkIsResetPwd();
	}

	/** 提交订单 */
	private void submitOrderFinal() {
		// A locally picked address overrides the one from the payment info.
		if (mReceiveEntity != null) {
			receiveAddressId = mReceiveEntity.id;
		}
		if (mPaymentEntity == null) {
			ToastUtils.toastShow(this.getApplicationContext(), "支付信息不完整，请稍后重试！");
			return;
		}
		// The add-address row is visible exactly when no complete address is set, so it serves as
		// the address check.
		int visible = cashierdesk_addAddress.getVisibility();
		if (visible == View.VISIBLE) {
			ToastUtils.toastShow(this.getApplicationContext(), "请先配置收货地址！");
			return;
		}
		if (InfoBuyerStorage.newInstance(this).isLogin()) {
			// With balance chosen and a total no larger than the balance, e.g. 80.00 against
			// 100.00, only the balance is used; either way this route asks for the payment
			// password first.
			if (ischeckbox1) {
				// 选中余额支付时
				if (zongmoney <= shengyuMoney) {
					// 订单总价小于等于余额时，只使用余额支付
					submitOrderAndPay();
					// 判断余额和第三方去年支付一起使用
				} else {
					// A total above the balance needs Alipay or UnionPay ticked too, for the part
					// the balance does not cover.
					if (ischeckbox2 || ischeckbox3) {
						submitOrderAndPay();
					} else {
						ToastUtils.toastShow(this, R.string.pay_zhqxgxfs);
					}
				}
			} else {
				// 没有选中余额支付时
				// 必须选择某一种第三方支付
				if (!ischeckbox2 && !ischeckbox3) {
					// Without balance the order is submitted directly, with no password dialog.
					ToastUtils.toastShow(this, R.string.pay_tishi_xz);
				} else {
					buyerId = InfoBuyerStorage.newInstance(this).getBuyerId();
					// 如果存在新的地址信息则收货地址id变为他
					if (mReceiveEntity != null) {
						receiveAddressId = mReceiveEntity.id;
					}
					// isBalance and platFormPayId tell the server which payment mix the checkboxes
					// describe.
					OrderApi.getInstance().submitOrderFinal(this, isBalance, platFormPayId,
							zongmoney, receiveAddressId, orderNum, buyerId,
							new OrderApi.OrderPayCallback() {
								@Override
								public void onSuccess(int statusCode, String mgs, String url) {
									// A url containing "_input_charset" is treated as an Alipay
									// order string and handed to the Alipay SDK.
									if (!StringUtils2.isEmpty(url)
											&& url.indexOf("_input_charset") >= 0
											&& url.length() > 0) {
										alipayCall(url);
									} else if (!StringUtils2.isEmpty(url) && (platFormPayId == 2)) {
										UnionPay.newInstance(PaymentActivity.this)
												.doStartUnionPayPlugin(url,
														getString(R.string.pay_union_mode));
									} else {
										// With no url left to pay, the server has settled the
										// order, so the success view opens straight away.
										InfoLogic.getInstance().toPaySucceedView(
												PaymentActivity.this, FROMCASHIERDESK);
										// 此路径下可能未弹出过支付密码框
										if (dialog != null) {
											dialog.dismiss();
										}
										// Tells the calling screen the order was paid before this
										// screen closes.
										setResult(Activity.RESULT_OK);
										finish();
									}
								}

								@Override
								public void onNetworkError() {
									ToastUtils.toastShow(PaymentActivity.this, R.string.toast_newpwd6);
								}

								@Override
								public void onFailure(int statusCode, String error_msg) {
									ToastUtils.toastShow(PaymentActivity.this, error_msg);
								}
							});
				}
			}

		} else {
			new IsLoginDialog().showDialog(this);
		}
	}

	/** 检查是否初始化过密码 */
	private void checkIsResetPwd() {
		// Submission continues only after the server confirms that a payment password has been
		// set.
		PayApi.getInstance().checkResetPayPassword(getApplicationContext(), new PayApi.PayCheckCallback() {
			@Override
			public void onSuccess(int statusCode, String mgs) {
				submitOrderFinal();
			}

			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(PaymentActivity.this, R.string.toast_newpwd6);
			}

			@Override
			public void onFailure(int statusCode, String mgs) {
				// Any failure is taken to mean no payment password yet, and the user is offered
				// the screen for setting one.
				CustomDialog.newInstance().showMessage(PaymentActivity.this,
						getString(R.string.pay_init_password), null, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Resets the stored info flags to (true, false) before the
								// password screen opens; request code 1001 is not handled
								// specially in onActivityResult.
								InfoStorage.getInstance(PaymentActivity.this).clearinfostorage();
								InfoStorage.getInstance(PaymentActivity.this).savainfostorage(true,
										false);
								Intent intent = new Intent(PaymentActivity.this,
										InfoChangePwdActivity_.class);
								intent.putExtra("key_change_pay_pwd", true);
								startActivityForResult(intent, 1001);
							}
						});
			}

		});
	}

	/** 弹出支付密码框，校验通过后提交订单 */
	private void submitOrderAndPay() {
		// Kept in a field so the nested callbacks can dismiss it after the server replies.
		dialog = new PayPwdDialog().showDialog(this);
		dwp_txt_content = (EditText) dialog.findViewById(R.id.dwp_txt_content);
		dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String paypwd = dwp_txt_content.getText().toString().trim();
				// Empty input and input shorter than six characters, e.g. "12345", are rejected
				// locally before any server call.
				if (StringUtils2.isEmpty(paypwd)) {
					ToastUtils.toastShow(getApplicationContext(), R.string.dialog_paypwd_et);
				} else if (paypwd.length() < 6) {
					ToastUtils.toastShow(PaymentActivity.this, R.string.pay_paypwd_cw);
				} else {
					// The server checks the password; only on success is the order submitted, with
					// the same arguments and url handling as the non-balance path.
					PayApi.getInstance().checkPayPassword(PaymentActivity.this, paypwd, new PayApi.PayCallback() {
						@Override
						public void onSuccess(int statusCode, String mgs, String content) {
							// Closed before the submit request, so a failing submit leaves only a
							// toast.
							dialog.dismiss();
							buyerId = InfoBuyerStorage.newInstance(PaymentActivity.this).getBuyerId();
							// 如果存在新的地址信息则收货地址id变为他
							if (mReceiveEntity != null) {
								receiveAddressId = mReceiveEntity.id;
							}
							OrderApi.getInstance().submitOrderFinal(PaymentActivity.this, isBalance, platFormPayId,
									zongmoney, receiveAddressId, orderNum, buyerId,
									new OrderApi.OrderPayCallback() {
										@Override
										public void onSuccess(int statusCode, String mgs, String url) {
											if (!StringUtils2.isEmpty(url)
													&& url.indexOf("_input_charset") >= 0
													&& url.length() > 0) {
												alipayCall(url);
											} else if (!StringUtils2.isEmpty(url) && (platFormPayId == 2)) {
												UnionPay.newInstance(PaymentActivity.this)
														.doStartUnionPayPlugin(url,
																getString(R.string.pay_union_mode));
											} else {
												InfoLogic.getInstance().toPaySucceedView(
														PaymentActivity.this, FROMCASHIERDESK);
												dialog.dismiss();
												setResult(Activity.RESULT_OK);
												finish();
											}
										}

										@Override
										public void onNetworkError() {
											ToastUtils.toastShow(PaymentActivity.this, R.string.toast_newpwd6);
										}

										@Override
										public void onFailure(int statusCode, String error_msg) {
											ToastUtils.toastShow(PaymentActivity.this, error_msg);
										}
									});
						}

						@Override
						public void onNetworkError() {
							ToastUtils.toastShow(PaymentActivity.this, R.string.search_net_error);
						}

						@Override
						public void onFailure(int statusCode, String error_msg) {
							ToastUtils.toastShow(PaymentActivity.this, error_msg);
						}
					});
				}
			}
		});
	}

	/** 余额支付 **/
	@Click(R.id.cashierdesk_checkbox1)
	public void cashierdesk_checkbox1() {
		// Taps are ignored when there is no positive balance.
		if (shengyuMoney > 0) {
			// Ticking balance resets platFormPayId to 0 and unticks both third-party boxes, so
			// with too little balance the user must pick one again afterwards.
			if (!ischeckbox1) {// 未选中余额支付
				// 余额支付
				ischeckbox1 = true;
				isBalance = 1;
				cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_p);
				platFormPayId = 0;
				if (ischeckbox2) {// 支付宝支付
					ischeckbox2 = false;
					cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
				}
				if (ischeckbox3) {// 银联支付
					ischeckbox3 = false;
					cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
				}

			} else {// 已选中
				// Unticking balance leaves any chosen third-party method as it is.
				ischeckbox1 = false;
				isBalance = 0;
				cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_n);
			}
		}
	}

	/** 支付宝 **/
	@Click(R.id.cashierdesk_checkbox2)
	public void cashierdesk_checkbox2() {
		// 付款总额大于余额，并且选中余额支付
		if ((zongmoney > shengyuMoney) && ischeckbox1) {
			// 切换支付宝选中状态
			if (!ischeckbox2) {
				platFormPayId = 1;
				ischeckbox2 = true;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_p);

			} else {
				// Unticking Alipay leaves platFormPayId at 0, which submitOrderFinal then rejects
				// unless balance alone covers the total.
				platFormPayId = 0;
				ischeckbox2 = false;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}
			// 取消银联
			if (ischeckbox3) {
				ischeckbox3 = false;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}

		} else {
			// 切换支付宝选中状态
			if (!ischeckbox2) {
				platFormPayId = 1;
				ischeckbox2 = true;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_p);

			} else {
				platFormPayId = 0;
				ischeckbox2 = false;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}

			// 余额不选中
			if (ischeckbox1) {
				ischeckbox1 = false;
				isBalance = 0;
				cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_n);
			}

			// 银联也不选中
			if (ischeckbox3) {
				ischeckbox3 = false;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}
		}

	}

	/** 银联 **/
	@Click(R.id.cashierdesk_checkbox3)
	public void cashierdesk_checkbox3() {
		// 付款总额大于余额，并且选中余额支付
		if ((zongmoney > shengyuMoney) && ischeckbox1) {
			// 切换银联选中状态
			if (!ischeckbox3) {
				platFormPayId = 2;
				ischeckbox3 = true;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_p);

			} else {
				platFormPayId = 0;
				ischeckbox3 = false;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}
			// 取消支付宝
			if (ischeckbox2) {
				ischeckbox2 = false;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}

		} else {
			// 切换银联选中状态
			if (!ischeckbox3) {
				platFormPayId = 2;
				ischeckbox3 = true;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_p);

			} else {
				platFormPayId = 0;
				ischeckbox3 = false;
				cashierdesk_checkbox3.setImageResource(R.drawable.btn_single_box_n);
			}

			// 余额不选中
			if (ischeckbox1) {
				ischeckbox1 = false;
				isBalance = 0;
				cashierdesk_checkbox1.setImageResource(R.drawable.btn_single_box_n);
			}

			// 支付宝也不选中
			if (ischeckbox2) {
				ischeckbox2 = false;
				cashierdesk_checkbox2.setImageResource(R.drawable.btn_single_box_n);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning without data, for example from the password screen with no result, leaves this
		// screen as it is.
		if (data == null) {
			return;
		}

		String msg = "";
		// The UnionPay plugin reports "success", "fail" or "cancel" in the "pay_result" extra,
		// compared case-insensitively.
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			InfoLogic.getInstance().toPaySucceedView(PaymentActivity.this, FROMCASHIERDESK);
			finish();

		} else if (str.equalsIgnoreCase("fail")) {
			// Result code 6 is what the Alipay failure branch in mHandler also sets.
			setResult(6);
			InfoLogic.getInstance().toPayFailView(PaymentActivity.this, FROMCASHIERDESK);
			finish();
		} else if (str.equalsIgnoreCase("cancel")) {
			InfoLogic.getInstance().toPayFailView(PaymentActivity.this, FROMCASHIERDESK);
			finish();
		}

		// finish() does not return from this method, so this notice is built with the empty msg
		// and shown after every branch above.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("支付结果通知");
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void alipayCall(String url) {
		// The whole url string is printed to standard output before it is passed to the SDK.
		String pay_url = url;
		System.out.println("支付宝参数： " + pay_url);
		final String orderInfo = pay_url;
		try {
			// AliPay.pay blocks until the payment finishes, so it runs on a worker thread and
			// posts its result to mHandler for handling on the main thread.
			Thread payThread = new Thread() {
				@Override
				public void run() {
					// 构造AliPay对象
					AliPay alipay = new AliPay(PaymentActivity.this, mHandler);
					// 调用支付接口
					String result = alipay.pay(orderInfo);

					Message msg = new Message();
					msg.what = RQF_PAY;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};
			payThread.start();

		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(this, "remote_call_failed", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Not called anywhere in this class.
	 */
	void updateOrderStatus(String orderId) {
	}

	@Override
	protected void onRestart() {
		// 获取本地
		mReceiveEntity = InfoReceiveStorage.getInstance().getReceiveEntity();
		if (mReceiveEntity != null) {
			receiveName.setText(mReceiveEntity.receiveName + "\t\t"
					+ mReceiveEntity.tel);
			receiveEmail.setText(mReceiveEntity.email);
			receiveAddress.setText(mReceiveEntity.province + " " + mReceiveEntity.city + " "
					+ mReceiveEntity.county);
			// Unlike initView, the postcode is not added here.
			receiveAddressDetail.setText(mReceiveEntity.detailAddress);
			if (mReceiveEntity.isUploadCer == 1) {
				payment_tv.setText(getString(R.string.order_receive_yishangchuan));
				payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_p);
			} else {
				payment_tv.setText(getString(R.string.cashierdesk_weishangchuan));
				payment_tv.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_n);
			}
			// Hiding the add-address row is what allows submitOrderFinal to proceed with the new
			// address.
			cashierdesk_addAddress.setVisibility(View.GONE);
			cashierdesk_sangou4.setVisibility(View.VISIBLE);
			payment_tv.setVisibility(View.VISIBLE);
		}
		super.onRestart();
	}

	/**
	 * Created while the activity is built on the main thread, so its messages are handled there
	 * and may touch views and start activities.
	 */
	Handler mHandler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			// Wraps the raw string returned by AliPay.pay so its status and message can be read.
			Result result = new Result((String) msg.obj);
			switch (msg.what) {
			case RQF_PAY:
				// A status of "9000" goes to the success view; every other status shows the
				// message, sets result code 6 and opens the fail view.
				if (result.getResultStatus().equals("9000")) {
					mProgressDialog = new ProgressDialog(PaymentActivity.this);
					mProgressDialog.setCanceledOnTouchOutside(false);// 失去焦点不被销毁
					mProgressDialog.setCancelable(false);// 不可取消
					mProgressDialog.setMessage("正在提交数据...");
					mProgressDialog.show();
					InfoLogic.getInstance().toPaySucceedView(PaymentActivity.this, FROMCASHIERDESK);
					finish();
				} else {
					Toast.makeText(PaymentActivity.this, result.getResult(), Toast.LENGTH_SHORT).show();
					setResult(6);
					InfoLogic.getInstance().toPayFailView(PaymentActivity.this, FROMCASHIERDESK);
					finish();
				}
				break;
			// The Alipay thread here only posts RQF_PAY, so this case handles messages from
			// elsewhere and shows the result text only.
			case 2:
				Toast.makeText(PaymentActivity.this, result.getResult(), Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

}
