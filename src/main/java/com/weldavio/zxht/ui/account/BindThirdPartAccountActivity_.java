/*
 * Fills BindThirdPartAccountActivity's title, type and code texts, plus its four button and text
 * pairs, from idverify1_layout. It attaches five click listeners, one for each button and one for
 * the left title-bar button. onCreate registers this instance while its own notifier is current,
 * runs the parent onCreate and restores the previous notifier. It then sets the layout, whose
 * notification calls onViewChanged, and onViewChanged calls init() only after every field is
 * assigned.
 */
package com.weldavio.zxht.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds idverify1_layout's views and clicks to BindThirdPartAccountActivity after its content view
 * is set: the phone rows bind or register by phone, the e-mail rows by e-mail, as in
 * RegisterActivity_. Callers start this subclass.
 */
public final class BindThirdPartAccountActivity_
    extends BindThirdPartAccountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload notifies this field, so each one triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to the current notifier, so this swap has to
        // happen first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the binding is still reached through
        // the field.
        setContentView(R.layout.idverify1_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows the inflate, so the view lookups can succeed.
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
        // Delegates to the activity, which is the lookup the hasViews calls in onViewChanged
        // resolve to.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields a null field, and a view that is not a TextView throws
        // ClassCastException.
        titleText = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        typeText = ((TextView) hasViews.findViewById(R.id.idverify_yanzheng));
        codeText = ((TextView) hasViews.findViewById(R.id.idverify_shenfen));
        // The button fields use the same ids as the click bindings below, so each field is the
        // view that carries its listener.
        phoneBindButton = ((TextView) hasViews.findViewById(R.id.idverify1_shoujiyanzheng));
        phoneRegisterButton = ((TextView) hasViews.findViewById(R.id.idverify1_shoujiyanzheng2));
        emailBindButton = ((TextView) hasViews.findViewById(R.id.idverify1_youxiangyanzheng));
        emailRegisterButton = ((TextView) hasViews.findViewById(R.id.idverify1_youxiangyanzheng2));
        phoneBindText = ((TextView) hasViews.findViewById(R.id.idverify1_tvshouji));
        phoneRegisterText = ((TextView) hasViews.findViewById(R.id.idverify1_tvshouji2));
        emailBindText = ((TextView) hasViews.findViewById(R.id.idverify1_tvyouxiang));
        emailRegisterText = ((TextView) hasViews.findViewById(R.id.idverify1_tvyouxiang2));
        {
            // The title-bar button is looked up only to attach its listener and is not kept in a
            // field.
            View view = hasViews.findViewById(R.id.p2t_btn_left);
            if (view!= null) {
                // Each listener is constructed with this activity and is skipped entirely when the
                // view is absent.
                view.setOnClickListener(new BindThirdPartCloseClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.idverify1_shoujiyanzheng);
            if (view!= null) {
                view.setOnClickListener(new BindThirdPartPhoneBindClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.idverify1_shoujiyanzheng2);
            if (view!= null) {
                view.setOnClickListener(new BindThirdPartPhoneRegisterClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.idverify1_youxiangyanzheng);
            if (view!= null) {
                view.setOnClickListener(new BindThirdPartEmailBindClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.idverify1_youxiangyanzheng2);
            if (view!= null) {
                view.setOnClickListener(new BindThirdPartEmailRegisterClickListener(this));
            }
        }
        // init() runs after every field and listener is set, so it can rely on them.
        init();
    }
}
