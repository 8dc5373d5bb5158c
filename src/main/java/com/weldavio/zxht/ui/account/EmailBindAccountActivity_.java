/*
 * Fills EmailBindAccountActivity's inputs, texts and icons from register_email_layout and attaches
 * click handlers for back, send code, submit, show and hide password, agreement and terms.
 * onCreate registers this instance as a listener while its own notifier is current, runs the
 * parent onCreate and restores the previous notifier. It then sets the layout, whose notification
 * runs onViewChanged. Five handlers are separate listener classes built with this activity, and
 * two are inner classes calling through the outer instance. init() runs last, once the fields are
 * assigned.
 */
package com.weldavio.zxht.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds register_email_layout's views and clicks to EmailBindAccountActivity after its content
 * view is set, with the ids EmailRegisterActivity_ uses for the same views. Callers start this
 * subclass.
 */
public final class EmailBindAccountActivity_
    extends EmailBindAccountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload notifies this field, so onViewChanged runs on every one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This swap must precede init_, whose registration goes to the current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after restoring still binds, because the overloads call the field
        // rather than the static slot.
        setContentView(R.layout.register_email_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification comes after the inflate so the ids below resolve.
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
        // Delegates to the activity; onViewChanged reaches it through hasViews.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids run in reverse of the field order: register_et1 fills emailEdit, et2 codeEdit
        // and et3 passwordEdit.
        passwordEdit = ((EditText) hasViews.findViewById(R.id.register_et3));
        codeEdit = ((EditText) hasViews.findViewById(R.id.register_et2));
        emailEdit = ((EditText) hasViews.findViewById(R.id.register_et1));
        titleText = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        // hintText's id is also the send-code click target below, so the same view shows the hint
        // and takes the click.
        hintText = ((TextView) hasViews.findViewById(R.id.register_yanzheng));
        hidePasswordIcon = ((ImageView) hasViews.findViewById(R.id.register_jizmm1));
        showPasswordIcon = ((ImageView) hasViews.findViewById(R.id.register_jizmm2));
        registerButton = ((Button) hasViews.findViewById(R.id.register_zhuce));
        // agreeCheckBox is an ImageView, so tapping it goes through the click listener bound below
        // rather than a checkable widget.
        agreeCheckBox = ((ImageView) hasViews.findViewById(R.id.iv_tongyi));
        agreementText = ((TextView) hasViews.findViewById(R.id.register_tongyizs));
        // clearEmailIcon, tipsText1 and tipsText2 are filled here but get no click handlers in
        // this method.
        clearEmailIcon = ((ImageView) hasViews.findViewById(R.id.clearEmailIcon));
        tipsText1 = ((TextView) hasViews.findViewById(R.id.tipsText1));
        tipsText2 = ((TextView) hasViews.findViewById(R.id.tipsText2));
        {
            View view = hasViews.findViewById(R.id.p2t_btn_left);
            if (view!= null) {
                // Each listener is skipped when its view is absent, leaving that control with no
                // action.
                view.setOnClickListener(new EmailBindBackClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_yanzheng);
            if (view!= null) {
                view.setOnClickListener(new EmailBindSendCodeClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_zhuce);
            if (view!= null) {
                view.setOnClickListener(new EmailBindSubmitClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_jizmm1);
            if (view!= null) {
                // The hide-password icon (register_jizmm1) gets the show-password listener, and
                // the show icon (register_jizmm2) below gets the hide action.
                view.setOnClickListener(new EmailBindShowPasswordClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_jizmm2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The call goes through the outer instance, so it reaches the subclass's
                        // onHidePasswordClicked.
                        EmailBindAccountActivity_.this.onHidePasswordClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_tongyi);
            if (view!= null) {
                view.setOnClickListener(new EmailBindAgreementClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_tongyizs);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EmailBindAccountActivity_.this.onTermsClicked();
                    }
                });
            }
        }
        // init() runs after every field and listener is set.
        init();
    }
}
