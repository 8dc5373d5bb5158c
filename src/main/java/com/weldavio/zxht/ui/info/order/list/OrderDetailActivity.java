/*
 * Shows one order's details and offers the actions its current stage allows. loadOrderFromIntent
 * reads the id from the launching Intent, and loadOrder asks OrderApi for the order with an
 * OrderDetailInfoCallback that holds this activity. refreshView reads the shared order field,
 * fills the text and image views, and ends in refreshActionButtons. That method picks a status
 * text, countdown rows and up to three button slots (blue, secondary, orange) from tradeType,
 * state and statusCode. The to... methods start follow-up screens with extras taken from order,
 * and the request... methods call OrderApi with result callbacks. onResume reloads the order while
 * the "order_ischange" preference is true.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.util.DateUtils;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.ui.dialog.OrderMsgDialogFactory;
import com.weldavio.zxht.ui.info.order.ApplyBackDepositActivity_;
import com.weldavio.zxht.ui.info.order.ApplyBackGoodsSuccessActivity_;
import com.weldavio.zxht.ui.info.order.EvaluateActivity_;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.ui.info.order.OrderItem;
import com.weldavio.zxht.ui.info.order.ShareOrderActivity_;
import com.weldavio.zxht.ui.info.order.ShowReasonActivity_;
import com.weldavio.zxht.ui.info.order.ShowWuLiuHomeActivity_;
import com.weldavio.zxht.ui.pay.CashierDeskActivity_;
import com.weldavio.zxht.ui.pay.PaymentActivity_;
import com.weldavio.zxht.widget.timer.TimerEventListner;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.order_detail_layout)
public class OrderDetailActivity extends Activity{
	/**
	 * Passed as the third argument to TimerTextView.setTime by every countdown here except
	 * showReturnableState, which passes TimerTextView.ORDER1 instead.
	 */
	private final static int TIMER_REQUEST_CODE = 0x0065;
	@ViewById TextView receiverNameText, receiverPhoneText, receiverAddressText, sellerNameText;
	@ViewById TextView statusText, createTimeText, orderNumText, phoneText, messageText;
	@ViewById TextView countdownLabel, remarkText, countdownLabel2, countdownLabel3, productNameText, specText, productCountText,priceText, 
	amountLabel, amountText, feeText;
	@ViewById TimerTextView countdownView,countdownView2;
	@ViewById ImageView productImage, contactSellerImage;
	@ViewById RelativeLayout receiverLayout;
	@ViewById TextView blueButton, secondaryButton, orangeButton;
	/**
	 * Read once from the "orderId" extra, defaulting to 0 when the extra is missing. The same id
	 * is used by every load, navigation extra and OrderApi request in this class.
	 */
	private long orderId;
	private final int startState = 1;
	/**
	 * Stays null until something assigns it. refreshView, the show methods and the to... methods
	 * all dereference it without a null check, so they can only run after an order has been stored
	 * here.
	 */
	OrderItem order;
	/**
	 * Holds the dialog built by the most recent showConfirmDialog call; each call replaces it.
	 */
	Dialog dialog;
	/**
	 * One listener instance is built with this activity. It is registered on countdownView at the
	 * end of every refreshActionButtons call, whichever branch ran.
	 */
	TimerEventListner countdownListener = new OrderDetailTimeoutListener(this);
	
	@AfterViews public void loadOrderFromIntent(){
		orderId = this.getIntent().getLongExtra("orderId", 0);
		loadOrder();
	}	
	/**
	 * Also called from onResume, and each call hands OrderApi a fresh OrderDetailInfoCallback
	 * bound to this activity.
	 */
	final void loadOrder(){
		OrderApi.getInstance().loadOrderDetail(this, orderId, new OrderDetailInfoCallback(this));
	}
	
	@Click(R.id.backButton)
	public void onBackClick() {
		this.finish();
	}
	
	/**
	 * Fills the parts of the screen that do not depend on order stage, then delegates status text
	 * and buttons to refreshActionButtons as its last step, so those always reflect the order set
	 * at the time of the call.
	 */
	public void refreshView(){
		createTimeText.setText(DateUtils.formatDate(order.createTime));
		orderNumText.setText(order.orderNum);
		sellerNameText.setText(order.sellerName);
		productNameText.setText(order.productName);
		if (TextUtils.isEmpty(order.spec)) {
			specText.setVisibility(View.GONE);
		}else {
			specText.setText(getString(R.string.order_spe)+order.spec);
		}
		productCountText.setText(getString(R.string.order_num) + order.productNum);
		priceText.setText(getString(R.string.search_rmb_symbol) + PriceFormatter.format(order.productPrice));
		// The fee line is built by appending resource strings. Trace: tradeType 0, postage 0,
		// taxIncluded 1, depositRefund 1, returnPolicy 0 gives orderdetail_noyoufei +
		// goodsdetail_baoshui + orderdetail_tuiding2. A flag value other than 0 or 1 adds nothing
		// for that flag, though postage only compares against 0.
		String fee = "";
		if (order.postage == 0) {
			fee += getString(R.string.orderdetail_noyoufei);
		}else{
			fee += getString(R.string.orderdetail_youfei);
		}
		// With tradeType 0, the tax text and the deposit-refund/return text are appended
		// separately. For any other tradeType, depositRefund is ignored and tax and return policy
		// are merged into one of four combined strings.
		if (order.tradeType == 0) {
			if (order.taxIncluded == 0) {
				fee += getString(R.string.goodsdetail_nobaoshui);
			}else if (order.taxIncluded == 1) {
				fee += getString(R.string.goodsdetail_baoshui);
			}
			
			if (order.depositRefund == 0) {
				if (order.returnPolicy == 1) {
					fee += getString(R.string.orderdetail_notuiding)+getString(R.string.orderdetail_qtwyth);
				}else if(order.returnPolicy == 0) {
					fee += getString(R.string.orderdetail_notuiding2);
				}
			}else if (order.depositRefund == 1) {
				if (order.returnPolicy == 1) {
					fee += getString(R.string.orderdetail_tuiding)+getString(R.string.orderdetail_qtwyth);
				}else if(order.returnPolicy == 0) {
					fee += getString(R.string.orderdetail_tuiding2);
				}
			}
		}else {
			if (order.taxIncluded == 0) {
				if (order.returnPolicy == 1) {
					fee += getString(R.string.goodsdetail_nobaoshui)+getString(R.string.orderdetail_qtwyth);
				}else if(order.returnPolicy == 0) {
					fee += getString(R.string.orderdetail_nobaoshui2);
				}
			}else if (order.taxIncluded == 1) {
				if (order.returnPolicy == 1) {
					fee += getString(R.string.goodsdetail_baoshui)+getString(R.string.orderdetail_qtwyth);
				}else if(order.returnPolicy == 0) {
					fee += getString(R.string.orderdetail_baoshui2);
				}
			}
		}
		this.feeText.setText(fee);
		// The image field can hold several names joined by '+'. For "a.jpg+b.jpg", indexOf returns
		// 5 and substring(0, 5) gives "a.jpg". A null image still calls displayPlaceholderImage,
		// with an empty name and size type 0.
		if (order.productImage != null) {

			String url = order.productImage;
			int comaStartIndex = url.indexOf("+");
			if (url.indexOf("+")>= 0) {
				// 多张图片时只取第一张
				String oProductImg = url.substring(0,comaStartIndex);
				ImageLoader.displayPlaceholderImage(this.productImage, ApiConfig.imageUrl(oProductImg, ImageConfig.SIZE_TYPE_3));
			}else {
				ImageLoader.displayPlaceholderImage(this.productImage, ApiConfig.imageUrl(url, ImageConfig.SIZE_TYPE_3));
			}
		}else {
			ImageLoader.displayPlaceholderImage(this.productImage, ApiConfig.imageUrl("", 0));
		}
		// A new listener instance is attached on every refresh and replaces the previous one.
		this.contactSellerImage.setOnClickListener(new OrderDetailContactSellerListener(this));
		refreshActionButtons();
	}
	
	
	/**
	 * statusCode -1 is checked first and overrides tradeType and state. In that branch only the
	 * status text is set and the buttons, contact icon and receiver block are hidden. Every branch
	 * falls through to registering countdownListener at the end.
	 */
	public  void refreshActionButtons() {
		if (order.statusCode == -1) {//交易关闭的不用显示操作按钮
			statusText.setText(getString(R.string.orders_nopay_yicang));
			hideActionButtons();
			contactSellerImage.setVisibility(View.GONE);
			receiverLayout.setVisibility(View.GONE);
		} else if (order.tradeType == 0) {
			// tradeType 0 is the deposit flow. State 0 waits for the deposit and state 1 for the
			// balance; later states share refreshByLaterState with the other trade type.
			phoneText.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.VISIBLE);
			// A null phone or a null message shows as blank.
			phoneText.setText(getString(R.string.order_phonenum)+" "+(order.phone==null?"" :order.phone));
			messageText.setText(getString(R.string.order_liuyan)+"  "+(order.message==null?"" :order.message));
					
			// State 0 sets its own amount label and value inside showDepositState, using
			// order.deposit instead of balance or productPrice.
			if (order.state == 0) {//待付定金
				showDepositState();
			 }else if (order.state == 1) {//待付尾款
				 
				 // DecimalFormat "0.00" always prints two decimals with half-even rounding, so a
				 // balance of 12.5 shows as "12.50" and 3.456 as "3.46".
				 amountLabel.setText(getString(R.string.order_weikuan));
				 DecimalFormat decimalFormat1 = new DecimalFormat("0.00");//格式化小数
				 amountText.setText(getString(R.string.search_rmb_symbol) + decimalFormat1.format(order.balance));
				 statusText.setText(getString(R.string.orders_nopay_weikuan));
				 // Every slot is cleared before the status switch, so each show method starts from
				 // nothing. A statusCode matching no case leaves only the status text, the amount
				 // and contactSellerImage.
				 hideActionButtons();
				 contactSellerImage.setVisibility(View.VISIBLE);
				 switch (OrderCodeType.fromCode(order.statusCode)) {
				 	case MOBILE_3:
				 		showUnpaidGoodsStateNoBalance();
				 		break;
					case MOBILE_1:
						showUnpaidGoodsState();
						break;
					case MOBILE_19:
						showAwaitingPaymentState();
						break;
					case MOBILE_21:
						showDepositRefundRejectedState();
						break;
					case MOBILE_23:
						showMediatingState();
						break;
					case MOBILE_5:
						showUnpaidGoodsStateWithDeposit();
						break;
					case MOBILE_15:
						showDepositRefundRequestedState();
						break;
					default:
						break;
				}

			}else {
				// Any state other than 0 or 1, including values above 6, goes to
				// refreshByLaterState. That method overwrites the amount with productPrice.
				refreshByLaterState();
			}
				
		}else {
			// Phone and message rows are shown only for tradeType 0, so this branch hides them
			// explicitly in case an earlier refresh showed them.
			phoneText.setVisibility(View.GONE);
			messageText.setVisibility(View.GONE);
			amountLabel.setText(getString(R.string.order_detail_jine));
			DecimalFormat decimalFormat2 = new DecimalFormat("0.00");//格式化小数
			amountText.setText(getString(R.string.search_rmb_symbol) + decimalFormat2.format(order.productPrice));
			// For this trade type, only state 1 is the unpaid stage. A state of 0 reaches
			// refreshByLaterState, matches none of its branches, and leaves the status text and
			// buttons as they were before this refresh.
			if (order.state == 1) {//待付款
				showUnpaidPaymentState();
			}else {
				refreshByLaterState();
			}
			
		}
		countdownView.addObserve(this.countdownListener);
	}
	
	/**
	 * Shows productPrice as the amount for every later state. Each of states 2, 3, 4 and 6 sets a
	 * status text, clears all slots with hideActionButtons, and then lets statusCode pick a show
	 * method. Several of those methods replace the status text again. Any other state value
	 * changes nothing beyond the amount.
	 */
	private void refreshByLaterState() {
		amountLabel.setText(getString(R.string.order_detail_jine));
		DecimalFormat decimalFormat3 = new DecimalFormat("0.00");//格式化小数
		amountText.setText(getString(R.string.search_rmb_symbol) + decimalFormat3.format(order.productPrice));
		// States 2 and 3 start from the same status string. showAwaitingShipmentState,
		// showRefundRequestedState, showRefundRejectedState and showMediatingState then replace it
		// with their own text.
		if (order.state == 2) {
			contactSellerImage.setVisibility(View.VISIBLE);
			statusText.setText(getString(R.string.orders_noreceive_fahuo));
			hideActionButtons();
			switch (OrderCodeType.fromCode(order.statusCode)) {
			case MOBILE_25:
				showRefundRequestedState();
				break;
			case MOBILE_27:
				showRefundRejectedState();
				break;
			case MOBILE_7:
				showAwaitingShipmentState();
				break;
			case MOBILE_23:
				showMediatingState();
				break;
			default:
				break;
			}
		}else if (order.state == 3) {
			contactSellerImage.setVisibility(View.VISIBLE);
			statusText.setText(getString(R.string.orders_noreceive_fahuo));
			hideActionButtons();
			switch (OrderCodeType.fromCode(order.statusCode)) {
			case MOBILE_9:
				showShippedState();
				break;
			case MOBILE_33:
				showDelayReceiptState();
				break;
			default:
				break;
			}
		}else if (order.state == 4) {
			
			statusText.setText(getString(R.string.orders_receive_shouhuo));
			hideActionButtons();
			contactSellerImage.setVisibility(View.VISIBLE);
			switch (OrderCodeType.fromCode(order.statusCode)) {
			case MOBILE_11:
				showReceivedState();
				break;
			case MOBILE_31:
				showReceivedWithReturnState2();
				break;
			case MOBILE_41:
				showReturnApplyingState();
				break;
			case MOBILE_45:
				showReturnableState();
				break;
			case MOBILE_49:
				showReturningState();
				break;
			case MOBILE_29:
				showReceivedWithReturnState();
				break;
			case MOBILE_55:
				showReturningDisputeState();
				break;
			case MOBILE_30:
				showCompletedState();
				break;
			case MOBILE_47:
				showReturnRejectedState();
				break;
			case MOBILE_23:
				showMediatingState();
				break;
			default:
				break;
			}
		}else if (order.state == 5) {//已作废  展示备注
			statusText.setText(getString(R.string.orders_receive_yizuofei));
			hideActionButtons();
			contactSellerImage.setVisibility(View.GONE);
			// The remark row is shown only for a non-empty remark, so a blank remark leaves no
			// empty row behind.
			if (!StringUtils2.isEmpty(order.remark)) {
				remarkText.setVisibility(View.VISIBLE);
				remarkText.setText(order.remark);
			}else {
				remarkText.setVisibility(View.GONE);
			}
			
		}else if (order.state == 6) {
			statusText.setText(getString(R.string.orders_receive_shouhuo));
			hideActionButtons();
			contactSellerImage.setVisibility(View.VISIBLE);
			// State 6 compares the raw statusCode with 13 instead of going through OrderCodeType,
			// and any other code leaves all slots cleared.
			if (order.statusCode == 13) {
				showReviewButtons();
			}
		}
	}
	
	/**
	 * Makes the slot visible, resets its drawable, and wraps the caller's listener in
	 * ClickDelegateListener with this activity. Calling it again for the same slot replaces the
	 * text and listener.
	 */
	public void showBlueButton(String text, View.OnClickListener listener) {
		blueButton.setVisibility(View.VISIBLE);
		blueButton.setBackgroundResource(R.drawable.orderpay_btnlan);
		blueButton.setText(text);
		blueButton.setOnClickListener(new ClickDelegateListener(this, listener));
	}
	
	/**
	 * Uses the same orderpay_btnlan drawable as the blue slot, so the two slots differ only in
	 * position and delegate wrapper.
	 */
	public void showSecondaryButton(String text, View.OnClickListener listener) {
		secondaryButton.setVisibility(View.VISIBLE);
		secondaryButton.setBackgroundResource(R.drawable.orderpay_btnlan);
		secondaryButton.setText(text);
		secondaryButton.setOnClickListener(new SecondaryButtonClickDelegateListener(this, listener));
	}

	/**
	 * The only show helper that applies the orderpay_btncheng drawable. Methods that set the gray
	 * drawable on this slot do so directly instead of calling here.
	 */
	public void showOrangeButton(String text, View.OnClickListener listener) {
		orangeButton.setVisibility(View.VISIBLE);
		orangeButton.setBackgroundResource(R.drawable.orderpay_btncheng);
		orangeButton.setText(text);
		orangeButton.setOnClickListener(new OrangeButtonClickDelegateListener(this, listener));
	}
	
	//收银台    --------------------------------------------------------
	public void toCashierDesk(){
		// The preference flag is written before the cashier screen starts. The extras carry the
		// deposit amount as "deposits" and depositTimeout as "timeout".
		PrefsUtil.putBoolean(this, "order_to_cashierdesk", true);
		Intent intent = new Intent(this, CashierDeskActivity_.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderNum", order.orderNum);
		intent.putExtra("deposits", order.deposit);
		intent.putExtra("productNum", order.productNum);
		intent.putExtra("timeout", order.depositTimeout);
		startActivity(intent);
	}
	
	/**
	 * The deposit flow sends sellerId and sellerAvatar but no orderNum. The money-refund and
	 * return flows send orderNum and no seller id.
	 */
	public void toApplyBackDeposit(){
		Intent intent = new Intent(this,ApplyBackDepositActivity_.class);
		// ApplyBackDepositActivity_ serves three flows picked by "state": 1 here for the deposit,
		// 2 in toApplyBackMoney and 3 in toApplyReturnGoods. For 2 and 3 the "deposits" extra carries
		// productPrice, not deposit.
		intent.putExtra("state", 1);
		intent.putExtra("orderId", orderId);
		intent.putExtra("sellerId", order.sellerId);
		intent.putExtra("key_seller_name", order.sellerName);
		intent.putExtra("sellerAvatar", order.sellerAvatar);
		startActivity(intent);
	}
	//支付尾款  ---------------------------------------------------
	public void toFinalPayment(){
		// Both toFinalPayment and toPayment open PaymentActivity_ but set different preference
		// keys. This one sends only orderId and orderNum; toPayment adds productPrice and
		// productNum.
		PrefsUtil.putBoolean(this, "order_to_paymentfinal", true);
		Intent intent = new Intent(this,PaymentActivity_.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderNum", order.orderNum);
		startActivity(intent);
	}
	
	//支付订单-----------------------------------------------------
	public void toPayment(){
		// Sets its own "order_to_payment" flag before starting PaymentActivity_, which keeps it
		// apart from the final-payment path above.
		PrefsUtil.putBoolean(this, "order_to_payment", true);
		Intent intent = new Intent(this,PaymentActivity_.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("productPrice", order.productPrice);
		intent.putExtra("productNum", order.productNum);
		intent.putExtra("orderNum", order.orderNum);
		startActivity(intent);
	}
	
	/**--------申请退款---------------------------------------------------*/
	public void toApplyBackMoney(){
		// Carries the most order fields of the three ApplyBackDepositActivity_ flows, including
		// product name, count and the raw image string, which may still contain '+'-joined names.
		Intent intent = new Intent(this,ApplyBackDepositActivity_.class);
		intent.putExtra("state", 2);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderNum", order.orderNum);
		intent.putExtra("key_seller_name", order.sellerName);
		intent.putExtra("productName", order.productName);
		intent.putExtra("productNum", order.productNum);
		intent.putExtra("productImage", order.productImage);
		intent.putExtra("deposits", order.productPrice);
		startActivity(intent);
	}
	//查看物流
	public void toShowLogistics(){
		// Needs only the id and number; the logistics screen is opened the same way from any state
		// that shows this button.
		Intent intent = new Intent(this,ShowWuLiuHomeActivity_.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderNum", order.orderNum);
		startActivity(intent);
	}
	//退货提交成功
	public void toBackSuccess(){
		// Passes only orderId, so the success screen gets no other order data from here.
		Intent intent = new Intent(this,ApplyBackGoodsSuccessActivity_.class);
		intent.putExtra("orderId", orderId);
		startActivity(intent);
	}
	
	//评价
	public void toEvaluate(){
		// Evaluation and sharing both send the same orderId and productId pair, differing only in
		// target activity.
		Intent intent = new Intent(this,EvaluateActivity_.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("productId", order.productId);
		startActivity(intent);
	}
	//晒单
	final void toShareOrder(){
		Intent intent = new Intent(this,ShareOrderActivity_.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("productId", order.productId);
		startActivity(intent);
	}
	
	final void toShowReason(){
		// refuseReason and refuseReasonUrl are passed exactly as stored on the order, null
		// included.
		Intent intent = new Intent(this, ShowReasonActivity_.class);
		intent.putExtra("refuseReason", order.refuseReason);
		intent.putExtra("refuseReasonUrl", order.refuseReasonUrl);
		startActivity(intent);
	}
	
	// 申请退货
	public void toApplyReturnGoods() {
		// Sends fewer extras than toApplyBackMoney: no product name, count or image.
		Intent intent = new Intent(this, ApplyBackDepositActivity_.class);
		intent.putExtra("state", 3);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderNum", order.orderNum);
		intent.putExtra("key_seller_name", order.sellerName);
		intent.putExtra("deposits", order.productPrice);
		startActivity(intent);
	}
	// 申请退货的状态栏刷新
	public void refreshReturnGoodsButton(){
		if (order.returnGoodsState == 0) {//申请退货状态 0可以申请
			if (order.evaluated == 0 && order.shared == 1) {
				showSecondaryButton(getString(R.string.order_state_shenqingth), new OrderDetailApplyReturnGoodsClickListener(this));
			}else if (order.evaluated == 1 && order.shared == 0) {
				showSecondaryButton(getString(R.string.order_state_shenqingth), new OrderDetailApplyReturnGoodsClickListener(this));
			}else if (order.evaluated == 0 && order.shared == 0){
				showBlueButton(getString(R.string.order_state_shenqingth), new OrderDetailApplyReturnGoodsClickListener(this));
			}else {
				showOrangeButton(getString(R.string.order_state_shenqingth), new OrderDetailApplyReturnGoodsOrangeClickListener(this));
			}
			// The countdown and hint appear only while returnGoodsTimeout is positive; 0 or a
			// negative value hides all three rows even though the button stays.
			if (order.returnGoodsTimeout > 0) {
				countdownLabel.setVisibility(View.VISIBLE);
				countdownLabel.setText(getString(R.string.cashierdesk_shengyutuihuotime));
				countdownView.setVisibility(View.VISIBLE);
				countdownView.setTime(order.returnGoodsTimeout, "",TIMER_REQUEST_CODE,1);
				remarkText.setVisibility(View.VISIBLE);
				remarkText.setText(getString(R.string.orders_sqth_msg));
			}else {
				countdownLabel.setVisibility(View.GONE);
				countdownView.setVisibility(View.GONE);
				remarkText.setVisibility(View.GONE);
			}
		}else {//已申请过
			countdownLabel.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The factory builds the dialog with the given message plus cancel and confirm labels. The
	 * cancel view gets a dismiss listener, and the confirm view gets a listener that forwards to
	 * the caller's listener.
	 */
	public void showConfirmDialog(String ApplyString, View.OnClickListener listener) {
        this.dialog = new OrderMsgDialogFactory().createDialog(this, ApplyString,
                getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
        this.dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OrderDetailDialogDismissListener(this));
        this.dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OrderDetailForwardClickListener(this, listener));
    }
	
	/**
	 * Buttons go INVISIBLE and keep their space in the layout, while the countdown and remark go
	 * GONE. Both countdown rows are reset; countdownLabel2, countdownView2 and
	 * countdownLabel3 are shown only in showUnpaidGoodsStateWithDeposit.
	 */
	public void hideActionButtons() {
		// Only the button slots use INVISIBLE; see the method comment for why the others differ.
		blueButton.setVisibility(View.INVISIBLE);
		secondaryButton.setVisibility(View.INVISIBLE);
		orangeButton.setVisibility(View.INVISIBLE);
		countdownLabel.setVisibility(View.GONE);
		countdownView.setVisibility(View.GONE);
		remarkText.setVisibility(View.GONE);
		countdownLabel2.setVisibility(View.GONE);
		countdownView2.setVisibility(View.GONE);
		countdownLabel3.setVisibility(View.GONE);
	}
	
	/**
	 * Hides the receiver block and shows order.deposit as the amount. It clears the slots itself,
	 * then offers a cancel action in the secondary slot and the deposit payment in orange. The
	 * countdown rows appear only when depositTimeout is positive.
	 */
	public void showDepositState() { //待付定金
		receiverLayout.setVisibility(View.GONE);
		amountLabel.setText(getString(R.string.order_deposit));
		DecimalFormat decimalFormat1 = new DecimalFormat("0.00");//格式化小数
		amountText.setText(getString(R.string.search_rmb_symbol) + decimalFormat1.format(order.deposit));
		statusText.setText(getString(R.string.orders_nopay_dingjin));
		hideActionButtons();
		contactSellerImage.setVisibility(View.GONE);
		showSecondaryButton(getString(R.string.order_quxiaodingdan), new OrderDetailCancelDepositOrderClickListener(this));
		showOrangeButton(getString(R.string.order_nopay_dingjin), new OrderDetailPrimaryClickListener(this));
		if (order.depositTimeout > 0) {
			countdownLabel.setVisibility(View.VISIBLE);
			countdownLabel.setText(getString(R.string.cashierdesk_shengyufdjtime));
			countdownView.setVisibility(View.VISIBLE);
			countdownView.setTime(order.depositTimeout, "",TIMER_REQUEST_CODE,1);
            remarkText.setVisibility(View.VISIBLE);
			remarkText.setText(getString(R.string.orders_sqtd_msg));
		}else {
			countdownLabel.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Shares its shape with showDepositState but uses different cancel and pay listener classes,
	 * reads paymentTimeout, and does not touch the amount, which the caller already set from
	 * productPrice.
	 */
	public void showUnpaidPaymentState() {//待付货款
		statusText.setText(getString(R.string.orders_nopay_kuan));
		hideActionButtons();
		contactSellerImage.setVisibility(View.GONE);
		showSecondaryButton(getString(R.string.order_quxiaodingdan), new OrderDetailCancelOrderClickListener(this));
		showOrangeButton(getString(R.string.order_nopay_kuan), new OrderDetailHandleClickListener(this));
		if (order.paymentTimeout > 0) {
			countdownLabel.setVisibility(View.VISIBLE);
			countdownLabel.setText(getString(R.string.cashierdesk_shengyufukuantime));
			countdownView.setVisibility(View.VISIBLE);
			countdownView.setTime(order.paymentTimeout, "",TIMER_REQUEST_CODE,1);
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(getString(R.string.orders_fk_msg));
		}else {
			countdownLabel.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
		}
	}
	
	

	/**
	 * The refund-deposit button and countdown need both a positive refundDepositTimeout and
	 * refundDepositState 0. With a timeout of 300 and state 1, the else branch hides them. This
	 * method does not call hideActionButtons; it relies on the caller having done so.
	 */
	public void showUnpaidGoodsState() {
		receiverLayout.setVisibility(View.GONE);
		if (order.refundDepositTimeout > 0 && order.refundDepositState == 0) {
			showSecondaryButton(getString(R.string.order_nopay_tuidingjin), new OrderDetailRefundDepositClickListener(this));
			countdownLabel.setVisibility(View.VISIBLE);
			countdownLabel.setText(getString(R.string.goodslist_syfdj));
			countdownView.setVisibility(View.VISIBLE);
			countdownView.setTime(order.refundDepositTimeout, "",TIMER_REQUEST_CODE,1);
			

			remarkText.setVisibility(View.VISIBLE);
			remarkText.setText(getString(R.string.orders_sqtd_msg));
		}else {
			secondaryButton.setVisibility(View.INVISIBLE);
			countdownLabel.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
		}
		// The orange slot is set directly instead of through showOrangeButton. This keeps the gray
		// drawable, and the listener is attached without the OrangeButtonClickDelegateListener wrapper.
		orangeButton.setVisibility(View.VISIBLE);
		orangeButton.setText(getString(R.string.order_nopay_weikuan));
		orangeButton.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
		orangeButton.setOnClickListener(new OrderDetailNoopClickListener(this));
	}
	
	
	/**
	 * Only the button slots are set here. The countdown rows stay as the caller's
	 * hideActionButtons left them.
	 */
	public void showUnpaidGoodsStateNoBalance() {
		receiverLayout.setVisibility(View.GONE);
		blueButton.setVisibility(View.INVISIBLE);
		secondaryButton.setVisibility(View.INVISIBLE);
		orangeButton.setVisibility(View.VISIBLE);
		orangeButton.setText(getString(R.string.order_nopay_weikuan));
		orangeButton.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
		orangeButton.setOnClickListener(new OrderDetailNoBalanceNoopClickListener(this));
	}
	
	/**
	 * Chooses among three countdown layouts. Trace: refundDepositTimeout 100, refundDepositState
	 * 0, balanceTimeout 50 gives the orange pay-balance button, the refund countdown in row one,
	 * and the balance countdown in row two, with the secondary slot shown and then hidden again.
	 * With refundDepositState 1 and balanceTimeout 50, the else branch shows only the balance
	 * countdown in row one.
	 */
	public void showUnpaidGoodsStateWithDeposit() {
		receiverLayout.setVisibility(View.GONE);
		blueButton.setVisibility(View.INVISIBLE);
		
		if (order.balanceTimeout > 0) {//orange显示付尾款的
			showOrangeButton(getString(R.string.order_nopay_weikuan), new OrderDetailFinalPaymentClickListener(this));
		}else {
			orangeButton.setVisibility(View.INVISIBLE);
		}
		// Both timeouts at or below zero hides every countdown row, and the orange slot is already
		// invisible from the check above.
		if (order.refundDepositTimeout <= 0 && order.balanceTimeout <= 0) {//都没时间
			countdownLabel.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
			countdownLabel2.setVisibility(View.GONE);
			countdownView2.setVisibility(View.GONE);
			countdownLabel3.setVisibility(View.GONE);
		}else if (order.refundDepositTimeout > 0 && order.refundDepositState == 0) {
			countdownLabel.setVisibility(View.VISIBLE);
			countdownLabel.setText(getString(R.string.goodslist_syfdj));
			countdownView.setVisibility(View.VISIBLE);
			countdownView.setTime(order.refundDepositTimeout, "",TIMER_REQUEST_CODE,1);
			
			remarkText.setVisibility(View.VISIBLE);
			remarkText.setText(getString(R.string.orders_sqtd_msg));
			showSecondaryButton(getString(R.string.order_nopay_tuidingjin), new OrderDetailBalanceDueRefundDepositClickListener(this));
			// When a balance is also due, the refund-deposit button just shown is hidden again.
			// This leaves only the balance payment tappable while both countdowns run.
			if (order.balanceTimeout > 0 ) {
				secondaryButton.setVisibility(View.INVISIBLE);
				countdownLabel2.setVisibility(View.VISIBLE);
				countdownLabel2.setText(getString(R.string.cashierdesk_shengyuweitime));
				countdownView2.setVisibility(View.VISIBLE);
				countdownView2.setTime(order.balanceTimeout, "",TIMER_REQUEST_CODE,1);
				countdownLabel3.setVisibility(View.VISIBLE);
				countdownLabel3.setText(getString(R.string.orders_zfwk_msg));
			}
		}else {//显示付尾款的时间
			secondaryButton.setVisibility(View.INVISIBLE);
			countdownLabel.setVisibility(View.VISIBLE);
			countdownLabel.setText(getString(R.string.cashierdesk_shengyuweitime));
			countdownView.setVisibility(View.VISIBLE);
			countdownView.setTime(order.balanceTimeout, "",TIMER_REQUEST_CODE,1);
			remarkText.setVisibility(View.VISIBLE);
			remarkText.setText(getString(R.string.orders_zfwk_msg));
		}
		
	}
	
	/**
	 * The refund action needs a positive refundTimeout and refundState 0; otherwise the orange
	 * slot is hidden along with the countdown rows.
	 */
	public void showAwaitingShipmentState() {
		statusText.setText(getString(R.string.orders_noreceive_fhuo));
		blueButton.setVisibility(View.INVISIBLE);
		secondaryButton.setVisibility(View.INVISIBLE);
		if (order.refundTimeout > 0 && order.refundState == 0) {
			showOrangeButton(getString(R.string.order_state_shenqingtk), new OrderDetailExtraClickListener(this));
			countdownLabel.setVisibility(View.VISIBLE);
			countdownLabel.setText(getString(R.string.cashierdesk_shengyutuitime));
			countdownView.setVisibility(View.VISIBLE);
			countdownView.setTime(order.refundTimeout, "",TIMER_REQUEST_CODE,1);
			remarkText.setVisibility(View.VISIBLE);
			remarkText.setText(getString(R.string.orders_sqtk_msg));
		}else {
			orangeButton.setVisibility(View.INVISIBLE);
			countdownLabel.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
		}
			
		// The orange slot's visibility, set just above, decides where the remind-shipment button
		// goes. It moves to secondary when orange holds the refund action and takes orange itself
		// otherwise, each slot with its own listener class.
		if ((orangeButton.getVisibility()) == View.VISIBLE) {
			showSecondaryButton(getString(R.string.order_txfh), new OrderDetailRemindShipClickListener(this));
		}else {
			showOrangeButton(getString(R.string.order_txfh), new OrderDetailRemindShipOrangeClickListener(this));
		}
	}

	/**
	 * Does not clear the slots itself; the state-3 branch has already called hideActionButtons.
	 * countdownLabel is reused to show the shipped-day count instead of a timer.
	 */
	public void showShippedState() {// 已发货
		blueButton.setVisibility(View.INVISIBLE);
		showSecondaryButton(getString(R.string.order_state_showwuliu), new OrderDetailShowLogisticsClickListener(this));
		showOrangeButton(getString(R.string.order_state_querenreceive), new OrderDetailPayPasswordClickListener(this));
		countdownLabel.setVisibility(View.VISIBLE);
		// The displayed count is shippedDays plus one, so shippedDays 2 shows 3.
		String fastDate = getString(R.string.orders_yifahuodi)+(order.shippedDays+1)+getString(R.string.cashierdesk_tian);
		
		SpannableString style =new SpannableString(fastDate);
	    // Colors the characters from index 4 up to, but not including, the last one. It marks
	    // exactly the day count only when orders_yifahuodi is four characters and cashierdesk_tian
	    // is one.
	    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.order_text_orange)),4,style.length() -1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    
		countdownLabel.setText(style);
		remarkText.setVisibility(View.VISIBLE);
		remarkText.setText(getString(R.string.orders_sh_msg));
	}
	
	/**
	 * Share and evaluate go to secondary and orange unconditionally. The blue slot carries the
	 * return button only while returnGoodsState is 0.
	 */
	public void showReceivedState() {//已收货
		statusText.setText(getString(R.string.orders_receive_shouhuo));
		showSecondaryButton(getString(R.string.order_receive_shaidan), new OrderDetailReceivedShareClickListener(this));
		showOrangeButton(getString(R.string.order_receive_pingjia), new OrderDetailReceivedEvaluateClickListener(this));
		if (order.returnGoodsState == 0) {//申请退货状态
			showBlueButton(getString(R.string.order_state_shenqingth), new OrderDetailApplyReturnGoodsClickListener(this));
			if (order.returnGoodsTimeout > 0) {
				countdownLabel.setVisibility(View.VISIBLE);
				countdownLabel.setText(getString(R.string.cashierdesk_shengyutuihuotime));
				countdownView.setVisibility(View.VISIBLE);
				countdownView.setTime(order.returnGoodsTimeout, "",TIMER_REQUEST_CODE,1);
	            remarkText.setVisibility(View.VISIBLE);
	            remarkText.setText(getString(R.string.orders_sqth_msg));
			}else {
				countdownLabel.setVisibility(View.GONE);
				countdownView.setVisibility(View.GONE);
				remarkText.setVisibility(View.GONE);
			}
		}else {//已申请过
			blueButton.setVisibility(View.INVISIBLE);
			countdownLabel.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
		}
	}
	//评价晒单按钮刷新
	public void showReviewButtons() {
		// Both flags 1, or any value other than 0 and 1, shows no button. refreshReturnGoodsButton
		// relies on this split of the secondary and orange slots.
		if (order.evaluated == 0 && order.shared == 0) {
			showSecondaryButton(getString(R.string.order_receive_shaidan), new OrderDetailReviewShareClickListener(this));
			showOrangeButton(getString(R.string.order_receive_pingjia), new OrderDetailEvaluateClickListener(this));
		}else if (order.evaluated == 0 && order.shared == 1) {
			showOrangeButton(getString(R.string.order_receive_pingjia), new OrderDetailEvaluateOnlyClickListener(this));
		} else if (order.evaluated == 1 && order.shared == 0) {
			showOrangeButton(getString(R.string.order_receive_shaidan), new OrderDetailShareOnlyClickListener(this));
		}
	}
	
	/**
	 * Shows a fixed waiting message in the countdown label without making countdownView visible,
	 * so no timer runs.
	 */
	public void showDepositRefundRequestedState() {
		hideActionButtons();
		receiverLayout.setVisibility(View.GONE);
		countdownLabel.setVisibility(View.VISIBLE);
		countdownLabel.setText(getString(R.string.orders_noreceive_ddmjxy));
		showOrangeButton(getString(R.string.order_quxiaosqtdj), new OrderDetailCancelBackDepositClickListener(this));
	}
	
	/**
	 * The gray drawable and EmptyClickListener are applied directly, so this orange button does
	 * not go through the orange delegate wrapper.
	 */
	public void showAwaitingPaymentState() {
		hideActionButtons();
		receiverLayout.setVisibility(View.GONE);
		countdownLabel.setVisibility(View.VISIBLE);
		countdownLabel.setText(getString(R.string.orders_noreceive_ddmjxy));
		orangeButton.setVisibility(View.VISIBLE);
		orangeButton.setText(getString(R.string.order_nopay_weikuan));
		orangeButton.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
		orangeButton.setOnClickListener(new EmptyClickListener(this));
	}

	/**
	 * Relies on the caller's hideActionButtons and hides countdownView so the label shows only the
	 * rejection text.
	 */
	public void showDepositRefundRejectedState() {
		blueButton.setVisibility(View.INVISIBLE);
		receiverLayout.setVisibility(View.GONE);
		countdownView.setVisibility(View.GONE);
		countdownLabel.setVisibility(View.VISIBLE);
		countdownLabel.setText(getString(R.string.orders_noreceive_mjbtytd));
		showSecondaryButton(getString(R.string.order_tiaoting), new OrderDetailDepositRefundRejectedMediatePromptListener(this));
		showOrangeButton(getString(R.string.order_jixu_goumai), new OrderDetailGoBuyClickListener(this));
	}

	/**
	 * Reached from states 1, 2 and 4. The receiver block is hidden only for state 1, and all slots
	 * end up cleared.
	 */
	public void showMediatingState() {
		if (order.state == 1) {
			receiverLayout.setVisibility(View.GONE);
		}
		statusText.setText(getString(R.string.orders_nopay_shenqingtiaot));
		hideActionButtons();
	}
	
	/**
	 * Shows the waiting message in the label with the timer still hidden by hideActionButtons, and
	 * offers no buttons.
	 */
	public void showRefundRequestedState() {
		statusText.setText(getString(R.string.orders_noreceive_sqtkz));
		hideActionButtons();
		countdownLabel.setVisibility(View.VISIBLE);
		countdownLabel.setText(getString(R.string.orders_noreceive_ddmjxy));
	}

	/**
	 * Clears only the blue slot and timer itself; the secondary and orange slots are then filled
	 * with mediate and continue-buying actions.
	 */
	public void showRefundRejectedState() {
		statusText.setText(getString(R.string.orders_noreceive_sqtkbjj));
		blueButton.setVisibility(View.INVISIBLE);
		countdownView.setVisibility(View.GONE);
		countdownLabel.setVisibility(View.VISIBLE);
		countdownLabel.setText(getString(R.string.orders_noreceive_mjjjtk));
		showSecondaryButton(getString(R.string.order_tiaoting), new OrderDetailRefundRejectedMediatePromptListener(this));
		showOrangeButton(getString(R.string.order_jixu_goumai), new OrderDetailRefundRejectedGoBuyClickListener(this));
	}
	
	/**
	 * Clears the slots, places the return button via refreshReturnGoodsButton, then adds review
	 * buttons. This order matters because refreshReturnGoodsButton chooses its slot assuming
	 * showReviewButtons fills the others afterwards.
	 */
	public void showReceivedWithReturnState() {
		statusText.setText(getString(R.string.orders_receive_shouhuo));
		hideActionButtons();
		refreshReturnGoodsButton();
		showReviewButtons();
	}

	/**
	 * Same review-button logic as the received states but with no return button.
	 */
	public void showCompletedState() {
		statusText.setText(getString(R.string.orders_receive_ddywc));
		hideActionButtons();
		showReviewButtons();
	}
	
	public void showReceivedWithReturnState2() {
		statusText.setText(getString(R.string.orders_receive_shouhuo));
		hideActionButtons();
		refreshReturnGoodsButton();
		showReviewButtons();
	}

	/**
	 * Offers only the delay action in the orange slot; the countdown rows stay hidden.
	 */
	public void showDelayReceiptState() {
		hideActionButtons();
		showOrangeButton(getString(R.string.order_yanqi), new YanqiClickListener(this));
	}

	/**
	 * The only action is withdrawing the return request, shown in orange alongside a fixed waiting
	 * message.
	 */
	public void showReturnApplyingState() {
		statusText.setText(getString(R.string.orders_receive_sqthz));
		hideActionButtons();
		countdownLabel.setVisibility(View.VISIBLE);
		countdownLabel.setText(getString(R.string.orders_noreceive_ddmjxy));
		showOrangeButton(getString(R.string.order_state_chexiaosqth), new OrderDetailCancelApplyBackGoodClickListener(this));
	}

	/**
	 * Unlike the other countdowns, this one passes TimerTextView.ORDER1 and leaves the label text
	 * empty. The timer and hint appear only while returnableTimeout is positive.
	 */
	public void showReturnableState() {
		statusText.setText(getString(R.string.orders_receive_ketuihuo));
		blueButton.setVisibility(View.INVISIBLE);
		secondaryButton.setVisibility(View.INVISIBLE);
		showOrangeButton(getString(R.string.order_receive_tuihuo), new OrderKClickListener(this));
		if (order.returnableTimeout > 0) {
			countdownLabel.setVisibility(View.VISIBLE);
			countdownLabel.setText("");
			countdownView.setVisibility(View.VISIBLE);
			countdownView.setTime(order.returnableTimeout, "",TimerTextView.ORDER1,1);
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(getString(R.string.orders_fh_msg));
		}else {
			countdownLabel.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Clears only blue and the timer; the secondary slot offers mediation, and orange opens the
	 * refusal reason through OrderQClickListener.
	 */
	public void showReturnRejectedState() {
		statusText.setText(getString(R.string.orders_receive_sqthbjj));
		blueButton.setVisibility(View.INVISIBLE);
		countdownLabel.setVisibility(View.VISIBLE);
		countdownLabel.setText(getString(R.string.orders_receive_mjbtyth));
		countdownView.setVisibility(View.GONE);
		showSecondaryButton(getString(R.string.order_tiaoting), new OrderDetailReturnRejectedMediatePromptListener(this));
		showOrangeButton(getString(R.string.order_ckyy), new OrderQClickListener(this));
	}
	// 退货中
	public void showReturningState() {
		// Only the status changes; every slot and countdown row is cleared.
		statusText.setText(getString(R.string.orders_receive_tuihuoing));
		hideActionButtons();
	}
	/**
	 * Shares the status text with showReturningState but keeps a message in the label and offers
	 * mediation in orange.
	 */
	public void showReturningDisputeState() {
		statusText.setText(getString(R.string.orders_receive_tuihuoing));
		blueButton.setVisibility(View.INVISIBLE);
		countdownLabel.setVisibility(View.VISIBLE);
		countdownLabel.setText(getString(R.string.orders_receive_mjjq));
		countdownView.setVisibility(View.GONE);
		showOrangeButton(getString(R.string.order_tiaoting), new OrderDetailReceiptRefusedMediatePromptListener(this));
	}
	
	// ---------------------------_网络请求---------------------------------------------------------
	final void requestCancelBackDeposit() {
		// Each request method sends this.orderId with a new callback bound to this activity.
		// Handling of the result, including any reload, belongs to the callback classes.
		OrderApi.getInstance().cancelBackDeposit(this,this.orderId, new CancelBackDepositResultCallback(OrderDetailActivity.this));
	}
	
	private void requestMediateOrder() {
		OrderApi.getInstance().mediateOrder(this, this.orderId,new MediateOrderResultCallback(OrderDetailActivity.this));
	}
	final void requestGoOnBuy() {
		OrderApi.getInstance().goOnBuy(this,this.orderId, new GoOnBuyResultCallback(OrderDetailActivity.this));
	}
	final void requestDelayApply() {
		OrderApi.getInstance().delayApply(this,this.orderId, new DelayApplyResultCallback(OrderDetailActivity.this));
	}
	final void requestConfirmReceipt() {
		OrderApi.getInstance().confirmReceipt(this,this.orderId, new ConfirmReceiptResultCallback(OrderDetailActivity.this));
	}
	final void requestCancelApplyBackGood() {
		OrderApi.getInstance().cancelApplyBackGood(this,this.orderId, new CancelApplyBackGoodResultCallback(OrderDetailActivity.this));
	}
	final void requestCancelWaitPayDeposit() {
		OrderApi.getInstance().cancelWaitPayDeposit(this,this.orderId, new CancelWaitPayDepositResultCallback(OrderDetailActivity.this));
	}
	final void requestRemindSellerToSend(){
		OrderApi.getInstance().remindSellerToSend(this, orderId, new RemindSellerToSendResultCallback(OrderDetailActivity.this));
	}

	@Override
	public void onResume() {
		// The flag is read before super.onResume and is not cleared here, so every resume reloads
		// while it stays true. If it is already true at first start, the order is requested both
		// here and from loadOrderFromIntent.
		if (PrefsUtil.getBoolean(getApplicationContext(), "order_ischange",
				false)) {
			loadOrder();
		}
		super.onResume();
	}

}
