/*
 * Checkout screen that takes the purchase either from its launch intent or from an existing order,
 * lets the user choose how to pay, and submits the payment. The "order_to_cashierdesk" preference
 * picks the path in initViews, loadPayInfo and submitOrder, and onDestroy resets it to false. The
 * three toggle methods keep payMode, deductType and the check icons in step. Submitting starts
 * with a pay-secret check; submitOrder then validates the phone and either opens the password
 * dialog or calls submitPayment. A countdown shows the time left, and onActivityResult maps the
 * returned result to a result screen.
 */
package com.weldavio.zxht.ui.pay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.dialog.PayPwdDialogFactory;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.widget.timer.TimerEventListner;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

// 收银台
@EActivity(R.layout.cashierdesk_layout)
public class CashierDeskActivity extends BaseActivity {

    private static final int SECOND_TYPE = 2;

    private static final int FIRST_TYPE = 1;

    private static final int PAY_FLAG = 100001;

    ProgressDialog progressDialog;
    @ViewById
    TextView priceText;
    @ViewById
    TextView titleText;
    @ViewById
    TimerTextView countdownTimer;
    @ViewById
    TextView totalText;

    /**
     * 1 for a direct purchase, 3 when paying an existing order; it is passed to the success and
     * failure screens.
     */
    int payType = FIRST_TYPE;
    // 订单编号
    String orderNum = "";
    /**
     * Compared with totalPrice by the toggles and by submitOrder; while it is 0, toggleDeduct does
     * nothing.
     */
    double balance = 0;
    /**
     * Written to payMode and deductType as 0 whenever an option is cleared.
     */
    private final int unused = 0;
    @ViewById
    TextView countText;
    @ViewById
    EditText nameEdit;
    String payTag;
    @ViewById
    TextView hintText;
    @ViewById
    ImageView checkBoxDeduct;
    @ViewById
    ImageView checkBoxWallet;
    @ViewById
    ImageView checkBoxCoupon;
    @ViewById
    Button submitButton;
    @ViewById
    TextView tipText;
    @ViewById
    EditText phoneEdit;
    String count;
    private long customerId;
    private double payAmount;
    private String name;
    private String phone;
    private boolean deductChecked = false;
    private boolean walletChecked = false;
    private boolean couponChecked = false;
    /**
     * 900000 ms, the 15 minutes used on the direct path; the order path replaces it with the
     * intent's timeout extra, or 0 if that extra is missing.
     */
    private long timeoutMillis = 15 * 60 * 1000;
    // 抵扣的具体类型
    private int deductType = 0;
    // 支付类型参数(1、2，0为未勾选)
    int payMode = 0;
    // 需要支付的总金额
    Double totalPrice = 0.0;
    // 商品ID
    long directProductId = 0;
    // 收银台倒计时监听
    TimerEventListner timerListener = new CashierTimerListener(this);
    Handler handler = new PayResultHandler(this);
    private int couponId = 0;

    // 账户变更监听
    AccountChangeListener accountListener = new CashierDeskFinishListener(this);
    /**
     * Kept in fields so the password dialog and its input stay reachable through this activity
     * after showPasswordDialog returns.
     */
    Dialog dialog;
    EditText passwordInput;

