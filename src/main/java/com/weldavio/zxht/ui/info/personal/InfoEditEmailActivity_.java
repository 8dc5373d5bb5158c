/*
 * Connects InfoEditEmailActivity to the AndroidAnnotations view notifier. During onCreate this
 * activity registers with its own notifier, then the layout is set. Each content-view change calls
 * onViewChanged, which fills five fields, wires back, send-code and verify clicks, and then calls
 * initViews.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds infoeidtemail_layout's views and clicks to InfoEditEmailActivity after its content view is
 * set. Callers start this subclass.
 */
public final class InfoEditEmailActivity_
    extends InfoEditEmailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance receives the registration made in init_ and is notified by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current is what directs init_'s static registration to it. The old
        // notifier comes back right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Happens before any view is bound here, so the base onCreate cannot rely on those fields.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what starts the chain setContentView, then notifyViewChanged, then
        // onViewChanged.
        setContentView(R.layout.infoeidtemail_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the base call so that findViewById finds views of the new layout. Repeating a
        // setContentView call rebinds fields and reruns initViews.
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
        // Delegates unchanged; the casts in onViewChanged rely on what it returns.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        // hintText is the same view that gets the send-code click below.
        hintText = ((TextView) hasViews.findViewById(R.id.yanzheng_getcode));
        emailInput = ((EditText) hasViews.findViewById(R.id.emailInput));
        codeInput = ((EditText) hasViews.findViewById(R.id.codeInput));
        iconView = ((ImageView) hasViews.findViewById(R.id.yanzheng_cancel));
        {
            View view = hasViews.findViewById(R.id.back);
            // A null result only skips the listener. The field lookups above store null silently
            // instead.
            if (view!= null) {
                view.setOnClickListener(new EmailBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.yanzheng_getcode);
            if (view!= null) {
                view.setOnClickListener(new EmailSendCodeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.yanzheng_cancel);
            if (view!= null) {
                view.setOnClickListener(new EmailVerifyClickListener(this));
            }
        }
        // Placed after all binding so initViews can use the fields and listeners set above.
        initViews();
    }
}
