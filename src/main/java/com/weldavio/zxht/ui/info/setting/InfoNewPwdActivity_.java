/*
 * Subclass that wires the new-password screen to newpassword_layout. onCreate registers this
 * activity with a private notifier while it is current, lets the parent's onCreate run, restores
 * the previous notifier, then sets the layout. The resulting notification calls onViewChanged.
 * That binds the title, subtitle, both password inputs and the back image, attaches the back and
 * submit listeners, and calls init().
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
 * Binds newpassword_layout's views and clicks to InfoNewPwdActivity after its content view is set. Callers start
 * this subclass.
 */
public final class InfoNewPwdActivity_
    extends InfoNewPwdActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.newpassword_layout);
    }

    private void init_(Bundle savedInstanceState) {
        // Takes nothing from the bundle; it only adds this activity to whichever notifier is
        // current.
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
        // Sends the same notification as the resource-id overload, so a view set directly also
        // rebinds the fields and reruns init().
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
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        subtitleText = ((TextView) hasViews.findViewById(R.id.subtitleText));
        newPwdInput = ((EditText) hasViews.findViewById(R.id.newPwdInput));
        confirmInput = ((EditText) hasViews.findViewById(R.id.confirmInput));
        // backImage only gets a reference; the back click listener goes on infoforget_back, a
        // separate id.
        backImage = ((ImageView) hasViews.findViewById(R.id.backImage));
        {
            View view = hasViews.findViewById(R.id.infoforget_back);
            if (view!= null) {
                view.setOnClickListener(new InfoNewPwdBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infochangenew_submit);
            if (view!= null) {
                view.setOnClickListener(new InfoNewPwdSubmitClickListener(this));
            }
        }
        init();
    }
}
