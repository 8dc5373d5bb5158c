/*
 * Fills ForgetPasswordActivity's title, step lines, notes, tabs and inputs from
 * forgetpassword1_layout and attaches five click handlers: back, the phone and e-mail tabs, and
 * the phone and e-mail find actions. onCreate registers this instance while its own notifier is
 * current, runs the parent onCreate and restores the previous notifier. It then sets the layout,
 * whose notification calls onViewChanged, which calls initViews after binding.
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
 * Binds forgetpassword1_layout's views and clicks to ForgetPasswordActivity after its content view
 * is set. Callers start this subclass.
 */
public final class ForgetPasswordActivity_
    extends ForgetPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload notifies this field, which drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers on the current notifier, so this swap must come first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding still happens after the restore, because setContentView notifies the field
        // directly.
        setContentView(R.layout.forgetpassword1_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows the inflate, so the lookups find the views.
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
        // Delegates to the activity; hasViews in onViewChanged resolves to this.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All nine fields are typed TextView, so a view of another type with these ids throws
        // ClassCastException, and a missing one leaves its field null.
        titleView = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        phoneStepLine = ((TextView) hasViews.findViewById(R.id.phoneStepLine));
        emailStepLine = ((TextView) hasViews.findViewById(R.id.emailStepLine));
        phoneNote = ((TextView) hasViews.findViewById(R.id.phoneNote));
        emailNote = ((TextView) hasViews.findViewById(R.id.emailNote));
        phoneTab = ((TextView) hasViews.findViewById(R.id.phoneTab));
        emailTab = ((TextView) hasViews.findViewById(R.id.emailTab));
        phoneInput = ((TextView) hasViews.findViewById(R.id.phoneInput));
        emailInput = ((TextView) hasViews.findViewById(R.id.emailInput));
        {
            View view = hasViews.findViewById(R.id.p2t_btn_left);
            if (view!= null) {
                view.setOnClickListener(new ForgetPasswordBackClick(this));
            }
        }
        {
            // The clicks use forgetpassword1_* ids, not the phoneTab and emailTab ids that fill
            // the fields, so the clickable views may be different from those fields.
            View view = hasViews.findViewById(R.id.forgetpassword1_shoujiB);
            if (view!= null) {
                // A listener is attached only when its view exists.
                view.setOnClickListener(new ForgetPasswordPhoneFindClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.forgetpassword1_shoujitab);
            if (view!= null) {
                view.setOnClickListener(new ForgetPasswordPhoneTabClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.forgetpassword1_email);
            if (view!= null) {
                view.setOnClickListener(new ForgetPasswordEmailTabClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.forgetpassword1_emailB);
            if (view!= null) {
                view.setOnClickListener(new ForgetPasswordEmailFindClick(this));
            }
        }
        // initViews runs last, with every field and listener assigned.
        initViews();
    }
}
