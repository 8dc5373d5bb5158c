/*
 * Sets up the return-shipment screen. onCreate makes this activity's own notifier current while
 * init_ registers it and the parent's onCreate runs, restores the previous notifier, then loads
 * order_returngoods_succeed_layout. Setting the content view fires onViewChanged, which copies the
 * widgets into the parent's fields and attaches click handlers for shipment submit, scan and back.
 * It ends with initData. Each setContentView overload triggers that binding again.
 */
package com.weldavio.zxht.ui.info.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds order_returngoods_succeed_layout's views and clicks to ApplyBackGoodsSuccessActivity after its content view is set. Callers start
 * this subclass.
 */
public final class ApplyBackGoodsSuccessActivity_
    extends ApplyBackGoodsSuccessActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without the swap, init_ would register this listener with whatever notifier is current
        // instead of onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged through the override below.
        setContentView(R.layout.order_returngoods_succeed_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // notifyViewChanged runs only after super has attached the layout, so findViewById can
        // find its widgets.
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
        // A widget whose id is not in the layout leaves its field null.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tvTitle));
        tvSubtitle = ((TextView) hasViews.findViewById(R.id.tvSubtitle));
        tvOrderNum = ((TextView) hasViews.findViewById(R.id.tvOrderNum));
        tvBuyer = ((TextView) hasViews.findViewById(R.id.tvBuyer));
        tvGoodsName = ((TextView) hasViews.findViewById(R.id.tvGoodsName));
        tvAmount = ((TextView) hasViews.findViewById(R.id.tvAmount));
        tvCount = ((TextView) hasViews.findViewById(R.id.tvCount));
        tvAddress = ((TextView) hasViews.findViewById(R.id.tvAddress));
        etRemark = ((EditText) hasViews.findViewById(R.id.etRemark));
        etCompany = ((EditText) hasViews.findViewById(R.id.etCompany));
        etWaybillNo = ((EditText) hasViews.findViewById(R.id.etWaybillNo));
        btnScan = ((Button) hasViews.findViewById(R.id.btnScan));
        {
            View view = hasViews.findViewById(R.id.rltv_zt);
            if (view!= null) {
                // rltv_zt is wired to submitShipment and bc_btn_scan to openScanner. The null
                // checks skip any ids the layout lacks.
                view.setOnClickListener(new ApplyBackGoodsSubmitShipmentClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bc_btn_scan);
            if (view!= null) {
                view.setOnClickListener(new ApplyBackGoodsScanClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_back);
            if (view!= null) {
                // The back row uses an inline listener that calls onBackClick directly.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ApplyBackGoodsSuccessActivity_.this.onBackClick();
                    }
                });
            }
        }
        // initData runs last, after every field and handler above is set.
        initData();
    }
}
