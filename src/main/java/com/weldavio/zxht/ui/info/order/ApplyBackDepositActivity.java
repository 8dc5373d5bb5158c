/*
 * Shows the form for asking to cancel a deposit, refund a payment or return goods on one order,
 * choosing the mode from the integer extra "state" (1, 2 or 3). After the views are bound, it
 * registers an account-change listener and sets the header, tip, button and price labels for the
 * mode. It then starts one OrderApi load, keyed by orderId in mode 1 and by orderNum in modes 2
 * and 3, with a callback that holds this activity. The reason button opens a SuggestListDialog
 * over backReasons. Submit refuses to continue while selectedReasonId is 0; otherwise it builds a
 * confirm dialog whose two buttons get listeners specific to the mode. onDestroy unregisters the
 * account listener and drops or clears the data the activity holds.
 */
package com.weldavio.zxht.ui.info.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.OrderMsgDialogFactory;
import com.weldavio.zxht.ui.dialog.SuggestListDialog;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.androidannotations.annotations.AfterViews;

/**
 * 订单退订金
 */
@org.androidannotations.annotations.EActivity(R.layout.order_cancel_layout)
public class ApplyBackDepositActivity extends BaseActivity {

    /**
     * Order number read from the intent only in modes 2 and 3, so it stays null in mode 1.
     */
    private String orderNum;
    /**
     * Read in every mode with a default of 0, but only the mode 1 load sends it.
     */
    long orderId;
    /**
     * These three constants are matched against the "state" extra. The default 0, or any other
     * value, matches none of them.
     */
    private final int stateDeposit = 1;//退订金
    private final int stateRefund = 2;//退款
    private final int stateReturn = 3;//退货

    /**
     * Stays 0 until bindOrderDetail runs. submitApply branches on it, so with an unknown state a
     * submit tap does nothing.
     */
    private int orderState = 0;//区分订单状态

    @org.androidannotations.annotations.ViewById
    TextView tvActionTitle;
    @org.androidannotations.annotations.ViewById
    TextView tvOrderNum;
    @org.androidannotations.annotations.ViewById
    TextView tvSellerName;
    @org.androidannotations.annotations.ViewById
    TextView tvProductName;
    @org.androidannotations.annotations.ViewById
    TextView tvRefundAmount;//退款金额
    @org.androidannotations.annotations.ViewById
    TextView tvProductCount;
    @org.androidannotations.annotations.ViewById
    TextView tvHeaderTitle;
    @org.androidannotations.annotations.ViewById
    TextView tvPriceLabel;
    @org.androidannotations.annotations.ViewById
    TextView tvTipContent;//提示说明
    @org.androidannotations.annotations.ViewById
    ImageView ivProductImage;

    @org.androidannotations.annotations.ViewById
    EditText etReason;

    @org.androidannotations.annotations.ViewById
    Button btnSubmit;

    ApplyBackOrderSummary orderSummary;

    List<OrderProduct> pendingItems;

    /**
     * Reasons offered in the pick dialog. The dialog opens only while this list holds at least one
     * entry.
     */
    List<RefundReason> backReasons;

    OrderProduct selectedItem;

    Dialog dialog; //对话框
    String tempText;

    String reason;

    Intent pendingIntent = null;
    /**
     * 0 means no reason has been picked. Every mode's submit path shows a toast and returns while
     * it is still 0.
     */
    long selectedReasonId = 0;



    @AfterViews
    public void registerListeners() {
        // Added here and removed in onDestroy; the two calls must stay paired so the notifier
        // drops its reference to this activity when it is destroyed.
        AccountChangeNotifier.getInstance().addListener(accountListener);
        
        //订单详情
        bindOrderDetail();
    }
    
