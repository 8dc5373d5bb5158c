/*
 * Wires the infoorder_layout screen to InfoOrderActivity. onCreate registers this activity with a
 * notifier of its own and sets the layout, and every setContentView overload then notifies it.
 * onViewChanged binds the pager and the five tabs with their indicator images and badges, hooks
 * the back button and the five tab buttons to their click methods, and last calls initViewPager.
 * The listener has to be registered before the layout is set, since onViewChanged is only reached
 * through that notifier.
 */
package com.weldavio.zxht.ui.info.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds infoorder_layout's tabs, badges and pager to InfoOrderActivity after its content view is
 * set. Callers start this subclass.
 */
public final class InfoOrderActivity_
    extends InfoOrderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_ and super.onCreate only, so registration lands in this
        // activity's notifier and the thread's previous notifier is current again afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.infoorder_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the view is set, so the lookups in onViewChanged find the
        // new layout's views; calling setContentView again rebinds every field and makes new click
        // listeners.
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
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        // The indicator, tab and badge fields come in the same five-tab order: all, will pay, will
        // receive, received, after sale.
        ivIndicatorAll = ((ImageView) hasViews.findViewById(R.id.ivIndicatorAll));
        ivIndicatorWillPay = ((ImageView) hasViews.findViewById(R.id.ivIndicatorWillPay));
        ivIndicatorWillReceive = ((ImageView) hasViews.findViewById(R.id.ivIndicatorWillReceive));
        ivIndicatorReceived = ((ImageView) hasViews.findViewById(R.id.ivIndicatorReceived));
        ivIndicatorAfterSale = ((ImageView) hasViews.findViewById(R.id.ivIndicatorAfterSale));
        tvTabAll = ((TextView) hasViews.findViewById(R.id.tvTabAll));
        tvTabWillPay = ((TextView) hasViews.findViewById(R.id.tvTabWillPay));
        tvTabWillReceive = ((TextView) hasViews.findViewById(R.id.tvTabWillReceive));
        tvTabReceived = ((TextView) hasViews.findViewById(R.id.tvTabReceived));
        tvTabAfterSale = ((TextView) hasViews.findViewById(R.id.tvTabAfterSale));
        tvBadgeAll = ((TextView) hasViews.findViewById(R.id.tvBadgeAll));
        tvBadgeWillPay = ((TextView) hasViews.findViewById(R.id.tvBadgeWillPay));
        tvBadgeWillReceive = ((TextView) hasViews.findViewById(R.id.tvBadgeWillReceive));
        tvBadgeReceived = ((TextView) hasViews.findViewById(R.id.tvBadgeReceived));
        tvBadgeAfterSale = ((TextView) hasViews.findViewById(R.id.tvBadgeAfterSale));
        {
            // rl_back is bound before the tab buttons; the order of these blocks does not matter,
            // since each only sets a listener.
            View view = hasViews.findViewById(R.id.rl_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoOrderActivity_.this.onBackClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.bc_btn_tab_all);
            // As for every button here, a layout without the id simply gets no listener.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoOrderActivity_.this.onTabAllClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.bc_btn_tab_will_pay);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoOrderActivity_.this.onTabWillPayClick();
                    }
                });
            }
        }
        {
            // The will_send button opens the will-receive tab through onTabWillReceiveClick.
            View view = hasViews.findViewById(R.id.bc_btn_tab_will_send);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoOrderActivity_.this.onTabWillReceiveClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.bc_btn_tab_received);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoOrderActivity_.this.onTabReceivedClick();
                    }
                });
            }
        }
        {
            // The evaluate button opens the after-sale tab through onTabAfterSaleClick.
            View view = hasViews.findViewById(R.id.bc_btn_tab_evaluate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoOrderActivity_.this.onTabAfterSaleClick();
                    }
                });
            }
        }
        // initViewPager runs only after the pager and every tab, indicator and badge field are
        // set, so it can use them; it is called again on each later setContentView.
        initViewPager();
    }
}
