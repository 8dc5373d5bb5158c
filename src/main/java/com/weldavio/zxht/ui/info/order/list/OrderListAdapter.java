/*
 * Binds order rows for a list. getView reuses or inflates a row view and fills the details every
 * order shares through bindOrderInfo. It then picks a bind method, checking statusCode -1 first,
 * then tradeType, state and the OrderCodeType mapped from statusCode. The bind methods share the
 * three button slots and the countdown through setLeftButton, setCenterButton, setRightButton and
 * resetButtons, so many of them depend on a reset done earlier in the same getView call. Click
 * listeners are built with this adapter and the row position rather than the order itself. The
 * open methods launch activities with extras copied from orders, and the request methods record
 * currentOrderId and call OrderApi with callbacks built from this adapter.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.DateUtils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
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
import java.util.List;

/**
 * Binds one row per order in the order list. Which status text, amount, countdown and up to three
 * action buttons a row shows depends on tradeType, state and statusCode. Rows are recycled, so
 * every path must set or reset each view it can change.
 */
public class OrderListAdapter extends BaseListAdapter {
    /**
     * Request code handed to TimerTextView.setTime by every countdown here except the one in
     * bindReturnableState, which passes TimerTextView.ORDER1 instead.
     */
    private static final int TIMEOUT_REQUEST_CODE = 101;

    /**
     * Used to read strings and colours, to get the inflater, to write preference flags and to
     * start activities. It is also the context for OrderApi calls and the confirm dialog.
     */
    Context context;

    EditText payPasswordEdit;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, as assigned in setData, not a copy. All binding and
     * launching code reads it by position, so changes to it show up at the next bind.
     */
    List<OrderItem> orders;
    RefreshCallback refreshCallback;
    /**
     * Replaced by each showConfirmDialog call, so it refers only to the most recently created
     * confirm dialog.
     */
    Dialog confirmDialog;
    /**
     * Id of the order in the most recent OrderApi request. Each request method overwrites it
     * before calling, so a second request started before the first callback arrives replaces the
     * earlier id.
     */
    private long currentOrderId;


    /**
     * Takes the LayoutInflater from the context's system services once. No orders are set until
     * setData, so the list reports zero rows until then.
     */
    public OrderListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list and the callback together. It does not itself notify the attached view of
     * the change.
     */
    public void setData(List<OrderItem> orders, RefreshCallback callback) {
        this.orders = orders;
        refreshCallback = callback;
    }

