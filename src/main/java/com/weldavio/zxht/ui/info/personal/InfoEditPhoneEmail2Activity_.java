/*
 * Connects InfoEditPhoneEmail2Activity to changepaypwd_mail_layout through the AndroidAnnotations
 * notifier. onCreate registers this activity on its own notifier, runs the base onCreate and then
 * sets the layout. Setting the layout calls onViewChanged, which binds six fields, wires toolbar
 * back, re_yanzhengma and re_submit_password clicks, and calls initViews.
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
 * Binds changepaypwd_mail_layout's views and clicks to InfoEditPhoneEmail2Activity after its
 * content view is set. Callers start this subclass.
 */
public final class InfoEditPhoneEmail2Activity_
    extends InfoEditPhoneEmail2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the registration from init_. Each setContentView overload notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that init_ registers with this activity's notifier.
        // The previous one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Precedes view binding, so the fields are unset while the base onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.changepaypwd_mail_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call lets lookups see the new layout. A repeat call rebinds the
        // fields and adds new listener objects.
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
        // Delegates unchanged; onViewChanged resolves every id through it.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.titleView));
        hintView = ((TextView) hasViews.findViewById(R.id.hintView));
        stepView = ((TextView) hasViews.findViewById(R.id.stepView));
        // sendButton is the view that also gets EmailStep2SendCodeClickListener below.
        sendButton = ((TextView) hasViews.findViewById(R.id.re_yanzhengma));
        codeInput = ((EditText) hasViews.findViewById(R.id.codeInput));
        // The ImageView stored as clearIcon is the same view that receives
        // EmailStep2SubmitClickListener.
        clearIcon = ((ImageView) hasViews.findViewById(R.id.re_submit_password));
        {
            View view = hasViews.findViewById(R.id.toolbar_btn_back);
            // Listeners are set only for ids present in the layout. Field lookups above have no
            // such guard.
            if (view!= null) {
                view.setOnClickListener(new EmailStep2BackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.re_yanzhengma);
            if (view!= null) {
                view.setOnClickListener(new EmailStep2SendCodeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.re_submit_password);
            if (view!= null) {
                view.setOnClickListener(new EmailStep2SubmitClickListener(this));
            }
        }
        // Runs last, after all six fields and three listeners are in place.
        initViews();
    }
}
