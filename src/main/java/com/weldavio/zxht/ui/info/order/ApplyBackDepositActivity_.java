/*
 * Sets up the request screen. onCreate registers this activity with its own view-change notifier,
 * then loads the layout, which fires onViewChanged. onViewChanged looks up the widgets into the
 * parent's fields and attaches three click handlers. The notifier is made current only around
 * init_ and the parent's onCreate, and the previous one is put back afterwards. registerListeners
 * runs once binding is done, so it sees the bound fields.
 */
package com.weldavio.zxht.ui.info.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds order_cancel_layout's views and clicks to ApplyBackDepositActivity after its content view is set. Callers start
 * this subclass.
 */
public final class ApplyBackDepositActivity_
    extends ApplyBackDepositActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class-wide current notifier is swapped for this activity's own, so init_ registers
        // onViewChanged with it. The old notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loading the layout here goes through the overridden setContentView, which fires
        // onViewChanged and binds the views.
        setContentView(R.layout.order_cancel_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the layout is in place, so the fields are
        // bound again whenever the content view changes.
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
        // Each widget field is null if the layout lacks its id.
        tvActionTitle = ((TextView) hasViews.findViewById(R.id.tvActionTitle));
        tvOrderNum = ((TextView) hasViews.findViewById(R.id.tvOrderNum));
        tvSellerName = ((TextView) hasViews.findViewById(R.id.tvSellerName));
        tvProductName = ((TextView) hasViews.findViewById(R.id.tvProductName));
        tvRefundAmount = ((TextView) hasViews.findViewById(R.id.tvRefundAmount));
        tvProductCount = ((TextView) hasViews.findViewById(R.id.tvProductCount));
        tvHeaderTitle = ((TextView) hasViews.findViewById(R.id.tvHeaderTitle));
        tvPriceLabel = ((TextView) hasViews.findViewById(R.id.tvPriceLabel));
        tvTipContent = ((TextView) hasViews.findViewById(R.id.tvTipContent));
        ivProductImage = ((ImageView) hasViews.findViewById(R.id.ivProductImage));
        etReason = ((EditText) hasViews.findViewById(R.id.etReason));
        btnSubmit = ((Button) hasViews.findViewById(R.id.btnSubmit));
        {
            View view = hasViews.findViewById(R.id.vs_btn_select_reason);
            // A view missing from the layout just gets no click handler.
            if (view!= null) {
                view.setOnClickListener(new ApplyBackShowReasonsClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bc_btn_apply_submit);
            if (view!= null) {
                view.setOnClickListener(new ApplyBackSubmitApplyClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_back);
            if (view!= null) {
                view.setOnClickListener(new ApplyBackBackClickListener(this));
            }
        }
        // Runs after all fields and click handlers are set, so it can use them.
        registerListeners();
    }
}