    /**绑定订单详情信息*/
    private void bindOrderDetail() {
        
        Intent intent = getIntent();
        // A missing "state" extra gives 0, which skips every branch below: no labels change and
        // nothing loads.
        orderState = intent.getIntExtra("state", 0);
        orderId = intent.getLongExtra("orderId", 0);
        
        // Mode 1 only sets labels from resources here. The order fields are filled later by
        // ApplyBackInfoCallback when loadBackDepositPage returns.
        if (orderState == stateDeposit) {//退订金
            tvHeaderTitle.setText(getString(R.string.order_tuiding));
            tvTipContent.setText(getString(R.string.tuidingjin_content));
            tvActionTitle.setText(getString(R.string.order_cancel_deposit));
            btnSubmit.setText(getString(R.string.order_cancel_deposit));
            tvPriceLabel.setText(getString(R.string.order_deposit));

            OrderApi.getInstance().loadBackDepositPage(this, orderId, new ApplyBackInfoCallback(this));

        } else if (orderState == stateRefund) {
            tvHeaderTitle.setText(getString(R.string.order_tuikuan));
            tvTipContent.setText(getString(R.string.tuikuan_content));
            tvActionTitle.setText(getString(R.string.order_state_shenqingtk));
            btnSubmit.setText(getString(R.string.order_state_shenqingtk));
            tvPriceLabel.setText(getString(R.string.goodsdetail_yikoujia));
            
            //获取数据
            orderNum = intent.getStringExtra("orderNum");
            // Missing string extras give null text, and missing numeric extras give 0, which shows
            // as "0" or a 0.00 amount.
            String sellerName = intent.getStringExtra("key_seller_name");
            String productName = intent.getStringExtra("productName");
            double deposits = intent.getDoubleExtra("deposits", 0);
            long productNum = intent.getLongExtra("productNum", 0);
            String productImage = intent.getStringExtra("productImage");

            //绑定数据
            tvOrderNum.setText(getString(R.string.order_idnum) + orderNum);
            tvSellerName.setText(sellerName);
            tvProductName.setText(productName);
            // The "0.00" pattern always prints two decimals, so 12.5 becomes "12.50" and 3 becomes
            // "3.00", after the currency symbol string.
            tvRefundAmount.setText(getString(R.string.search_rmb_symbol)+new DecimalFormat("0.00").format(deposits));
            tvProductCount.setText(productNum+"");
            
            // A null or empty image key skips building the URL and passes null, so only the
            // placeholder is shown. A non-empty key is turned into a URL at SIZE_TYPE_3.
            if(productImage!=null && productImage.length()>0){
                ImageLoader.displayPlaceholderImage(ivProductImage, ApiConfig.imageUrl(productImage, ImageConfig.SIZE_TYPE_3));
            }else{
                ImageLoader.displayPlaceholderImage(ivProductImage, null);
            }

            OrderApi.getInstance().loadApplyBackMoneyInfo(this, orderNum, new ApplyBackListCallback(this));

        } else if (orderState == stateReturn) {
            tvHeaderTitle.setText(getString(R.string.order_tuihuo));
            tvTipContent.setText(getString(R.string.tuihuo_content));
            tvActionTitle.setText(getString(R.string.order_state_shenqingth));
            btnSubmit.setText(getString(R.string.order_state_shenqingth));
            tvPriceLabel.setText(getString(R.string.goodsdetail_yikoujia));

            // Mode 3 reads only the order number and amount from the intent. The other order views
            // keep their layout content until the loadApplyBackGoodInfo callback runs.
            orderNum = intent.getStringExtra("orderNum");

            double deposits = intent.getDoubleExtra("deposits", 0);
            
            //绑定数据
            tvRefundAmount.setText(getString(R.string.search_rmb_symbol)+new DecimalFormat("0.00").format(deposits));

            OrderApi.getInstance().loadApplyBackGoodInfo(this, orderNum, new ApplyBackInfoWithItemCallback(this));

        }
    }
    
    /**
     * Built in a field initializer, so it exists before any of the annotated methods run.
     */
    Handler handler = new ApplyBackDepositHandler(this);
    
    AccountChangeListener accountListener = new ApplyBackFinishListener(this);

    @org.androidannotations.annotations.Click(R.id.vs_btn_select_reason)
    public void showReturnReasons() {
       
        // The reason dialog opens only once backReasons holds at least one entry. Before that, or
        // on an empty list, the tap does nothing.
        if (this.backReasons != null && this.backReasons.size() > 0) {
            // A new dialog is built on each tap and replaces the one held in the dialog field.
            dialog = new SuggestListDialog(this, dialogListener, this.backReasons);
            dialog.show();//取消按钮被重写
            OnClickListener cancelListener = new ApplyBackDialogCancelListener(this);
            // The cancel view is looked up after show(), and its click listener is set to
            // ApplyBackDialogCancelListener.
            View btnCancel = dialog.findViewById(R.id.dl_btn_return); // 取消
            btnCancel.setOnClickListener(cancelListener);
        }
    }