    @AfterViews
    public void initViews() {
        // Registered here and removed in onDestroy, so the listener lives only as long as this
        // screen.
        AccountChangeNotifier.getInstance().addListener(accountListener);
        // 默认选择
        payMode = 1;
        // Wallet starts selected with payMode 1, matching its checked icon.
        walletChecked = true;
        checkBoxWallet.setImageResource(R.drawable.btn_single_box_p);
        // The preference set to true marks a launch from order details; onDestroy sets it back to
        // false.
        if (PrefsUtil.getBoolean(getApplicationContext(), "order_to_cashierdesk", false)) {
            // 从订单详情到收银台支付
            payType = 3;
            orderNum = getIntent().getStringExtra("orderNum");
            timeoutMillis = getIntent().getLongExtra("timeout"
                    , 0);

        } else {
            payType = FIRST_TYPE;
            // 到收银台支付
            count = getIntent().getStringExtra("count");
            payAmount = getIntent().getDoubleExtra("dispot"
                    , 0);
            directProductId = getIntent().getLongExtra("directProductId"
                    , 0);
            specification = getIntent().getStringExtra("specificationDescriber");
            priceText.setText(StringUtils2.getString(this,
                    R.string.search_rmb_symbol) + payAmount);
            countText.setText(count + getString(R.string.cashierdesk_shuliangnumber));
            // Total is unit price times count, shown with two decimals: 12.5 and count "3" give
            // 37.5, shown as 37.50. A null or non-numeric count makes parseLong throw.
            totalPrice = payAmount * Long.parseLong(count);
            totalText.setText(StringUtils2.getString(this,
                    R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(totalPrice));
        }
        loadPayInfo();
        // 默认15分钟
        countdownTimer.setTime(timeoutMillis,
                StringUtils2.getString(this,
                        R.string.cashierdesk_shengyutime),
                TimerTextView.MINUTES,
                0);
        countdownTimer.addObserve(timerListener);

    }

    String specification;

    /**
     * Requests the order's parameters on the order path, or the cashier desk data otherwise; the
     * result goes to the matching callback.
     */
    private void loadPayInfo() {
        // 从订单详情到收银台支付
        if (PrefsUtil.getBoolean(getApplicationContext(), "order_to_cashierdesk", false)) {
            OrderApi.getInstance().loadOrderParam(CashierDeskActivity.this, orderNum,
                    new CashierOrderCallback(this));
        } else {
            PayApi.getInstance().loadCashierDesk(CashierDeskActivity.this,
                    new CashierAmountCallback(this));
        }

    }

    @Click(R.id.model_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Toggles balance deduction, only when balance is above 0. Turning it on clears payMode and
     * unchecks wallet and coupon. Turning it off resets deductType but leaves payMode at 0, so no
     * method stays selected.
     */
    @Click(R.id.cashierdesk_deduct)
    public void toggleDeduct() {
        if (balance > 0) {
            if (!deductChecked) {
                deductChecked = true;
                deductType = 1;
                checkBoxDeduct.setImageResource(R.drawable.btn_single_box_p);
                payMode = unused;
                if (walletChecked) {
                    walletChecked = false;
                    checkBoxWallet.setImageResource(R.drawable.btn_single_box_n);
                }
                if (couponChecked) {
                    couponChecked = false;
                    checkBoxCoupon.setImageResource(R.drawable.btn_single_box_n);
                }
            } else {
                deductChecked = false;
                deductType = unused;
                checkBoxDeduct.setImageResource(R.drawable.btn_single_box_n);
            }
        }
    }

    /**
     * Toggles wallet payment (payMode 1 or 0) and always unchecks the coupon, so wallet and coupon
     * never stay checked together.
     */
    @Click(R.id.cashierdesk_wallet)
    public void toggleWallet() {
        // Deduction stays checked only when it cannot cover the total. With total 100, balance 30
        // and deduct on, deduct is kept beside the wallet; a total of 20 would clear it.
        if (totalPrice > balance && deductChecked) {
            if (!walletChecked) {
                payMode = 1;
                walletChecked = true;
                checkBoxWallet.setImageResource(R.drawable.btn_single_box_p);

            } else {
                payMode = unused;
                walletChecked = false;
                checkBoxWallet.setImageResource(R.drawable.btn_single_box_n);

            }
            if (couponChecked) {
                couponChecked = false;
                checkBoxCoupon.setImageResource(R.drawable.btn_single_box_n);
            }
        } else {
            if (!walletChecked) {
                payMode = 1;
                walletChecked = true;
                checkBoxWallet.setImageResource(R.drawable.btn_single_box_p);

            } else {
                payMode = unused;
                walletChecked = false;
                checkBoxWallet.setImageResource(R.drawable.btn_single_box_n);

            }
            if (deductChecked) {
                deductChecked = false;
                deductType = unused;
                checkBoxDeduct.setImageResource(R.drawable.btn_single_box_n);
            }
            if (couponChecked) {
                couponChecked = false;
                checkBoxCoupon.setImageResource(R.drawable.btn_single_box_n);
            }
        }
    }

    /**
     * Mirror of toggleWallet for the coupon option: it uses payMode 2 and unchecks the wallet.
     */
    @Click(R.id.cashierdesk_coupon)
    public void toggleCoupon() {
        // Same rule as in toggleWallet: deduction is kept only when totalPrice exceeds balance and
        // deduction is already checked.
        if (totalPrice > balance && deductChecked) {
            if (!couponChecked) {
                payMode = 2;
                couponChecked = true;
                checkBoxCoupon.setImageResource(R.drawable.btn_single_box_p);
            } else {
                payMode = unused;
                couponChecked = false;
                checkBoxCoupon.setImageResource(R.drawable.btn_single_box_n);
            }
            if (walletChecked) {
                walletChecked = false;
                checkBoxWallet.setImageResource(R.drawable.btn_single_box_n);
            }
        } else {
            if (!couponChecked) {
                payMode = 2;
                couponChecked = true;
                checkBoxCoupon.setImageResource(R.drawable.btn_single_box_p);
            } else {
                payMode = unused;
                couponChecked = false;
                checkBoxCoupon.setImageResource(R.drawable.btn_single_box_n);
            }
            if (deductChecked) {
                deductChecked = false;
                deductType = unused;
                checkBoxDeduct.setImageResource(R.drawable.btn_single_box_n);
            }
            if (walletChecked) {
                walletChecked = false;
                checkBoxWallet.setImageResource(R.drawable.btn_single_box_n);
            }
        }
    }

    // 提交订单

    @Click(R.id.cashier_btnkdj)
    public void onSubmitClick() {
        // Payment always starts with the pay-secret check, whose outcome is handled by
        // CashierPayPasswordCallback.
        startPaySecretCheck();
    }

    /**
     * Validates and routes a submission for a logged-in buyer. It reads the trimmed name and phone
     * and the buyer id, and rejects an empty phone or one under 6 characters. It then either opens
     * the password dialog for deduction, or submits directly for wallet or coupon alone. Each
     * rejected case shows a toast and sends nothing; a guest gets the login prompt.
     */
    final void submitOrder() {
        if (InfoBuyerStorage.getInstance(CashierDeskActivity.this).isLoggedIn()) {
            name = nameEdit.getText().toString().trim();
            phone = phoneEdit.getText().toString().trim();
            customerId = InfoBuyerStorage.getInstance(CashierDeskActivity.this).getBuyerId();
            if (StringUtils2.isEmpty(phone)) {
                ToastUtil.showToast(CashierDeskActivity.this,
                        getString(R.string.pay_nullphone));
            } else if (phone.length() < 6) {
                ToastUtil.showToast(CashierDeskActivity.this,
                        getString(R.string.addreceive_phonelenght));
            } else if (deductChecked) {
                // 抵扣金额不足时 检验是否选择了其他支付方式
                if (totalPrice <= balance) {
                    // Deduction covers the whole total here, so no other method is needed; a total
                    // of 20 against a balance of 30 lands here.
                    showPasswordDialog();
                } else if (walletChecked || couponChecked) {
                    showPasswordDialog();
                } else {
                    ToastUtil.showToast(CashierDeskActivity.this,
                            R.string.pay_zhqxgxfs);
                }
            } else if (walletChecked || couponChecked) {
                // Without deduction no password dialog is shown; submitPayment receives the order
                // number on the order path and an empty string on the direct path.
                if (PrefsUtil.getBoolean(getApplicationContext(), "order_to_cashierdesk",
                        false)) {
                    submitPayment(orderNum);
                } else {
                    submitPayment("");
                }
            } else {
                ToastUtil.showToast(CashierDeskActivity.this, R.string.pay_tishi_xz);
            }
        } else {
            new LoginPrompt().showPrompt(CashierDeskActivity.this);
        }
    }

    /**
     * Sends the form and selection state in one request, with the reply handled by
     * CashierPayCallback. name, phone and customerId are set only in submitOrder, so they hold the
     * values from the last submitOrder call.
     */
    public void submitPayment(String payPwd) {
        PayApi.getInstance().submitOrder(CashierDeskActivity.this, name, phone, deductType,
                payMode, totalPrice,
                "" + count, directProductId, 0, customerId, couponId, specification, payPwd, new CashierPayCallback(this));
    }

    private void startPaySecretCheck() {
        PayApi.getInstance().checkPaySecret(getApplicationContext(), new CashierPayPasswordCallback(this));
    }

    /**
     * 显示支付密码输入框
     */
    private void showPasswordDialog() {
        // The factory builds the pay-password dialog; its input and its return button are looked
        // up by id inside it.
        dialog = new PayPwdDialogFactory().createDialog(CashierDeskActivity.this);//创建交易密码对话框
        passwordInput = (EditText) dialog.findViewById(R.id.dwp_txt_content);//交易密码
        // The listener receives this activity, which holds dialog and passwordInput in fields.
        dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new CashierPwdConfirmClickListener(this));//重新返回
    }

    // 打开支付宝

    final void openAlipay(final String rechargePara) {
        Logger.verbose("CashDeskActivity", "支付宝参数： " + rechargePara);

        try {
            // The payment runnable runs on a new thread. The catch covers only building and
            // starting that thread, because exceptions thrown inside run happen on the other
            // thread.
            Runnable alipay = new CashierAlipayPayRunnable(this, rechargePara);
            Thread alipayThread = new Thread(alipay);
            alipayThread.start();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CashierDeskActivity.this, "remote_call_failed", Toast.LENGTH_SHORT).show();
        }
    }

