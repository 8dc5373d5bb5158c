/*
 * Failure screen that sets the fail title, icon and message and picks its buttons from the
 * intent's "state" extra (0 when missing): 2 or more shows only the return button, and anything
 * lower shows retry and cancel. Every handler notifies account listeners and finishes. Depending
 * on the button and state, it also opens the orders screen, dispatches 0 to ChangeListenerHolder,
 * or sets the "order_ischange" preference to true.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;
import android.widget.ImageView;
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

// 支付失败
@EActivity(R.layout.orderpay_layout)
public class PayFailActivity extends BaseActivity {
    /**
     * Compared by equality in onRemindOrderClick, where state 1 opens the orders screen.
     */
    private int stateRetry = 1;
    /**
     * Threshold for the return-only layout in initViews, and the exact state that opens orders in
     * onRemindCancelClick.
     */
    private int stateClosed = 2;
    @ViewById
    TextView retryButton;
    @ViewById
    TextView titleText;
    @ViewById
    TextView messageText;
    @ViewById
    TextView cancelButton;
    @ViewById
    TextView returnButton;
    @ViewById
    ImageView statusIcon;

    @AfterViews
    public void initViews() {
        titleText.setText(getString(R.string.payfail_title));// 标题
        statusIcon.setImageResource(R.drawable.ic_fail);//状态图标
        messageText.setText(getString(R.string.payfail_payfailmsg));// 消息体
        // States 2 and up show only the return button; 0 and 1 fall through to the
        // retry-and-cancel layout.
        if (getIntent().getIntExtra("state", 0) >= this.stateClosed) {
            this.retryButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
            this.returnButton.setVisibility(View.VISIBLE);
            return;
        }
        this.retryButton.setVisibility(View.VISIBLE);
        this.cancelButton.setVisibility(View.VISIBLE);
        this.returnButton.setVisibility(View.GONE);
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
        ChangeListenerHolder.getInstance().dispatch(0);
        finish();
    }

    @Click(R.id.remind_order_btn)
    public void onRemindOrderClick() {
        // With state 0 (no extra) or 2, this takes the flag path instead of opening orders.
        if (getIntent().getIntExtra("state", 0) == this.stateRetry) {
            InfoLogic.getInstance().openOrders(this);
            AccountChangeNotifier.getInstance().notifyListeners();
            finish();
            return;
        }
        AccountChangeNotifier.getInstance().notifyListeners();
        PrefsUtil.putBoolean(getApplicationContext(), "order_ischange", true);
        finish();
    }

    @Click(R.id.remind_order_cancel)
    public void onRemindCancelClick() {
        // Only state exactly 2 opens orders here; state 3 also shows the return-only layout but
        // takes the flag path.
        if (getIntent().getIntExtra("state", 0) == this.stateClosed) {
            InfoLogic.getInstance().openOrders(this);
            AccountChangeNotifier.getInstance().notifyListeners();
            finish();
            return;
        }
        AccountChangeNotifier.getInstance().notifyListeners();
        PrefsUtil.putBoolean(getApplicationContext(), "order_ischange", true);
        finish();
    }
}
