/*
 * Confirms that an apply-back request was sent, choosing the title from the "state" extra (1
 * deposit, 2 refund, 3 return). Both exit buttons write the "order_ischange" preference as true
 * before finishing.
 */
package com.weldavio.zxht.ui.info.order;

import android.content.Intent;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.image.PrefsUtil;

import org.androidannotations.annotations.AfterViews;

/**
 * 退货流程中申请退订金，退款，退货
 */
@org.androidannotations.annotations.EActivity(R.layout.order_tuijin_apply_layout)
public class ApplyBackSuccessActivity extends BaseActivity {

    @org.androidannotations.annotations.ViewById
    TextView tvTitle;

    private int orderState = 0;//区分订单状态,1退订金 2退款 3退货

    @AfterViews
    public void initData() {
        Intent intent = getIntent();
        orderState = intent.getIntExtra("state", 0);
        // States other than 1, 2 or 3, including the missing-extra default 0, leave the layout's
        // own title text.
        if (orderState == 1) {
            tvTitle.setText(getString(R.string.order_deposit_title));
        } else if (orderState == 2) {
            tvTitle.setText(getString(R.string.order_kuan_title));
        } else if (orderState == 3) {
            tvTitle.setText(getString(R.string.order_huo_title));
        }
    }

    @org.androidannotations.annotations.Click(R.id.btn_comfirm)
    public void onConfirmClick() {
    	// The flag is written before finish() on both exit buttons, so either way out through them
    	// records the change.
    	PrefsUtil.putBoolean(getApplicationContext(), "order_ischange", true);
        finish();
    }

    @org.androidannotations.annotations.Click(2131362211)
    public void onBackClick() {
    	PrefsUtil.putBoolean(getApplicationContext(), "order_ischange", true);
    	finish();
    }

}
