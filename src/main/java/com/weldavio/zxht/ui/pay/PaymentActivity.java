/*
 * Runs a checkout screen in one of three modes: the "order_to_paymentfinal" preference flag mode,
 * the "order_to_payment" flag mode for an existing order, or direct purchase when neither flag is
 * set. initPaymentState sets titles and visibility for the mode, then loadOrderDetails asks
 * OrderApi for matching data through a listener holding this activity. Listeners such as
 * PaymentOrderLoadCallback store order and redraw through refreshPriceViews and
 * updateAddressVisibility. Three toggles keep the balance and the two pay options consistent
 * through shared flags plus payMethod and payMethodType. submitPayment then opens the password
 * dialog or sends the payment, and onDestroy clears both flags.
 */
package com.weldavio.zxht.ui.pay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.dialog.PayPwdDialogFactory;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.ui.info.order.OrderInfo;
import com.weldavio.zxht.ui.info.receive.ReceiveInfo;
import com.weldavio.zxht.ui.info.receive.SelectedReceiveAddress;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.payment_layout)
public class PaymentActivity extends BaseActivity {
	
	/**
	 * These views are all null until PaymentActivity_.onViewChanged runs after setContentView, so
	 * no method here may use them before initPaymentState is called.
	 */
	@ViewById
	TextView balanceText, totalAmountText, uploadStatusText;
	
	@ViewById
	TextView receiveNameText, receiveEmailText, receiveAddressText, receiveAddressDetailText;
	
	@ViewById
	TextView totalPriceText;
	
	@ViewById
	TimerTextView countdownTimer;
	
	@ViewById
	ImageView editImage;
	
	@ViewById
	RelativeLayout addAddressLayout, hasAddressLayout;
	
	@ViewById
	ImageView firstOptionCheckBox, secondOptionCheckBox, balanceCheckBox;
	
	@ViewById
	RelativeLayout paymentOptionLayout;
	
	@ViewById
	TextView tipText, titleText;
	
	@ViewById
	Button submitButton;
	
	/**
	 * Values stored in payMethodType for the two external options; 0 means neither is chosen, for
	 * example after a deselect or after balance is selected.
	 */
	private static final int FIRST_OPTION = 1;
	
	private static final int SECOND_OPTION = 2;
	
    private final String logTag = "PaymentActivity";
    
    /**
     * Sent by both submit calls; PaymentOrderLoadCallback seeds it from the loaded order, and
     * submitPayment overwrites it with the address picked in onRestart when there is one.
     */
    long receiveAddressId;
    
    /**
     * Handed to the success or failure screen in onActivityResult; initPaymentState sets 3 for
     * both flag-driven modes and 2 for direct purchase.
     */
    int orderType = 2;
    
    /**
     * The toggles never leave firstOptionSelected and secondOptionSelected both true, and balance
     * pairs with one option only when totalPrice is greater than balance.
     */
    private boolean balanceSelected = false;
    
    private boolean firstOptionSelected = false;
    
    private boolean secondOptionSelected = false;
    
    ReceiveInfo receiveAddressItem;
    
    /**
     * 1 while balance is selected and 0 otherwise; it goes unchanged into both payOrder and
     * requestPayment.
     */
    int payMethod = 0;
    
    /**
     * Holds FIRST_OPTION, SECOND_OPTION or 0, mirroring whichever option flag was last switched
     * on.
     */
    int payMethodType = 0;
    
    Double dispotPrice = 0.0;
    
    OrderInfo order;
    
    /**
     * Nothing in this class assigns it, so it stays 0.0 unless a listener holding this activity
     * sets it; the toggles and submitPayment compare it with balance.
     */
    double totalPrice = 0.0;
    
    long productCount, directProductId;
    
    String specificationDescriber;
    
    long askToBuyId;
    
    Dialog payDialog;
    
    EditText passwordInput;
    
    ProgressDialog progressDialog;
    
    String orderNum;
    
    long orderId;
    
    /**
     * Copied from order.leftMoney in refreshPriceViews; while it is still 0.0,
     * onBalanceToggleClick does nothing.
     */
    private double balance = 0.0;
    
    int payType;
    
    private static final int REQUEST_CODE_PAY = 100001;
    
    private final int refreshMessageId = 10;
    
    /**
     * Message 10 (refreshMessageId) sent here makes PaymentHandler reload the order with
     * orderToPayAll.
     */
    Handler refreshHandler = new PaymentHandler(this);
    
    Handler pollHandler = new PaymentResultHandler(this);
    
