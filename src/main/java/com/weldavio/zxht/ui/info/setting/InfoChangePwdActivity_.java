/*
 * Subclass that wires the change-password screen around forgetpassword1_layout. onCreate registers
 * this activity with its own notifier while that notifier is current, runs the parent's onCreate,
 * restores the old notifier, then sets the layout. Each setContentView overload then fires
 * onViewChanged. That callback binds ten TextView fields, attaches five click listeners and calls
 * init() last, so init() sees the views already bound.
 */
package com.weldavio.zxht.ui.info.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds forgetpassword1_layout's views and clicks to InfoChangePwdActivity after its content view is set. Callers start
 * this subclass.
 */
public final class InfoChangePwdActivity_
    extends InfoChangePwdActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance; registerOnViewChangedListener adds listeners only to the notifier
     * that is current at that moment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.forgetpassword1_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any later call to an overload rebinds every field and runs init() again, not only the
        // first call.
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
        // Plain pass-through to the Activity lookup; the HasViews calls in onViewChanged resolve
        // to it.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout's view under that id has another type;
        // a missing id just leaves the field null.
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        methodText = ((TextView) hasViews.findViewById(R.id.methodText));
        phoneVerifyHint = ((TextView) hasViews.findViewById(R.id.phoneVerifyHint));
        emailVerifyHint = ((TextView) hasViews.findViewById(R.id.emailVerifyHint));
        phoneVerifyAction = ((TextView) hasViews.findViewById(R.id.phoneVerifyAction));
        emailVerifyAction = ((TextView) hasViews.findViewById(R.id.emailVerifyAction));
        phoneBindHint = ((TextView) hasViews.findViewById(R.id.phoneBindHint));
        emailBindHint = ((TextView) hasViews.findViewById(R.id.emailBindHint));
        phoneChangeAction = ((TextView) hasViews.findViewById(R.id.phoneChangeAction));
        emailChangeAction = ((TextView) hasViews.findViewById(R.id.emailChangeAction));
        {
            // The five blocks below attach a listener only when its id exists, and each listener
            // is built with this activity.
            View view = hasViews.findViewById(R.id.infoforget_back);
            if (view!= null) {
                view.setOnClickListener(new InfoChangePwdBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infochange_verifybtn);
            if (view!= null) {
                view.setOnClickListener(new InfoChangePwdPhoneVerifyClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infochange_verifychange);
            if (view!= null) {
                view.setOnClickListener(new InfoChangePwdPhoneChangeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infochange_sendemail);
            if (view!= null) {
                view.setOnClickListener(new InfoChangePwdEmailVerifyClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infochange_emailchange);
            if (view!= null) {
                view.setOnClickListener(new InfoChangePwdEmailChangeClickListener(this));
            }
        }
        // Runs last, after every field and listener above is set.
        init();
    }
}
