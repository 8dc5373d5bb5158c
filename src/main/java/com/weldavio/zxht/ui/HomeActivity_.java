/*
 * Wires the home layout's four tab views into fields of HomeActivity and routes their clicks to
 * its show methods. onCreate makes this instance's notifier the current one while it registers
 * itself as a listener and runs the parent's onCreate. It then restores the previous notifier and
 * sets the layout, whose notification runs onViewChanged. onViewChanged looks up the views,
 * attaches the click handlers and calls initTabs last.
 */
package com.weldavio.zxht.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the home screen's tab bar to HomeActivity after its content view is set. The manifest
 * starts this subclass.
 */
public final class HomeActivity_
    extends HomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The static current notifier points at this field only during onCreate, so a listener
     * registered in that window is notified on every later setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because the registration there goes to whichever
        // notifier is current at the time.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The static slot is restored before setContentView; binding still happens because the
        // overloads call notifyViewChanged on the field directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.home_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the layout is attached so the lookups in onViewChanged find
        // the inflated views; each overload does the same, so any later setContentView binds
        // again.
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
        // Plain delegation to the activity; onViewChanged reaches it through the hasViews
        // argument.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, while a view of another type throws
        // ClassCastException here.
        frashSaleTab = ((TextView) hasViews.findViewById(R.id.home_tab_frashsale));
        wantobuyTab = ((TextView) hasViews.findViewById(R.id.home_tab_wantobuy));
        msgTab = ((TextView) hasViews.findViewById(R.id.home_tab_msg));
        infoTab = ((TextView) hasViews.findViewById(R.id.home_tab_info));
        {
            View view = hasViews.findViewById(R.id.home_tab_frashsale);
            // A missing view is skipped, so that tab just gets no click handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.showFrashSale();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.home_tab_wantobuy);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.showWantobuy();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.home_tab_msg);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.showMsg();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.home_tab_info);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.showInfo();
                    }
                });
            }
        }
        // initTabs runs last, so it sees all four tab fields already assigned.
        initTabs();
    }
}
