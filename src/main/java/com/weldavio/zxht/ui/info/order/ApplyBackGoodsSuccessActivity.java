/*
 * Shows a returned-goods order loaded by id and collects the logistics company, waybill number and
 * an optional remark for shipping the goods back. After the views are bound, it calls
 * OrderApi.loadReturnGood with a callback that holds this activity. Submit checks the company
 * first and then the waybill, and builds a confirm dialog whose buttons get a dismiss listener and
 * a submit listener. The scan button starts CaptureActivity, and the "result" string of a
 * successful scan replaces the waybill text. onDestroy closes the confirm dialog if it is still
 * showing.
 */
package com.weldavio.zxht.ui.info.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.OrderMsgDialogFactory;
import com.weldavio.zxht.ui.qrcodes.CaptureActivity;
import com.weldavio.zxht.image.ToastUtil;

import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EActivity(R.layout.order_returngoods_succeed_layout)
public class ApplyBackGoodsSuccessActivity extends BaseActivity {

    @org.androidannotations.annotations.ViewById
    TextView tvTitle;
    @org.androidannotations.annotations.ViewById
    TextView tvSubtitle;
    @org.androidannotations.annotations.ViewById
    TextView tvOrderNum;
    @org.androidannotations.annotations.ViewById
    TextView tvBuyer;
    @org.androidannotations.annotations.ViewById
    TextView tvGoodsName;
    @org.androidannotations.annotations.ViewById
    TextView tvAmount;
    @org.androidannotations.annotations.ViewById
    TextView tvCount;
    @org.androidannotations.annotations.ViewById
    TextView tvAddress;

    @org.androidannotations.annotations.ViewById
    EditText etRemark;
    @org.androidannotations.annotations.ViewById
    EditText etCompany;
    @org.androidannotations.annotations.ViewById
    EditText etWaybillNo;
    @org.androidannotations.annotations.ViewById
    Button btnScan;
    
    long orderId;
    
    Dialog confirmDialog;
    
    /**
     * Trimmed copies of the three inputs, rewritten on every submit tap, including taps that fail
     * validation.
     */
    String logisticsCompany = "";
    String waybillNo = "";
    String remark = "";
    

    /**
     * Request code used to match the scanner's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    @AfterViews
    public void initData() {
        loadReturnGoodInfo();
    }

    private void loadReturnGoodInfo() {
        Intent intent = getIntent();
        // A missing extra gives 0, and that id is still sent to loadReturnGood.
        orderId = intent.getLongExtra("orderId", 0);
        
        OrderApi.getInstance().loadReturnGood(this, orderId, new ApplyBackGoodsSuccessCallback(this));
    }

    @org.androidannotations.annotations.Click(R.id.rltv_zt)
    public void submitShipment() {
        logisticsCompany = etCompany.getText().toString().trim();
        waybillNo = etWaybillNo.getText().toString().trim();
        remark = etRemark.getText().toString().trim();
        
        // Company is checked before waybill, so only the first missing field is reported. The
        // remark is never checked and may be empty.
        if (StringUtils2.isEmpty(logisticsCompany)) {
            ToastUtil.showToast(this, R.string.order_wuliugongsi);
            return;
        } else if (StringUtils2.isEmpty(waybillNo)) {
            ToastUtil.showToast(this, R.string.order_yundanhao);
            return;
        }
        
        // Kept in a field so onDestroy can dismiss it if it is still showing.
        confirmDialog = new OrderMsgDialogFactory().createDialog(this,
                getString(R.string.orders_fahuo_msg), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));

        View btnCancel = confirmDialog.findViewById(R.id.dwp_btn_quxiao);
        btnCancel.setOnClickListener(new ApplyBackGoodsDismissListener(this));

        View btnSure = confirmDialog.findViewById(R.id.dwp_btn_queren);
        // The decline button gets ApplyBackGoodsDismissListener and the confirm button gets
        // ApplyBackGoodsSubmitListener.
        btnSure.setOnClickListener(new ApplyBackGoodsSubmitListener(this));
        
    }

    @org.androidannotations.annotations.Click(R.id.bc_btn_scan)
    public void openScanner() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result for another request code, leaves the waybill field
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN) {
                Bundle extras = data.getExtras();
                String scanResult = extras.getString("result");
                etWaybillNo.setText(scanResult);
            }
        }
    }

    @org.androidannotations.annotations.Click(R.id.rl_back)
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids
        // leaking its window.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

}
