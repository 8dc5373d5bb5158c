/*
 * Binds cashierdesk_layout's thirteen views to fields of CashierDeskActivity and attaches five
 * click listeners through the AndroidAnnotations notifier. onCreate registers this as listener
 * while its own notifier is current, lets the superclass run, restores the previous notifier and
 * sets the layout. Every setContentView overload then triggers onViewChanged, which fills the
 * fields, wires the clicks, and only then calls initViews, so initViews can rely on the bound
 * views.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.timer.TimerTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds cashierdesk_layout's views and clicks to CashierDeskActivity after its content view is set. Callers start
 * this subclass.
 */
public final class CashierDeskActivity_
    extends CashierDeskActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap sends registrations made during onCreate to this instance's notifier; restoring
        // the returned one afterwards leaves the static current notifier as it was before this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the call still reaches onViewChanged because the
        // overload notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.cashierdesk_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled by id and cast to their widget types; an id absent from the layout
        // gives a null field rather than an error.
        priceText = ((TextView) hasViews.findViewById(R.id.cashierdesk_dingjinmoney));
        titleText = ((TextView) hasViews.findViewById(R.id.tvTitle));
        countdownTimer = ((TimerTextView) hasViews.findViewById(R.id.cashierdesk_shengyutime));
        totalText = ((TextView) hasViews.findViewById(R.id.cashierdesk_zongmoney));
        countText = ((TextView) hasViews.findViewById(R.id.cashierdesk_shuliangnumber));
        nameEdit = ((EditText) hasViews.findViewById(R.id.cashierdesk_liuyandetail));
        hintText = ((TextView) hasViews.findViewById(R.id.cashierdesk_money));
        checkBoxDeduct = ((ImageView) hasViews.findViewById(R.id.cashierdesk_checkbox1));
        checkBoxWallet = ((ImageView) hasViews.findViewById(R.id.cashierdesk_checkbox2));
        checkBoxCoupon = ((ImageView) hasViews.findViewById(R.id.cashierdesk_checkbox3));
        submitButton = ((Button) hasViews.findViewById(R.id.cashier_btnkdj));
        tipText = ((TextView) hasViews.findViewById(R.id.cashierdesk_tv));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.cashierdesk_phonenumber));
        {
            // model_back is wired only for clicks and has no field; each lookup is null-checked,
            // so a layout without the view skips its listener.
            View view = hasViews.findViewById(R.id.model_back);
            if (view!= null) {
                view.setOnClickListener(new CashierDeskBackClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.cashierdesk_deduct);
            if (view!= null) {
                view.setOnClickListener(new CashierDeskDeductClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.cashierdesk_wallet);
            if (view!= null) {
                view.setOnClickListener(new CashierDeskWalletClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.cashierdesk_coupon);
            if (view!= null) {
                view.setOnClickListener(new CashierDeskCouponClick(this));
            }
        }
        {
            // cashier_btnkdj is both submitButton and the target of the submit click listener.
            View view = hasViews.findViewById(R.id.cashier_btnkdj);
            if (view!= null) {
                view.setOnClickListener(new CashierDeskSubmitClick(this));
            }
        }
        // Runs after all bindings and listeners, so it sees the complete view state.
        initViews();
    }
}