    /**
     * Passed to each SuggestListDialog built above, and set to null in onDestroy.
     */
    SuggestListDialog.SuggestSelectListener dialogListener = new ApplyBackReasonPickListener(this);

    //------------------------选择原因end

    @org.androidannotations.annotations.Click(R.id.bc_btn_apply_submit)
    public void submitApply() {

        // Read and trimmed before any check. Empty text is not rejected here; only the reason id
        // is checked.
        reason = etReason.getText().toString().trim();

        // The three branches differ only in their toast, dialog message and listener classes. All
        // three share the same confirm and decline button labels.
        if (orderState == stateDeposit) {
            // 未填写
            if (selectedReasonId==0) {
                ToastUtil.showToast(this, R.string.toast_backyuanyin);
                return;
            }
            //退订金
            dialog = new OrderMsgDialogFactory().createDialog(this,
                    getString(R.string.orders_backdingjin_msg), getString(R.string.orders_backdingjin_queding), getString(R.string.orders_backdingjin_butui));
            OnClickListener cancelListener = new ApplyBackCommitListener(this);
            OnClickListener sureListener = new ApplyBackDialogExitListener(this);

            // 不退按钮
            View btnCancel = dialog.findViewById(R.id.dwp_btn_quxiao);
            // The decline button (dwp_btn_quxiao) gets ApplyBackCommitListener and the confirm
            // button (dwp_btn_queren) gets ApplyBackDialogExitListener.
            btnCancel.setOnClickListener(cancelListener);

            // 确认按钮
            View btnSure = dialog.findViewById(R.id.dwp_btn_queren);
            btnSure.setOnClickListener(sureListener);
            
        } else if (orderState == stateRefund) {
            // 未填写
            if (selectedReasonId==0) {
                ToastUtil.showToast(this, R.string.toast_backkuanyuanyin);
                return;
            }
            //退款
            dialog = new OrderMsgDialogFactory().createDialog(this,
                    getString(R.string.orders_backkuan_msg), getString(R.string.orders_backdingjin_queding), getString(R.string.orders_backdingjin_butui));

            OnClickListener depositCancelListener = new ApplyBackMoneyClickListener(this);
            OnClickListener depositSureListener = new ApplyBackDialogDismissListener(this);

            // 不退按钮
            View btnCancel = dialog.findViewById(R.id.dwp_btn_quxiao);
            // In refund mode, dwp_btn_quxiao gets ApplyBackMoneyClickListener and dwp_btn_queren
            // gets ApplyBackDialogDismissListener.
            btnCancel.setOnClickListener(depositCancelListener);

            // 确认按钮
            View btnSure = dialog.findViewById(R.id.dwp_btn_queren);
            btnSure.setOnClickListener(depositSureListener);
            
        } else if (orderState == stateReturn) {
         // 未填写
            if (selectedReasonId==0) {
                ToastUtil.showToast(this, R.string.toast_backhuoyuanyin);
                return;
            }
            //退货
            dialog = new OrderMsgDialogFactory().createDialog(this,
                    getString(R.string.orders_backgoods_msg), getString(R.string.orders_backdingjin_queding), getString(R.string.orders_backdingjin_butui));

            OnClickListener returnCancelListener = new ApplyBackSubmitListener(this);
            OnClickListener returnSureListener = new ApplyBackDialogCloseListener(this);

            // 不退按钮
            View btnCancel = dialog.findViewById(R.id.dwp_btn_quxiao);
            // In return mode, dwp_btn_quxiao gets ApplyBackSubmitListener and dwp_btn_queren gets
            // ApplyBackDialogCloseListener.
            btnCancel.setOnClickListener(returnCancelListener);

            // 确认按钮
            View btnSure = dialog.findViewById(R.id.dwp_btn_queren);
            btnSure.setOnClickListener(returnSureListener);
            
        }
    }
    //----------------------------------------
    @org.androidannotations.annotations.Click(R.id.rl_back)
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the notifier stops calling into this activity once
        // it is destroyed.
        AccountChangeNotifier.getInstance().removeListener(accountListener);

        if (dialogListener != null)
            dialogListener = null;
        if (orderSummary != null)
            orderSummary = null;
        // clear() empties the list objects themselves, so any other holder of the same lists also
        // sees them empty.
        if (pendingItems != null)
            pendingItems.clear();

        if (backReasons != null)
            backReasons.clear();

        if (selectedItem != null)
            selectedItem = null;

        super.onDestroy();
    }
}