    /**
     * Called by PaymentActivity_.onViewChanged once the layout exists. It starts with the first
     * option selected, then tests the final-payment flag before the order flag, so that mode wins
     * if both flags are set.
     */
    @AfterViews
    public void initPaymentState(){
    	
    	this.payMethodType = FIRST_OPTION;
    	firstOptionSelected = true;
    	firstOptionCheckBox.setImageResource(R.drawable.btn_single_box_p);
    	// 尾款支付
    	if(PrefsUtil.getBoolean(getApplicationContext(), "order_to_paymentfinal", false)){
    		orderType = 3;
    		titleText.setText(getString(R.string.order_nopay_weikuan));
    		submitButton.setText(getString(R.string.order_nopay_weikuan));
    		
    		// A missing "orderId" extra leaves orderId at 0, and that value is still sent to
    		// toPayAll.
    		orderId = getIntent().getLongExtra("orderId",0);
    		orderNum = getIntent().getStringExtra("orderNum");
    		
    		// Only this mode shows the option layout and tip; the other two modes hide them.
    		paymentOptionLayout.setVisibility(View.VISIBLE);
    		tipText.setVisibility(View.VISIBLE);
    		
    	}
    	// 订单付款
    	else if(PrefsUtil.getBoolean(getApplicationContext(), "order_to_payment", false)){
    		orderType = 3;
    		orderId = getIntent().getLongExtra("orderId",0);
    		// This mode reads the count from the "productNum" extra, while direct purchase reads
    		// it from "count" in loadOrderDetails.
    		productCount = getIntent().getLongExtra("productNum", 0);
    		orderNum = getIntent().getStringExtra("orderNum");
    		titleText.setText(getString(R.string.payment_title));
    		submitButton.setText(getString(R.string.orderment_fukuan));
    		paymentOptionLayout.setVisibility(View.GONE);
    		tipText.setVisibility(View.GONE);
    	} else {
    		orderType = 2;
    		titleText.setText(getString(R.string.payment_title));
    		submitButton.setText(getString(R.string.orderment_fukuan));
    		paymentOptionLayout.setVisibility(View.GONE);
    		tipText.setVisibility(View.GONE);
    	}
    	
    	loadOrderDetails();
    }
    
    /**
     * Tests the flags in the same order as initPaymentState, so the request always matches the
     * mode chosen there. Each branch passes a different listener that receives this activity.
     */
    private void loadOrderDetails(){
    	
    	// 订单支付
    	if(PrefsUtil.getBoolean(getApplicationContext(), "order_to_paymentfinal", false)){
    		OrderApi.getInstance().toPayAll(this, orderId, new OrderLoadListener(this));
    	}
    	// 支付
    	else if(PrefsUtil.getBoolean(getApplicationContext(), "order_to_payment", false)){
    		OrderApi.getInstance().loadOrderPayParam(this, orderNum, new OrderUpdateListener(this));
    	} else {
	        // Direct-purchase extras are read only here, with 0, 2 or null as defaults. In the
	        // other modes they stay unset and requestPayment sends them as 0 or null.
	        dispotPrice = getIntent().getDoubleExtra("dispot", 0);
	        productCount = getIntent().getLongExtra("count", 0);
	        directProductId = this.getIntent().getLongExtra("directProductId", 0);
	        payType = getIntent().getIntExtra("type", 2);
	        specificationDescriber = getIntent().getStringExtra("specificationDescriber");
	        askToBuyId = getIntent().getLongExtra("askToBuyId", 0);
	        OrderApi.getInstance().toPayProductAll(this, directProductId, productCount, specificationDescriber, new OrderPriceListener(this));
    	}
    }
    