    /**
     * A null list counts as zero rows, so getView is not asked for a row before setData has run.
     */
    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses the holder stored as the view's tag when a recycled row is passed in; otherwise it
     * inflates order_all_item and looks up its views once. The shared order fields are bound
     * first, then one branch sets the state text, amount line, buttons, consult icon and
     * countdown. Example: tradeType 0 with state 0 goes to bindDepositState and shows the deposit,
     * while tradeType 1 with state 1 goes to bindUnpaidPaymentState and shows the product price.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            // The tag is set only at inflation below, so a convertView passed in must be a row
            // this adapter created, or the cast or the holder fails.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the layout's root layout parameters are not
            // resolved against a parent; the lint warning for this is suppressed on the method.
            convertView = inflater.inflate(R.layout.order_all_item, null);
            holder = new ViewHolder();
            holder.stateText = (TextView) convertView
                    .findViewById(R.id.orderState);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.orderDate);
            holder.numberText = (TextView) convertView.findViewById(R.id.orderNo);
            holder.mobileText = (TextView) convertView
                    .findViewById(R.id.tvMobileNum);
            holder.messageText = (TextView) convertView.findViewById(R.id.tvLiuYan);
            holder.sellerText = (TextView) convertView
                    .findViewById(R.id.tvBuyerName);
            holder.goodsImage = (ImageView) convertView
                    .findViewById(R.id.goodsPic);
            holder.goodsNameText = (TextView) convertView
                    .findViewById(R.id.goodsName);
            holder.countText = (TextView) convertView
                    .findViewById(R.id.orderNum);
            holder.amountValueText = (TextView) convertView
                    .findViewById(R.id.deposit);
            holder.timerLabel = (TextView) convertView
                    .findViewById(R.id.tvLeftTime);
            holder.timer = (TimerTextView) convertView.findViewById(R.id.leftTime);
            holder.amountLabelText = (TextView) convertView.findViewById(R.id.tvDeposit);
            holder.consultImage = (ImageView) convertView
                    .findViewById(R.id.goods_zixun);
            holder.leftButton = (TextView) convertView.findViewById(R.id.tv_orderBtnLeft);
            holder.centerButton = (TextView) convertView.findViewById(R.id.tv_orderBtnCenter);
            holder.rightButton = (TextView) convertView.findViewById(R.id.tv_orderBtnRight);
            // Storing the holder lets later binds of this recycled view skip the findViewById
            // lookups.
            convertView.setTag(holder);
        }

        // Date, number, seller, product name, count, image and the consult click are set here for
        // every row, before the status-specific branch runs.
        bindOrderInfo(position, holder);

        // statusCode -1 is checked before tradeType, so such a row shows only that state with no
        // buttons and no consult icon.
        if (orders.get(position).statusCode == -1) {
            // This branch shows the full product price and hides the consult icon. resetButtons
            // also hides the countdown, so no button or timer from a previously shown order
            // remains.
            holder.stateText.setText(context.getString(R.string.orders_nopay_yicang));
            holder.amountLabelText.setText(context.getString(R.string.order_detail_jine));
            holder.amountValueText.setText(context.getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(orders.get(position).productPrice));
            resetButtons(holder);
            holder.consultImage.setVisibility(View.GONE);
        } else if (orders.get(position).tradeType == 0) {
            // tradeType 0 goes through the deposit flow: state 0 awaits the deposit, state 1
            // awaits the balance, and later statuses share bindStatusOther with the other type.
            holder.mobileText.setVisibility(View.GONE);
            // Phone and message are hidden for tradeType 0, but their text is still filled in. A
            // null phone shows as an empty value after the label.
            holder.messageText.setVisibility(View.GONE);
            holder.mobileText.setText(context.getString(R.string.order_phonenum) + " " + ((orders.get(position).phone == null) ? "" : orders.get(position).phone));
            holder.messageText.setText(context.getString(R.string.order_liuyan) + "  " + orders.get(position).message);
            if (orders.get(position).state == 0) {//待付定金
                bindDepositState(position, holder);
            } else if (orders.get(position).state == 1) {
                // State 1 shows the remaining balance instead of the price. It then resets the row
                // so that only the statusCode case below adds buttons or a countdown. A code
                // without a matching case leaves just the state text, the balance and the consult
                // icon.
                holder.amountLabelText.setText(context.getString(R.string.order_weikuan));
                holder.amountValueText.setText(context.getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(orders.get(position).balance));
                holder.stateText.setText(context.getString(R.string.orders_nopay_weikuan));
                resetButtons(holder);
                holder.consultImage.setVisibility(View.VISIBLE);
                // MOBILE_3 and MOBILE_19 both show a greyed balance button on the right; MOBILE_19
                // also resets and shows a fixed timerLabel text. MOBILE_5, unlike MOBILE_1, can
                // offer an active balance payment button.
                switch (OrderCodeType.fromCode(orders.get(position).statusCode)) {
                    case MOBILE_1:
                        //退定金
                        bindRefundDepositState(position, holder);
                        break;
                    case MOBILE_19:
                        bindNoReceiveRightPay(holder);
                        break;
                    case MOBILE_5:
                        bindDepositRefundState(position, holder);
                        break;
                    case MOBILE_3:
                        bindRightPayButton(holder);
                        break;
                    case MOBILE_21:
                        bindTiaotingState(position, holder);
                        break;
                    case MOBILE_15:
                        bindDepositRefundRequestedState(position, holder);
                        break;
                    case MOBILE_23:
                        //申请调停
                        bindApplyAdjustState(holder);
                        break;
                }
            } else {
                bindStatusOther(position, holder);
            }
        } else {
            // For any other tradeType only state 1 (payment due) gets its own binding; every
            // other state goes to bindStatusOther.
            holder.mobileText.setVisibility(View.GONE);
            // These two views are hidden here too. Unlike the tradeType 0 branch, their text is
            // left as the recycled view held it.
            holder.messageText.setVisibility(View.GONE);
            // bindStatusOther writes the price line again. For state 1 this is the only place the
            // price is written.
            holder.amountLabelText.setText(context.getString(R.string.order_detail_jine));
            holder.amountValueText.setText(context.getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(orders.get(position).productPrice));
            // State 1 here means unpaid payment. For tradeType 0, state 1 means the balance is
            // due.
            if (orders.get(position).state == 1) {
                bindUnpaidPaymentState(position, holder);
            } else {
                bindStatusOther(position, holder);
            }
        }

        // Registers the one shared timerListener with this row's timer on each bind, including
        // rows whose countdown is hidden. Whether repeated registration adds duplicates is up to
        // TimerTextView.
        holder.timer.addObserve(timerListener);
        return convertView;
    }

    /**
     * Handles state 2 to 6 and first sets the label to the full product price. Other state
     * values leave the state text, buttons and countdown as the recycled view had them.
     */
    private void bindStatusOther(int position, ViewHolder holder) {
        // For tradeType 0 this replaces any deposit or balance label a recycled view may hold with
        // the full product price.
        holder.amountLabelText.setText(context.getString(R.string.order_detail_jine));
        holder.amountValueText.setText(context.getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(orders.get(position).productPrice));
        // State 2 matches MOBILE_7, MOBILE_23, MOBILE_27 and MOBILE_25. Any other code leaves the
        // row reset, with only the state text, price and consult icon.
        if (orders.get(position).state == 2) {//待卖家发货
            holder.consultImage.setVisibility(View.VISIBLE);
            holder.stateText.setText(context.getString(R.string.orders_noreceive_fahuo));
            resetButtons(holder);
            switch (OrderCodeType.fromCode(orders.get(position).statusCode)) {
                case MOBILE_7:
                    //待发货
                    bindPendingDeliveryState(position, holder);
                    break;
                case MOBILE_23:
                    //申请调停
                    bindApplyAdjustState(holder);
                    break;
                case MOBILE_27:
                    bindRefundRejectState(position, holder);
                    break;
                case MOBILE_25:
                    bindRefundAppealState(position, holder);
                    break;
            }
        } else if (orders.get(position).state == 3) {
            holder.consultImage.setVisibility(View.VISIBLE);
            holder.stateText.setText(context.getString(R.string.orders_noreceive_fahuo));
            resetButtons(holder);
            switch (OrderCodeType.fromCode(orders.get(position).statusCode)) {
                case MOBILE_9:
                    bindWuliuState(position, holder);
                    break;
                case MOBILE_33:
                    bindYanqiState(position, holder);
                    break;
            }
        } else if (orders.get(position).state == 4) {
            holder.stateText.setText(context.getString(R.string.orders_receive_shouhuo));
            resetButtons(holder);
            holder.consultImage.setVisibility(View.VISIBLE);
            switch (OrderCodeType.fromCode(orders.get(position).statusCode)) {
                case MOBILE_23:
                    //申请调停
                    bindApplyAdjustState(holder);
                    break;
                case MOBILE_11:
                    bindReceivedState(position, holder);
                    break;
                case MOBILE_29:
                    bindReceivedAll(position, holder);
                    break;
                case MOBILE_30:
                    bindCompletedState(position, holder);
                    break;
                case MOBILE_31:
                    bindReceiveConfirmState(position, holder);
                    break;
                case MOBILE_41:
                    bindReturnApplyingState(position, holder);
                    break;
                case MOBILE_45:
                    bindReturnableState(position, holder);
                    break;
                case MOBILE_47:
                    bindReturnRejectedState(position, holder);
                    break;
                case MOBILE_49:
                    bindReturningState(holder);
                    break;
                case MOBILE_55:
                    bindReturnedState(position, holder);
                    break;
            }
        } else if (orders.get(position).state == 5) {
            holder.stateText.setText(context.getString(R.string.orders_receive_yizuofei));
            resetButtons(holder);
            holder.consultImage.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(orders.get(position).remark)) {
                holder.timerLabel.setVisibility(View.VISIBLE);
                holder.timerLabel.setText(orders.get(position).remark);
            } else {
                holder.timerLabel.setVisibility(View.GONE);
            }

            // Only the label may stay visible here; the countdown itself is hidden even when a
            // remark is shown.
            holder.timer.setVisibility(View.GONE);
        } else if (orders.get(position).state == 6) {
            holder.stateText.setText(context.getString(R.string.orders_receive_shouhuo));
            resetButtons(holder);
            holder.consultImage.setVisibility(View.VISIBLE);
            // Compared as a raw number here rather than through OrderCodeType. Any other statusCode
            // leaves the row without buttons.
            if (orders.get(position).statusCode == 13) {
                // bindPostReceiveButtons adds the ShareOrder and Evaluate buttons according to
                // evaluated and shared, with no return button or countdown. When both flags are 1
                // the row has no buttons.
                bindPostReceiveButtons(position, holder);
            }
        }
    }

    /**
     * Makes the left slot visible with the blue background and the given text. The listener is
     * wrapped in a DelegatingClickListener built with this adapter.
     */
    public void setLeftButton(int position, String text, ViewHolder holder, View.OnClickListener listener) {
        holder.leftButton.setVisibility(View.VISIBLE);
        holder.leftButton.setBackgroundResource(R.drawable.orderpay_btnlan);
        holder.leftButton.setText(text);
        holder.leftButton.setOnClickListener(new DelegatingClickListener(this, listener));
    }

    /**
     * Works like setLeftButton for the center slot, with the same blue background but a
     * CenterButtonClickDelegate wrapper.
     */
    public void setCenterButton(int position, String text, ViewHolder holder, View.OnClickListener listener) {
        holder.centerButton.setVisibility(View.VISIBLE);
        holder.centerButton.setBackgroundResource(R.drawable.orderpay_btnlan);
        holder.centerButton.setText(text);
        holder.centerButton.setOnClickListener(new CenterButtonClickDelegate(this, listener));
    }

    /**
     * The right slot gets the orange background. Setting it on every call replaces the grey
     * btn_dingdan_gary_n that bindRefundDepositState, bindRightPayButton and bindNoReceiveRightPay
     * put on this button directly, so a recycled row does not keep a grey action button.
     * resetButtons changes only visibility, so any path that shows this button without this method
     * must set the background itself.
     */
    public void setRightButton(int position, String text, ViewHolder holder, View.OnClickListener listener) {
        holder.rightButton.setVisibility(View.VISIBLE);
        holder.rightButton.setBackgroundResource(R.drawable.orderpay_btncheng);
        holder.rightButton.setText(text);
        holder.rightButton.setOnClickListener(new RightButtonClickDelegate(this, listener));
    }

    /**
     * Sets the order_to_cashierdesk preference flag, then launches CashierDeskActivity_. It passes
     * the order's id, number, deposit under the key deposits, count, and deposit timeout under the
     * key timeout.
     */
    public void openCashierDesk(int position) {
        PrefsUtil.putBoolean(context, "order_to_cashierdesk", true);
        Intent intent = new Intent(context, CashierDeskActivity_.class);
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("orderNum", orders.get(position).orderNum);
        intent.putExtra("deposits", orders.get(position).deposit);
        intent.putExtra("productNum", orders.get(position).productNum);
        intent.putExtra("timeout", orders.get(position).depositTimeout);
        context.startActivity(intent);
    }

    /**
     * Sends the seller id, name and avatar but no order number, unlike the state 2 and 3 launches.
     */
    public void applyDepositRefund(int position) {
        Intent intent = new Intent(context, ApplyBackDepositActivity_.class);
        // ApplyBackDepositActivity_ is opened with state 1 here, 2 from openRefundApply and 3 from
        // openApplyReturnGoods; each sends a different set of extras.
        intent.putExtra("state", 1);
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("sellerId", orders.get(position).sellerId);//商家id
        intent.putExtra("key_seller_name", orders.get(position).sellerName);
        intent.putExtra("sellerAvatar", orders.get(position).sellerAvatar);//商家头像
        context.startActivity(intent);
    }

    /**
     * Sets a different preference flag from openPaymentWithPrice. It passes only the order id and
     * number, without price or count.
     */
    public void openFinalPayment(int position) {
        PrefsUtil.putBoolean(context, "order_to_paymentfinal", true);
        Intent intent = new Intent(context, PaymentActivity_.class);
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("orderNum", orders.get(position).orderNum);
        context.startActivity(intent);
    }

    /**
     * Sets order_to_payment and launches PaymentActivity_ with price and count as well. The same
     * activity therefore receives two different sets of extras depending on which method opened
     * it.
     */
    public void openPaymentWithPrice(int position) {
        PrefsUtil.putBoolean(context, "order_to_payment", true);
        Intent intent = new Intent(context, PaymentActivity_.class);
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("productPrice", orders.get(position).productPrice);
        intent.putExtra("productNum", orders.get(position).productNum);
        intent.putExtra("orderNum", orders.get(position).orderNum);
        context.startActivity(intent);
    }

    /**
     * Here the deposits extra carries productPrice, not the deposit field. The image string is
     * passed whole, including any "+"-joined extra images that bindOrderInfo cuts off for display.
     */
    public void openRefundApply(int position) {
        Intent intent = new Intent(context, ApplyBackDepositActivity_.class);
        intent.putExtra("state", 2);
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("orderNum", orders.get(position).orderNum);//订单号
        intent.putExtra("key_seller_name", orders.get(position).sellerName);
        intent.putExtra("productName", orders.get(position).productName);
        intent.putExtra("productNum", orders.get(position).productNum);
        intent.putExtra("productImage", orders.get(position).productImage);
        intent.putExtra("deposits", orders.get(position).productPrice);
        context.startActivity(intent);
    }

    public void openLogistics(int position) {
        Intent intent = new Intent(context, ShowWuLiuHomeActivity_.class);
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("orderNum", orders.get(position).orderNum);
        context.startActivity(intent);
    }

    public void openApplyBackGoodsSuccess(int position) {
        Intent intent = new Intent(context, ApplyBackGoodsSuccessActivity_.class);
        intent.putExtra("orderId", orders.get(position).orderId);
        context.startActivity(intent);
    }

    /**
     * openEvaluate and openShareOrder send the same two extras, order id and product id, to
     * different activities.
     */
    public void openEvaluate(int position) {
        Intent intent = new Intent(context, EvaluateActivity_.class);
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("productId", orders.get(position).productId);
        context.startActivity(intent);
    }

    /**
     * Package-private and final: listener classes in this package can call it, but it cannot be
     * overridden.
     */
    final void openShareOrder(int position) {
        Intent intent = new Intent(context, ShareOrderActivity_.class);
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("productId", orders.get(position).productId);
        context.startActivity(intent);
    }

    /**
     * Passes the refusal text and its URL as stored on the order; neither is checked for null
     * here.
     */
    final void openRefuseReason(int position) {
        Intent intent = new Intent(context, ShowReasonActivity_.class);
        intent.putExtra("refuseReason", orders.get(position).refuseReason);
        intent.putExtra("refuseReasonUrl", orders.get(position).refuseReasonUrl);
        context.startActivity(intent);
    }

    /**
     * The state 3 launch passes productPrice as deposits, like state 2, but leaves out the product
     * name, count and image.
     */
    public void openApplyReturnGoods(int position) {
        Intent intent = new Intent(context, ApplyBackDepositActivity_.class);
        intent.putExtra("state", 3);
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("orderNum", orders.get(position).orderNum);
        intent.putExtra("key_seller_name", orders.get(position).sellerName);
        intent.putExtra("deposits", orders.get(position).productPrice);
        context.startActivity(intent);
    }

    /**
     * Puts the return-goods button in whichever slot bindPostReceiveButtons will leave free, since
     * both run after a reset. Example: evaluated 0 and shared 0 leaves center and right to
     * ShareOrder and Evaluate, so return goes left. The pairs 0/1 and 1/0 take only the right
     * slot, so return goes center. Any other pair, such as 1/1, adds no later buttons, so return
     * takes the right slot. A nonzero returnGoodsState adds no button and hides the countdown.
     */
    public void bindReturnGoodsButton(int position, ViewHolder holder) {
        if (orders.get(position).returnGoodsState == 0) {
            if (orders.get(position).evaluated == 0 && orders.get(position).shared == 1) {
                setCenterButton(position, context.getString(R.string.order_state_shenqingth), holder, new ApplyReturnGoodsCenterClick(this, position));
            } else if (orders.get(position).evaluated == 1 && orders.get(position).shared == 0) {
                setCenterButton(position, context.getString(R.string.order_state_shenqingth), holder, new ApplyReturnGoodsCenterAltClick(this, position));
            } else if (orders.get(position).evaluated == 0 && orders.get(position).shared == 0) {
                setLeftButton(position, context.getString(R.string.order_state_shenqingth), holder, new ApplyReturnGoodsLeftClickListener(this, position));
            } else {
                setRightButton(position, context.getString(R.string.order_state_shenqingth), holder, new ApplyReturnGoodsRightClickListener(this, position));

            }

            // The countdown shows only while returnGoodsTimeout is positive. A value of 0 or below
            // hides both the label and the timer.
            if (orders.get(position).returnGoodsTimeout > 0) {
                holder.timerLabel.setVisibility(View.VISIBLE);
                holder.timerLabel.setText(context.getString(R.string.cashierdesk_shengyutuihuotime));
                holder.timer.setVisibility(View.VISIBLE);
                holder.timer.setTime(orders.get(position).returnGoodsTimeout, "", TIMEOUT_REQUEST_CODE, position);
            } else {
                holder.timerLabel.setVisibility(View.GONE);
                holder.timer.setVisibility(View.GONE);
            }
        } else {
            holder.timerLabel.setVisibility(View.GONE);
            holder.timer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new dialog from OrderMsgDialogFactory with the content and the two button labels,
     * then looks up its cancel and confirm buttons by id. The confirm click goes through a
     * ForwardingClickListener that wraps the caller's listener. No show() call is made here.
     */
    public void showConfirmDialog(int position, String content, View.OnClickListener listener) {//弹窗
        OrderMsgDialogFactory factory = new OrderMsgDialogFactory();
        confirmDialog = factory.createDialog(context, content, context.getString(R.string.orders_receive_quxiao), context.getString(R.string.orders_receive_queren));
        // Both ids must exist in the dialog the factory builds. Otherwise findViewById returns
        // null and setting the listener throws.
        confirmDialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new ListDialogDismissListener(this));
        confirmDialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new ForwardingClickListener(this, listener));
    }

    public void bindOrderInfo(int position, ViewHolder holder) {
        // DateUtils.formatDate turns createTime into the displayed date. The seller name is
        // appended directly to the order_buyer label, with no separator added.
        holder.dateText.setText(DateUtils.formatDate(orders.get(position).createTime));
        holder.numberText.setText(orders.get(position).orderNum);//订单号=订单编号
        holder.sellerText.setText(context.getString(R.string.order_buyer) + orders.get(position).sellerName);
        holder.sellerText.setSelected(true);//选中后滚动显示名字
        holder.goodsNameText.setText(orders.get(position).productName);
        // Concatenating with "" makes the count a String, so setText shows the number instead of
        // reading an int as a string resource id.
        holder.countText.setText(orders.get(position).productNum + "");
        if (orders.get(position).productImage != null) {
            String imageUrl = orders.get(position).productImage;
            // Example: "a.jpg+b.jpg" gives splitIndex 5 and keeps "a.jpg". A value with no "+" is
            // used whole, and a null image passes an empty URL.
            int splitIndex = imageUrl.indexOf("+");
            // 多张图片以"+"分隔，只显示第一张
            if (imageUrl.indexOf("+") >= 0) {
                imageUrl = imageUrl.substring(0, splitIndex);
                displayPlaceholder(imageUrl, holder.goodsImage);
            } else {
                displayPlaceholder(imageUrl, holder.goodsImage);
            }
        } else {
            displayPlaceholder("", holder.goodsImage);
        }
        // The listener is rebuilt with the current position on each bind, so a recycled row does
        // not keep the previous order's position.
        holder.consultImage.setOnClickListener(new ContactSellerClickListener(this, position));
    }

    /**
     * Buttons become INVISIBLE, so they keep their space and the visible ones stay in their slots;
     * the countdown views become GONE. Text, backgrounds and listeners are left as they were, so
     * callers that show a button again must set them.
     */
    public void resetButtons(ViewHolder holder) {
        holder.leftButton.setVisibility(View.INVISIBLE);
        holder.centerButton.setVisibility(View.INVISIBLE);
        holder.rightButton.setVisibility(View.INVISIBLE);
        holder.timerLabel.setVisibility(View.GONE);
        holder.timer.setVisibility(View.GONE);
    }

    public void bindDepositState(int position, ViewHolder holder) {
        // The amount line switches to the deposit label and value, replacing whatever a recycled
        // row showed.
        holder.amountLabelText.setText(context.getString(R.string.order_deposit));
        holder.amountValueText.setText(context.getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(orders.get(position).deposit));
        holder.stateText.setText(context.getString(R.string.orders_nopay_dingjin));
        resetButtons(holder);
        holder.consultImage.setVisibility(View.GONE);

        // Center cancels and right pays. The left slot stays hidden from the reset above.
        setCenterButton(position, context.getString(R.string.order_quxiaodingdan), holder, new CancelDepositOrderPromptClickListener(this, position));
        setRightButton(position, context.getString(R.string.order_nopay_dingjin), holder, new ItemActionClickListener(this, position));

        // Example: depositTimeout 0 hides the label and timer. A positive value starts the
        // countdown from that value, with this row's position.
        if (orders.get(position).depositTimeout > 0) {
            holder.timerLabel.setVisibility(View.VISIBLE);
            holder.timerLabel.setText(context.getString(R.string.cashierdesk_shengyufdjtime));
            holder.timer.setVisibility(View.VISIBLE);
            holder.timer.setTime(orders.get(position).depositTimeout, "", TIMEOUT_REQUEST_CODE, position);
        } else {
            holder.timerLabel.setVisibility(View.GONE);
            holder.timer.setVisibility(View.GONE);
        }
    }

    public void bindUnpaidPaymentState(int position, ViewHolder holder) {
        // The caller has already set the price line. This adds the state text, a cancel button in
        // the center and a pay button on the right, with a countdown from paymentTimeout when it
        // is positive.
        holder.stateText.setText(context.getString(R.string.orders_nopay_kuan));
        resetButtons(holder);
        holder.consultImage.setVisibility(View.GONE);
        setCenterButton(position, context.getString(R.string.order_quxiaodingdan), holder, new CancelOrderPromptClickListener(this, position));
        setRightButton(position, context.getString(R.string.order_nopay_kuan), holder, new ActionOneClickListener(this, position));

        if (orders.get(position).paymentTimeout > 0) {
            holder.timerLabel.setVisibility(View.VISIBLE);
            holder.timerLabel.setText(context.getString(R.string.cashierdesk_shengyufukuantime));
            holder.timer.setVisibility(View.VISIBLE);
            holder.timer.setTime(orders.get(position).paymentTimeout, "", TIMEOUT_REQUEST_CODE, position);
        } else {
            holder.timerLabel.setVisibility(View.GONE);
            holder.timer.setVisibility(View.GONE);
        }
    }

    public void bindRefundDepositState(int position, ViewHolder holder) {
        // The refund-deposit button and its countdown appear only while refund time remains and
        // refundDepositState is 0.
        if (orders.get(position).refundDepositTimeout > 0 && orders.get(position).refundDepositState == 0) {
            setCenterButton(position, context.getString(R.string.order_nopay_tuidingjin), holder, new ActionTwoClickListener(this, position));
            holder.timerLabel.setVisibility(View.VISIBLE);
            holder.timerLabel.setText(context.getString(R.string.goodslist_syfdj));
            holder.timer.setVisibility(View.VISIBLE);
            holder.timer.setTime(orders.get(position).refundDepositTimeout, "", TIMEOUT_REQUEST_CODE, position);
        } else {
            // Only the center slot is hidden here; the left slot stays as the state 1 reset left
            // it.
            holder.centerButton.setVisibility(View.INVISIBLE);
            holder.timerLabel.setVisibility(View.GONE);
            holder.timer.setVisibility(View.GONE);
        }
        // The right button is shown grey with a NoOpClickListener. It is set directly because
        // setRightButton would replace the grey background with its orange one.
        holder.rightButton.setVisibility(View.VISIBLE);
        holder.rightButton.setText(context.getString(R.string.order_nopay_weikuan));
        holder.rightButton.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
        holder.rightButton.setOnClickListener(new NoOpClickListener(this));

    }

    public void bindRightPayButton(ViewHolder holder) {
        // Shows only the greyed right button. The countdown is not touched, so this relies on the
        // state 1 reset having hidden it.
        holder.leftButton.setVisibility(View.INVISIBLE);
        holder.centerButton.setVisibility(View.INVISIBLE);
        holder.rightButton.setVisibility(View.VISIBLE);
        holder.rightButton.setText(context.getString(R.string.order_nopay_weikuan));
        holder.rightButton.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
        holder.rightButton.setOnClickListener(new NoOpClickListenerAlt(this));
    }


    /**
     * The right pay button depends only on balanceTimeout, while the center refund button and the
     * countdown check refundDepositTimeout first. Example: refundDepositTimeout 300,
     * refundDepositState 0 and balanceTimeout 600 show both buttons and count down from 300.
     * refundDepositTimeout 0 with balanceTimeout 600 shows only the pay button and counts down
     * from 600. Both at 0 or below show neither button nor countdown.
     */
    public void bindDepositRefundState(int position, ViewHolder holder) {
        holder.leftButton.setVisibility(View.INVISIBLE);
        if (orders.get(position).balanceTimeout > 0) {
            setRightButton(position, context.getString(R.string.order_nopay_weikuan), holder, new ActionThreeClickListener(this, position));
        } else {
            holder.rightButton.setVisibility(View.INVISIBLE);
        }
        if (orders.get(position).refundDepositTimeout <= 0 && orders.get(position).balanceTimeout <= 0) {
            holder.timerLabel.setVisibility(View.GONE);
            holder.timer.setVisibility(View.GONE);
        } else if (orders.get(position).refundDepositTimeout > 0 && orders.get(position).refundDepositState == 0) {
            holder.timerLabel.setVisibility(View.VISIBLE);
            holder.timerLabel.setText(context.getString(R.string.goodslist_syfdj));
            holder.timer.setVisibility(View.VISIBLE);
            holder.timer.setTime(orders.get(position).refundDepositTimeout, "", TIMEOUT_REQUEST_CODE, position);
            setCenterButton(position, context.getString(R.string.order_nopay_tuidingjin), holder, new ActionFourClickListener(this, position));
        } else {
            holder.centerButton.setVisibility(View.INVISIBLE);
            holder.timerLabel.setVisibility(View.VISIBLE);
            holder.timerLabel.setText(context.getString(R.string.cashierdesk_shengyuweitime));
            holder.timer.setVisibility(View.VISIBLE);
            holder.timer.setTime(orders.get(position).balanceTimeout, "", TIMEOUT_REQUEST_CODE, position);
        }
    }

    //待发货
    public void bindPendingDeliveryState(int position, ViewHolder holder) {
        // The refund button and its countdown need refundTimeout above 0 and refundState 0. The
        // other button fills the center when the refund button is on the right; otherwise it takes
        // the right slot itself, so the right slot is filled in both cases.
        holder.stateText.setText(context.getString(R.string.orders_noreceive_fhuo));
        holder.leftButton.setVisibility(View.INVISIBLE);
        holder.centerButton.setVisibility(View.INVISIBLE);
        if (orders.get(position).refundTimeout > 0 && orders.get(position).refundState == 0) {
            setRightButton(position, context.getString(R.string.order_state_shenqingtk), holder, new ActionFiveClickListener(this, position));
            holder.timerLabel.setVisibility(View.VISIBLE);
            holder.timerLabel.setText(context.getString(R.string.cashierdesk_shengyutuitime));
            holder.timer.setVisibility(View.VISIBLE);
            holder.timer.setTime(orders.get(position).refundTimeout, "", TIMEOUT_REQUEST_CODE, position);
        } else {
            holder.rightButton.setVisibility(View.INVISIBLE);
            holder.timerLabel.setVisibility(View.GONE);
            holder.timer.setVisibility(View.GONE);
        }
        // Reads the visibility just set above to choose the slot. The two cases build different
        // listener classes.
        if (holder.rightButton.getVisibility() == View.VISIBLE) {
            setCenterButton(position, context.getString(R.string.order_txfh), holder, new ActionSixClickListener(this, position));
        } else {
            setRightButton(position, context.getString(R.string.order_txfh), holder, new ActionSevenClickListener(this, position));
        }
    }

    //快递信息+待收货
    public void bindWuliuState(int position, ViewHolder holder) {
        // Center and right buttons are set without touching the timer, which the state 3 branch
        // reset has already hidden; only timerLabel is shown.
        holder.leftButton.setVisibility(View.INVISIBLE);
        setCenterButton(position, context.getString(R.string.order_state_showwuliu), holder, new ActionEightClickListener(this, position));
        setRightButton(position, context.getString(R.string.order_state_querenreceive), holder, new PayPasswordDialogOpener(this, position));
        holder.timerLabel.setVisibility(View.VISIBLE);
        // The day shown is shippedDays plus one, so shippedDays 0 displays 1.
        String s = context.getString(R.string.orders_yifahuodi) + (orders.get(position).shippedDays + 1) + context.getString(R.string.cashierdesk_tian);
        SpannableString spannableString = new SpannableString(s);
        // The orange span runs from character 4 up to, but not including, the last character. It
        // covers just the day number only when the prefix string is four characters and the suffix
        // one.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.order_text_orange)), 4, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.timerLabel.setText(spannableString);
    }

    /**
     * Does not call resetButtons; it relies on the state 4 branch having reset the row, and sets
     * all three buttons when returnGoodsState is 0.
     */
    public void bindReceivedState(int position, ViewHolder holder) {
        // The ShareOrder and Evaluate buttons are added whatever evaluated and shared hold, unlike
        // in bindPostReceiveButtons.
        holder.stateText.setText(context.getString(R.string.orders_receive_shouhuo));
        setCenterButton(position, context.getString(R.string.order_receive_shaidan), holder, new ShareOrderClick(this, position));
        setRightButton(position, context.getString(R.string.order_receive_pingjia), holder, new EvaluateClick(this, position));
        if (orders.get(position).returnGoodsState == 0) {
            setLeftButton(position, context.getString(R.string.order_state_shenqingth), holder, new ReceivedApplyReturnGoodsClickListener(this, position));
            // Example: returnGoodsState 0 with returnGoodsTimeout 0 shows the return button
            // without any countdown.
            if (orders.get(position).returnGoodsTimeout > 0) {
                holder.timerLabel.setVisibility(View.VISIBLE);
                holder.timerLabel.setText(context.getString(R.string.cashierdesk_shengyutuihuotime));
                holder.timer.setVisibility(View.VISIBLE);
                holder.timer.setTime(orders.get(position).returnGoodsTimeout, "", TIMEOUT_REQUEST_CODE, position);
            } else {
                holder.timerLabel.setVisibility(View.GONE);
                holder.timer.setVisibility(View.GONE);
            }
        } else {
            holder.leftButton.setVisibility(View.INVISIBLE);
            holder.timerLabel.setVisibility(View.GONE);
            holder.timer.setVisibility(View.GONE);
        }
    }

    public void bindPostReceiveButtons(int position, ViewHolder holder) {
        // Example: evaluated 0 and shared 0 give both buttons. 0 and 1 give only Evaluate on the
        // right, and 1 and 0 give only ShareOrder on the right. 1 and 1, or any other values, add
        // nothing. Each case builds its own listener class.
        if (orders.get(position).evaluated == 0 && orders.get(position).shared == 0) {
            setCenterButton(position, context.getString(R.string.order_receive_shaidan), holder, new ShareOrderAltClick(this, position));
            setRightButton(position, context.getString(R.string.order_receive_pingjia), holder, new EvaluateAltClick(this, position));
        } else if (orders.get(position).evaluated == 0 && orders.get(position).shared == 1) {
            setRightButton(position, context.getString(R.string.order_receive_pingjia), holder, new EvaluateSecondClick(this, position));
        } else if (orders.get(position).evaluated == 1 && orders.get(position).shared == 0) {
            setRightButton(position, context.getString(R.string.order_receive_shaidan), holder, new ShareOrderSecondClick(this, position));
        }
    }

    public void bindDepositRefundRequestedState(int position,ViewHolder holder) {
        // Resets the row, then shows a fixed timerLabel text without a countdown and a right
        // button built with CancelBackDepositClick.
        resetButtons(holder);
        holder.timerLabel.setVisibility(View.VISIBLE);
        holder.timerLabel.setText(context.getString(R.string.orders_noreceive_ddmjxy));
        setRightButton(position, context.getString(R.string.order_quxiaosqtdj), holder, new CancelBackDepositClick(this, position));
    }

    public void bindNoReceiveRightPay(ViewHolder holder) {
        // Like bindRightPayButton, but it resets first and adds a fixed timerLabel text. The grey
        // button gets an EmptyClick listener.
        resetButtons(holder);
        holder.timerLabel.setVisibility(View.VISIBLE);
        holder.timerLabel.setText(context.getString(R.string.orders_noreceive_ddmjxy));
        holder.rightButton.setVisibility(View.VISIBLE);
        holder.rightButton.setText(context.getString(R.string.order_nopay_weikuan));
        holder.rightButton.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
        holder.rightButton.setOnClickListener(new EmptyClick(this));
    }


    public void bindTiaotingState(int position, ViewHolder holder) {
        // Does not reset. It relies on the state 1 reset and hides the countdown itself. The
        // center listener is built without a position, the right one with it.
        holder.leftButton.setVisibility(View.INVISIBLE);
        holder.timer.setVisibility(View.GONE);
        holder.timerLabel.setVisibility(View.VISIBLE);
        holder.timerLabel.setText(context.getString(R.string.orders_noreceive_mjbtytd));
        setCenterButton(position, context.getString(R.string.order_tiaoting), holder, new DepositRefundRejectedMediatePromptClick(this));
        setRightButton(position, context.getString(R.string.order_jixu_goumai), holder, new ConfirmGoBuyClick(this, position));
    }

    public void bindApplyAdjustState(ViewHolder holder) {
        // Sets its own state text and then clears buttons and countdown, so the row shows only the
        // text. It is used from states 1, 2 and 4.
        holder.stateText.setText(context.getString(R.string.orders_nopay_shenqingtiaot));
        resetButtons(holder);
    }

    public void bindRefundAppealState(int position,ViewHolder holder) {
        // After the reset it shows a fixed timerLabel text, with no countdown and no buttons.
        holder.stateText.setText(context.getString(R.string.orders_noreceive_sqtkz));
        resetButtons(holder);
        holder.timerLabel.setVisibility(View.VISIBLE);
        holder.timerLabel.setText(context.getString(R.string.orders_noreceive_ddmjxy));
    }

    public void bindRefundRejectState(int position,ViewHolder holder) {
        // Same layout as bindTiaotingState, with different texts and listener classes.
        holder.stateText.setText(context.getString(R.string.orders_noreceive_sqtkbjj));
        holder.leftButton.setVisibility(View.INVISIBLE);
        holder.timer.setVisibility(View.GONE);
        holder.timerLabel.setVisibility(View.VISIBLE);
        holder.timerLabel.setText(context.getString(R.string.orders_noreceive_mjjjtk));
        setCenterButton(position, context.getString(R.string.order_tiaoting), holder, new RefundRejectedMediatePromptClick(this));
        setRightButton(position, context.getString(R.string.order_jixu_goumai), holder, new RefundRejectedConfirmGoBuyClick(this, position));
    }


    public void bindReceivedAll(int position, ViewHolder holder) {
        holder.stateText.setText(context.getString(R.string.orders_receive_shouhuo));
        // resetButtons, then bindReturnGoodsButton, then bindPostReceiveButtons: the return slot is
        // chosen for the buttons added last, so this order must stay.
        resetButtons(holder);
        bindReturnGoodsButton(position, holder);
        bindPostReceiveButtons(position, holder);
    }

    /**
     * Unlike bindReceivedAll and bindReceiveConfirmState, this places no return-goods button.
     */
    public void bindCompletedState(int position, ViewHolder holder) {
        holder.stateText.setText(context.getString(R.string.orders_receive_ddywc));
        resetButtons(holder);
        bindPostReceiveButtons(position, holder);
    }

    /**
     * Same sequence as bindReceivedAll: reset, then the return slot, then the post-receive
     * buttons.
     */
    public void bindReceiveConfirmState(int position, ViewHolder holder) {
        holder.stateText.setText(context.getString(R.string.orders_receive_shouhuo));
        resetButtons(holder);
        bindReturnGoodsButton(position, holder);
        bindPostReceiveButtons(position, holder);
    }

    public void bindYanqiState(int position, ViewHolder holder) {
        // Keeps the state text from the state 3 branch and shows a single right button.
        resetButtons(holder);
        setRightButton(position, context.getString(R.string.order_yanqi), holder, new ExtendClick(this, position));
    }

    public void bindReturnApplyingState(int position, ViewHolder holder) {
        // Shows a fixed timerLabel text and a single right button built with
        // CancelApplyBackGoodClick, with no countdown.
        holder.stateText.setText(context.getString(R.string.orders_receive_sqthz));
        resetButtons(holder);
        holder.timerLabel.setVisibility(View.VISIBLE);
        holder.timerLabel.setText(context.getString(R.string.orders_noreceive_ddmjxy));
        setRightButton(position, context.getString(R.string.order_state_chexiaosqth), holder, new CancelApplyBackGoodClick(this, position));
    }

    public void bindReturnableState(int position, ViewHolder holder) {
        // Hides left and center itself, although the state 4 branch has already reset them.
        holder.stateText.setText(context.getString(R.string.orders_receive_ketuihuo));
        holder.leftButton.setVisibility(View.INVISIBLE);
        holder.centerButton.setVisibility(View.INVISIBLE);
        setRightButton(position, context.getString(R.string.order_receive_tuihuo), holder, new ApplyBackGoodsSuccessClick(this, position));
        if (orders.get(position).returnableTimeout > 0) {
            holder.timerLabel.setVisibility(View.VISIBLE);
            // The label is shown but emptied. The countdown uses TimerTextView.ORDER1 as its code
            // instead of TIMEOUT_REQUEST_CODE.
            holder.timerLabel.setText("");
            holder.timer.setVisibility(View.VISIBLE);
            holder.timer.setTime(orders.get(position).returnableTimeout, "", TimerTextView.ORDER1, position);
        } else {
            holder.timerLabel.setVisibility(View.GONE);
            holder.timer.setVisibility(View.GONE);
        }
    }

    public void bindReturnRejectedState(int position, ViewHolder holder) {
        // Puts a mediate button in the center and RefuseReasonClick on the right. The countdown is
        // hidden and only the fixed timerLabel text shows.
        holder.stateText.setText(context.getString(R.string.orders_receive_sqthbjj));
        holder.leftButton.setVisibility(View.INVISIBLE);
        holder.timerLabel.setVisibility(View.VISIBLE);
        holder.timerLabel.setText(context.getString(R.string.orders_receive_mjbtyth));
        holder.timer.setVisibility(View.GONE);
        setCenterButton(position, context.getString(R.string.order_tiaoting), holder, new ReturnRejectedMediatePromptClick(this));
        setRightButton(position, context.getString(R.string.order_ckyy), holder, new RefuseReasonClick(this, position));
    }

    public void bindReturningState(ViewHolder holder) {
        // Resets after setting the text, so the row has no buttons.
        holder.stateText.setText(context.getString(R.string.orders_receive_tuihuoing));
        resetButtons(holder);
    }

    public void bindReturnedState(int position, ViewHolder holder) {
        // Uses the same state text as bindReturningState, but adds a fixed timerLabel text and a
        // right button with ReceiptRefusedMediatePromptClick. The center slot keeps the state 4
        // reset.
        holder.stateText.setText(context.getString(R.string.orders_receive_tuihuoing));
        holder.leftButton.setVisibility(View.INVISIBLE);
        holder.timerLabel.setVisibility(View.VISIBLE);
        holder.timerLabel.setText(context.getString(R.string.orders_receive_mjjq));
        holder.timer.setVisibility(View.GONE);
        setRightButton(position, context.getString(R.string.order_tiaoting), holder, new ReceiptRefusedMediatePromptClick(this));
    }

    /**
     * Each request method stores the order id in currentOrderId before calling OrderApi, and passes a
     * callback built with this adapter.
     */
    final void requestCancelBackDepositAt(int position) {
        // The id is read from the list when the request starts. If the list changes between the
        // bind and the click, the request targets whatever order is at that position then.
        currentOrderId = orders.get(position).orderId;
        OrderApi.getInstance().cancelBackDeposit(context, currentOrderId, new OrderListCancelBackDepositCallback(this));
    }

    private void requestMediateOrderAt(int position) {
        currentOrderId = orders.get(position).orderId;
        OrderApi.getInstance().mediateOrder(context, currentOrderId, new OrderListMediateOrderCallback(this));
    }

    final void requestGoOnBuyAt(int position) {
        currentOrderId = orders.get(position).orderId;
        OrderApi.getInstance().goOnBuy(context, currentOrderId, new OrderListGoOnBuyCallback(this));
    }

    final void requestDelayApplyAt(int position) {
        currentOrderId = orders.get(position).orderId;
        OrderApi.getInstance().delayApply(context, currentOrderId, new OrderListDelayApplyCallback(this));
    }

    final void requestConfirmReceiptAt(int position) {
        currentOrderId = orders.get(position).orderId;
        OrderApi.getInstance().confirmReceipt(context, currentOrderId, new OrderListConfirmReceiptCallback(this));
    }

    final void requestCancelApplyBackGoodAt(int position) {
        currentOrderId = orders.get(position).orderId;
        OrderApi.getInstance().cancelApplyBackGood(context, currentOrderId, new OrderListCancelApplyBackGoodCallback(this));
    }

    final void requestCancelWaitPayDepositAt(int position) {
        currentOrderId = orders.get(position).orderId;
        OrderApi.getInstance().cancelWaitPayDeposit(context, currentOrderId, new OrderListCancelWaitPayDepositCallback(this));
    }

    final void requestRemindSellerToSendAt(int position) {
        currentOrderId = orders.get(position).orderId;
        OrderApi.getInstance().remindSellerToSend(context, currentOrderId, new OrderListRemindSellerToSendCallback(this));
    }

    /**
     * Caches the row's views, looked up once when the row is inflated. amountLabelText and
     * amountValueText switch between deposit, balance and full price. timerLabel also carries
     * status messages and the state 5 remark, not only the countdown caption.
     */
    class ViewHolder {
        TextView centerButton;
        TextView amountLabelText;
        TextView amountValueText;
        TextView timerLabel;
        TimerTextView timer;
        TextView dateText;
        TextView stateText;
        ImageView goodsImage;
        TextView goodsNameText;
        TextView countText;
        TextView numberText;
        TextView sellerText;
        TextView messageText;
        TextView mobileText;
        ImageView consultImage;
        TextView leftButton;
        TextView rightButton;
    }

    /**
     * One listener shared by every row's timer, built with this adapter and registered on each
     * getView call.
     */
    TimerEventListner timerListener = new CountdownTimerListener(this);


    /**
     * Single-method callback supplied with the list through setData.
     */
    public interface RefreshCallback {
        void onAction();
    }


}
