/*
 * Binds three views of orderpay_layout, the layout PayFailActivity_ also uses, to fields of
 * PaySucceedActivity and attaches four click listeners. onCreate registers this as listener while
 * its own notifier is current, lets the superclass run, restores the previous notifier, then sets
 * the layout. Any setContentView overload triggers onViewChanged, where the fields are bound,
 * listeners attached and initViews called last.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds orderpay_layout's views and clicks to PaySucceedActivity after its content view is set. Callers start
 * this subclass.
 */
public final class PaySucceedActivity_
    extends PaySucceedActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored once
        // super.onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.orderpay_layout);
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
        // remind_order_btn is both detailButton and the third listener's target; payfail_back,
        // change_view_dispatch and remind_order_cancel get listeners only.
        detailButton = ((TextView) hasViews.findViewById(R.id.remind_order_btn));
        successText = ((TextView) hasViews.findViewById(R.id.successText));
        progressText = ((TextView) hasViews.findViewById(R.id.progressText));
        {
            // Each lookup is null-checked, so a layout lacking one of these ids leaves that
            // listener unset instead of failing.
            View view = hasViews.findViewById(R.id.payfail_back);
            if (view!= null) {
                view.setOnClickListener(new PaySucceedFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.change_view_dispatch);
            if (view!= null) {
                view.setOnClickListener(new PaySucceedSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.remind_order_btn);
            if (view!= null) {
                view.setOnClickListener(new PaySucceedThirdClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.remind_order_cancel);
            if (view!= null) {
                view.setOnClickListener(new PaySucceedFourthClickListener(this));
            }
        }
        // Runs after bindings and listeners so initViews sees them all; a null field here means
        // its id was not in the layout.
        initViews();
    }
}