    /**
     * Requires order to be non-null. The address counts as present only if detailAddress, city,
     * county, receiveName and tel are all non-empty; province, email and postCode are not checked.
     * A visible addAddressLayout makes submitPayment refuse to pay.
     */
    public void updateAddressVisibility(){
        if (!StringUtils2.isEmpty(order.detailAddress) && !StringUtils2.isEmpty(order.city) && !StringUtils2.isEmpty(order.county) && !StringUtils2.isEmpty(order.receiveName)
                && !StringUtils2.isEmpty(order.tel)) {
            addAddressLayout.setVisibility(View.GONE);
            hasAddressLayout.setVisibility(View.VISIBLE);
            uploadStatusText.setVisibility(View.VISIBLE);
        }
        else {
            addAddressLayout.setVisibility(View.VISIBLE);
            hasAddressLayout.setVisibility(View.GONE);
            uploadStatusText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Requires order to be non-null. The countdown starts only in final-payment mode.
     */
    final void refreshPriceViews(){
    	//倒计时（剩余交易时间内）
        if (PrefsUtil.getBoolean(getApplicationContext(), "order_to_paymentfinal", false)) {
        	countdownTimer.setTime(order.timeout, StringUtils2.getString(this,R.string.cashierdesk_shengyutime), TimerTextView.LEFT4, 0);
        }
    	// From here on, balance gates the balance toggle and the "totalPrice <= balance" test in
    	// submitPayment.
    	balance = order.leftMoney;
    	// DecimalFormat("0.00") always shows two decimals, so a totalPrice of 7 is shown as
    	// "7.00".
    	totalPriceText.setText(getString(R.string.search_rmb_symbol)+new DecimalFormat("0.00").format(totalPrice));
    	balanceText.setText(getString(R.string.search_rmb_symbol)+StringUtils2.formatDecimal(order.leftMoney, 2));
    	
        // Name and phone share one line, separated by two tab characters.
        receiveNameText.setText(order.receiveName + "\t\t" + order.tel);
        receiveNameText.setSelected(true);
		// An isUploadCer of 1 means uploaded. Any other value shows the not-uploaded state.
		if( order.isUploadCer == 1){
			uploadStatusText.setText(getString(R.string.order_receive_yishangchuan));
			uploadStatusText.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_p);
		}
		else{
			uploadStatusText.setText(getString(R.string.cashierdesk_weishangchuan));
			uploadStatusText.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_n);
		}
        receiveEmailText.setText(order.email);
        receiveAddressText.setText(order.province + " " + order.city + " " + order.county);
        receiveAddressDetailText.setText(order.detailAddress + "("+ order.postCode + ")");
        totalAmountText.setText(getString(R.string.search_rmb_symbol)+new DecimalFormat("0.00").format(totalPrice));
    }
    
    @Click(R.id.cashierdesk_addAddress)
    public void onAddressClick(){
        InfoLogic.getInstance().openReceiveInfoAdd(this, true, true);
    }
    
    /**
     * Editing works only when an address is shown, that is when addAddressLayout is not visible;
     * otherwise a toast appears. A logged-out user gets the login prompt instead.
     */
    @Click(R.id.cashierdesk_bianji)
    public void onEditAddressClick(){
        if (addAddressLayout.getVisibility() != View.VISIBLE) {
            if(InfoBuyerStorage.getInstance(this).isLoggedIn()) {
                InfoLogic.getInstance().openReceiveInfoFromPay(this, true);
            } else {
                new LoginPrompt().showPrompt(this);
            }
        } else {
            ToastUtil.showToast(this, R.string.infochangereceive_zanwu);
        }
    }
    
    /**
     * The submit button does not pay directly. It first asks PayApi about the pay password and
     * continues in PayPasswordCallback.
     */
    @Click(R.id.cashierdesk_xiadan)
    public void onPayInfoClick(){
        requestPaySecretCheck();
    }
    
    /**
     * Runs these checks in order: selected address id, order loaded, address present, logged in.
     * For example, with balance 50, total 80 and only balance selected, a toast asks for another
     * method; adding the first option then opens the password dialog.
     */
    final void submitPayment(){
    	
    	// Copying the id first lets an address picked in onRestart replace the one that came with
    	// the loaded order.
    	if(receiveAddressItem!=null){
    		this.receiveAddressId = receiveAddressItem.id;
    	}
    	
    	if(order==null){
    		ToastUtil.showToast(getApplicationContext(), "支付信息不完整，请稍后重试！");
    		return;
    	}
    	
        // Blocks payment while no complete address is shown (see updateAddressVisibility).
        if (addAddressLayout.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getApplicationContext(), "请先配置收货地址！");
            return;
        }
    	
