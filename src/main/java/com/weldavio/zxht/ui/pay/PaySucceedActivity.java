/*
 * Result screen that reads the intent's "state" extra (0 when missing): 2 or more shows only the
 * success text, and lower values show the progress text and detail button. Each click handler
 * notifies account listeners and finishes. State 1 opens orders from remind_order_btn and state 2
 * from remind_order_cancel; other cases set "order_ischange" to true.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.ui.ChangeListenerHolder;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoLogic;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 支付成功
 */
@EActivity(R.layout.orderpay_layout)
public class PaySucceedActivity extends BaseActivity {

    /**
     * Matched exactly by onRemindOrderClick to open the orders screen.
     */
    private int stateOne = 1;
    /**
     * Both the layout threshold in initViews and the exact state that opens orders in
     * onRemindCancelClick.
     */
    private int stateTwo = 2;

    @ViewById
    TextView detailButton;
    @ViewById
    TextView successText;
    @ViewById
    TextView progressText;

    @AfterViews
    public void initViews() {

        if (getIntent().getIntExtra("state", 0) >= stateTwo) {

            progressText.setVisibility(View.GONE);
            detailButton.setVisibility(View.GONE);
            successText.setVisibility(View.VISIBLE);
        } else {

            progressText.setVisibility(View.VISIBLE);
            detailButton.setVisibility(View.VISIBLE);
            successText.setVisibility(View.GONE);
        }
    }

    @Click(R.id.payfail_back)
    public void onBackClick() {
        AccountChangeNotifier.getInstance().notifyListeners();
        PrefsUtil.putBoolean(getApplicationContext(), "order_ischange", true);
        finish();
    }

    @Click(R.id.change_view_dispatch)
    public void onDispatchClick() {
        AccountChangeNotifier.getInstance().notifyListeners();
        // Dispatches 0 to the shared change-listener holder before closing; unlike the back path,
        // it does not set order_ischange.
        ChangeListenerHolder.getInstance().dispatch(0);
        finish();
    }

    @Click(R.id.remind_order_btn)
    public void onRemindOrderClick() {
        // A missing extra reads as 0, so it takes the flag branch.
        if (getIntent().getIntExtra("state", 0) == stateOne) {
            InfoLogic.getInstance().openOrders(this);
            AccountChangeNotifier.getInstance().notifyListeners();
            finish();
        } else {
            AccountChangeNotifier.getInstance().notifyListeners();
            PrefsUtil.putBoolean(getApplicationContext(), "order_ischange", true);
            finish();
        }
    }

    @Click(R.id.remind_order_cancel)
    public void onRemindCancelClick() {
        if (getIntent().getIntExtra("state", 0) == stateTwo) {
            InfoLogic.getInstance().openOrders(this);
            AccountChangeNotifier.getInstance().notifyListeners();
            finish();
        } else {
            AccountChangeNotifier.getInstance().notifyListeners();
            PrefsUtil.putBoolean(getApplicationContext(), "order_ischange", true);
            finish();
        }
    }
}