    void onPayCallback(String response) {

    }

    /**
     * Handles the payment control's result, compared ignoring case: "success" opens the success
     * screen, and "fail" or "cancel" opens the failure screen; each then finishes. Any other
     * value, or null data, leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            //获取支付控件返回字符串:success、fail、cancel 分别代表支付成功、支付失败、支付取消
            String payResult = data.getExtras().getString("pay_result");
            if (payResult.equalsIgnoreCase("success")) {
                //支付成功
                InfoLogic.getInstance().showPaySucceedState(CashierDeskActivity.this, payType);
                finish();
            } else if (payResult.equalsIgnoreCase("fail")) {
                //支付失败
                InfoLogic.getInstance().showPayFailState(CashierDeskActivity.this, payType);
                finish();
            } else if (payResult.equalsIgnoreCase("cancel")) {
                //取消支付
                InfoLogic.getInstance().showPayFailState(CashierDeskActivity.this, payType);
                finish();
            }

            // super.onActivityResult runs only inside the non-null branch.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the preference makes the next launch take the direct-purchase path unless the
        // caller sets it again.
        PrefsUtil.putBoolean(getApplicationContext(), "order_to_cashierdesk", false);
        //取消账户变更监听
        AccountChangeNotifier.getInstance().removeListener(accountListener);
        super.onDestroy();
    }

}