		if( InfoBuyerStorage.getInstance(this).isLoggedIn()) {
	    	if(balanceSelected){
				// A sufficient balance goes straight to the password dialog, even if an option is
				// also selected.
				if(totalPrice<=balance){
					showPasswordDialog();
				}else{
					if(!firstOptionSelected && !secondOptionSelected) {
						//可选金额小于订单总额时请再选择一种支付方式
						ToastUtil.showToast(this, R.string.pay_zhqxgxfs);
					} else {
						showPasswordDialog();
					}
				}
			}else{
				// 采购单付款 及 支付
				if(!firstOptionSelected && !secondOptionSelected){
					// 请选择一支付方式
        			ToastUtil.showToast(this, R.string.pay_tishi_xz);
				}else{
		        	if(receiveAddressItem != null) {
		        		this.receiveAddressId = receiveAddressItem.id;
		        	}
	                // Without balance, the mode decides the call: final-payment mode uses
	                // payOrder, order mode sends orderNum, and direct purchase sends an empty
	                // string.
	                if(PrefsUtil.getBoolean(getApplicationContext(), "order_to_paymentfinal", false)){
	                    payOrder();
	                } else if(PrefsUtil.getBoolean(getApplicationContext(), "order_to_payment", false)){
	                    requestPayment(orderNum);
	                } else {
	                    requestPayment("");
	                }
				}
			}
		} else {
		    new LoginPrompt().showPrompt(this);
		}
    }
    
    /**
     * Sends the final-payment request with orderNum; the result goes to an OrderSubmitListener
     * holding this activity.
     */
    public void payOrder(){
    	OrderApi.getInstance().submitOrderFinal(this, payMethod, payMethodType, totalPrice, receiveAddressId, orderNum, new OrderSubmitListener(this));
    }
    
	/**
	 * totalPrice is sent through string concatenation and not formatted, so 80.0 goes out as
	 * "80.0". The direct-purchase fields go along in every mode.
	 */
	public void requestPayment(String password){
		PayApi.getInstance().submitOrderPay(this, payMethod, payMethodType, totalPrice+"", receiveAddressId, productCount, directProductId, payType, 0, specificationDescriber, askToBuyId, password, new PaymentCallback(this));
	}
	
	/**
	 * The result is handled by PayPasswordCallback, which receives this activity.
	 */
	private void requestPaySecretCheck(){
		PayApi.getInstance().checkPaySecret(getApplicationContext(), new PayPasswordCallback(this));
	}
	
	/**
	 * The dialog's layout must contain dwp_txt_content and dwp_btn_return. passwordInput is kept
	 * in a field for PayPwdConfirmClickListener, and a missing return button throws a
	 * NullPointerException here.
	 */
	private void showPasswordDialog(){
    	payDialog = new PayPwdDialogFactory().createDialog(this);
    	passwordInput = (EditText) payDialog.findViewById(R.id.dwp_txt_content);
	    payDialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new PayPwdConfirmClickListener(this));
	}
	
    /**
     * If balance is selected but short (totalPrice > balance), the first option toggles as a
     * top-up beside balance and only the second option is cleared. Otherwise it toggles on its own
     * and clears balance too. For example, with balance 50 and total 80, a tap gives balance plus
     * first; with balance 100, first replaces balance.
     */
    @Click(R.id.cashierdesk_checkbox2)
    public void onFirstOptionToggleClick(){
    	
    	if(totalPrice>balance && balanceSelected){
    		if(!firstOptionSelected){
    	    	payMethodType = FIRST_OPTION;
    			firstOptionSelected = true;
    			firstOptionCheckBox.setImageResource(R.drawable.btn_single_box_p);
    		}else{
    			payMethodType = 0;
    			firstOptionSelected = false;
    			firstOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
    		
    		if(secondOptionSelected){
    			secondOptionSelected = false;
    			secondOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
    	}else{
    		if(!firstOptionSelected){
    	    	payMethodType = FIRST_OPTION;
    			firstOptionSelected = true;
    			firstOptionCheckBox.setImageResource(R.drawable.btn_single_box_p);
    		}else{
    			payMethodType = 0;
    			firstOptionSelected = false;
    			firstOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}

    		if(balanceSelected){
    			balanceSelected = false;
    			payMethod = 0;
    			balanceCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
    		if(secondOptionSelected){
    			secondOptionSelected = false;
    			secondOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
        }
    }
    
    /**
     * Mirrors onFirstOptionToggleClick with the roles of the two options swapped.
     */
    @Click(R.id.cashierdesk_checkbox3)
    public void onSecondOptionToggleClick(){
    	
    	if(totalPrice>balance && balanceSelected){
    		if(!secondOptionSelected){
    	    	payMethodType = SECOND_OPTION;
    			secondOptionSelected = true;
    			secondOptionCheckBox.setImageResource(R.drawable.btn_single_box_p);
    		}else{
    			payMethodType = 0;
    			secondOptionSelected = false;
    			secondOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
    		
    		if(firstOptionSelected){
    			firstOptionSelected = false;
    			firstOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
    	}else{
    		if(!secondOptionSelected){
    	    	payMethodType = SECOND_OPTION;
    			secondOptionSelected = true;
    			secondOptionCheckBox.setImageResource(R.drawable.btn_single_box_p);
    		}else{
    			payMethodType = 0;
    			secondOptionSelected = false;
    			secondOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
    		
    		if(balanceSelected){
    			balanceSelected = false;
    			payMethod = 0;
    			balanceCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
    		if(firstOptionSelected){
    			firstOptionSelected = false;
    			firstOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
        }
    }
    
    
    /**
     * Does nothing while balance is 0 or less, which includes the time before the order loads.
     */
    @Click(R.id.cashierdesk_checkbox1)
    public void onBalanceToggleClick(){
    	
    	if( balance > 0 ){
    		if(!balanceSelected){
    			balanceSelected = true;
    			payMethod = 1;
    			balanceCheckBox.setImageResource(R.drawable.btn_single_box_p);
    			// Selecting balance clears both options even when the balance is short; the user
    			// then picks one again, and the short-balance branch of the option toggles keeps
    			// balance selected.
    			payMethodType = 0;
    			
    			if(firstOptionSelected){
    				firstOptionSelected = false;
    				firstOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    			}
    			
    			if(secondOptionSelected){
    				secondOptionSelected = false;
    				secondOptionCheckBox.setImageResource(R.drawable.btn_single_box_n);
    			}
    			
    		}else{
    			balanceSelected = false;
    			payMethod = 0;
    			balanceCheckBox.setImageResource(R.drawable.btn_single_box_n);
    		}
    	}
    }

    @Click(R.id.btnReturn)
    public void onBackClick()
    {
        this.finish();
    }
    
    /**
     * Acts only when data is non-null. "pay_result" is compared ignoring case. Both "fail" and
     * "cancel" show the failure state, and any other value leaves the activity open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	if(data!=null){
	        /* pay_result：支付结果，
	         * success ：支付成功 ，fail ：支付失败 ，cancel ：用户中途取消
	         */
	        String resultNum = data.getExtras().getString("pay_result");
	        if (resultNum.equalsIgnoreCase("success")){
	            // 支付成功
	            InfoLogic.getInstance().showPaySucceedState(this, orderType);
	            finish();
	        } else if (resultNum.equalsIgnoreCase("fail")){
	            // 支付失败
	            InfoLogic.getInstance().showPayFailState(this, orderType);
	            finish();
	        } else if (resultNum.equalsIgnoreCase("cancel")){
	            // 用户中途取消
	            InfoLogic.getInstance().showPayFailState(this, orderType);
	            finish();
	        }
	        // super is reached only inside the non-null branch.
	        super.onActivityResult(requestCode, resultCode, data);
    	}
    }
    
	/**
	 * Logs the order string at verbose level, then runs AlipayPayRunnable on a new thread so the
	 * pay call stays off the main thread.
	 */
	final void startAlipayPay(final String orderInfo){
        Logger.verbose(logTag, "支付宝参数： " + orderInfo);
        try{
            // 完整的符合支付宝参数规范的订单信息
            AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, orderInfo);

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }catch(Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "remote_call_failed", Toast.LENGTH_SHORT).show();
        }
	}
    
    void onResultPlaceholder(final String result){}

	@Override
	protected void onRestart() {
		// Picks up the address chosen on an address page when the activity comes back to the
		// front.
		receiveAddressItem = SelectedReceiveAddress.getInstance().getSelected();
		if(receiveAddressItem != null) {
	        receiveNameText.setText(receiveAddressItem.receiveName + "\t\t" + receiveAddressItem.tel);
	        receiveEmailText.setText(receiveAddressItem.email);
	        receiveAddressText.setText(receiveAddressItem.province+ " " + receiveAddressItem.city+ " " + receiveAddressItem.county);
	        receiveAddressDetailText.setText(receiveAddressItem.detailAddress + "("+ receiveAddressItem.postCode + ")");
	        // idCardStatus 为上传资料的状态，1 表示已上传
	        if(receiveAddressItem.isUploadCer == 1){
				uploadStatusText.setText(getString(R.string.order_receive_yishangchuan));
				uploadStatusText.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_p);
			}else{
				uploadStatusText.setText(getString(R.string.cashierdesk_weishangchuan));
				uploadStatusText.setBackgroundResource(R.drawable.bg_receivingmanagement_idcard_n);
			}
	        // Forces the address-present layout, which lets submitPayment proceed; submitPayment
	        // then copies this address's id.
	        addAddressLayout.setVisibility(View.GONE);
	        hasAddressLayout.setVisibility(View.VISIBLE);
	        uploadStatusText.setVisibility(View.VISIBLE);
    	}
		super.onRestart();
	}
	
	/**
	 * Clearing both flags means a later launch that sets neither one runs in direct-purchase mode.
	 */
	@Override
	protected void onDestroy(){
		PrefsUtil.putBoolean(getApplicationContext(), "order_to_paymentfinal", false);
		PrefsUtil.putBoolean(getApplicationContext(), "order_to_payment", false);
		super.onDestroy();
	}

}
