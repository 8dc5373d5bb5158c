/*
 * Subclass that wires the email verification screen to changepaypwd_mail_layout. onCreate makes a
 * private notifier current, registers this activity with it, runs the parent's onCreate and
 * restores the earlier notifier before setting the layout. Setting the layout fires onViewChanged.
 * That binds the title, method text, send-code button, code input and clear image, attaches back,
 * send-code and submit listeners, and ends in init().
 */
package com.weldavio.zxht.ui.info.setting;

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
 * Binds changepaypwd_mail_layout's views and clicks to InfoEmailVerifyActivity after its content view is set. Callers start
 * this subclass.
 */
public final class InfoEmailVerifyActivity_
    extends InfoEmailVerifyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored. Notification goes straight
        // through the instance field, so the swap no longer matters here.
        setContentView(R.layout.changepaypwd_mail_layout);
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
        // Delegates unchanged; hasViews is this activity, so the lookups in onViewChanged come
        // through it.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        methodText = ((TextView) hasViews.findViewById(R.id.methodText));
        // sendCodeButton is cast to TextView, so any TextView subclass in the layout satisfies it;
        // another view type throws ClassCastException.
        sendCodeButton = ((TextView) hasViews.findViewById(R.id.sendCodeButton));
        codeInput = ((EditText) hasViews.findViewById(R.id.codeInput));
        clearImage = ((ImageView) hasViews.findViewById(R.id.clearImage));
        {
            View view = hasViews.findViewById(R.id.infoforget_back);
            if (view!= null) {
                view.setOnClickListener(new InfoEmailVerifyBackClickListener(this));
            }
        }
        {
            // Looked up separately from sendCodeButton: infoforget_sendcode gets the click
            // listener, while sendCodeButton only holds a reference.
            View view = hasViews.findViewById(R.id.infoforget_sendcode);
            if (view!= null) {
                view.setOnClickListener(new InfoEmailVerifySendCodeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infoforget_submit);
            if (view!= null) {
                view.setOnClickListener(new InfoEmailVerifySubmitClickListener(this));
            }
        }
        init();
    }
}
