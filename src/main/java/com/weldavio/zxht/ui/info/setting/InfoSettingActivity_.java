/*
 * Subclass that wires the settings screen to infosetting_layout. onCreate registers this activity
 * with a private notifier while that notifier is current, runs the parent's onCreate, restores the
 * prior notifier, then sets the layout, which fires onViewChanged. That callback binds two Buttons
 * and five TextViews and attaches six click listeners, for back, password change, update check,
 * about us, contact us and logout. It then calls init().
 */
package com.weldavio.zxht.ui.info.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds infosetting_layout's views and clicks to InfoSettingActivity after its content view is set. Callers start
 * this subclass.
 */
public final class InfoSettingActivity_
    extends InfoSettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be restored after the parent's onCreate; only
        // this instance's setup uses onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout comes last, so super.onCreate sees every bound field still null.
        setContentView(R.layout.infosetting_layout);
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
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // logoutButton and backButton are bound here, but the logout and back clicks go to
        // infosetting_logout and infoconnect_back; the bound buttons get no listener in this
        // method.
        logoutButton = ((Button) hasViews.findViewById(R.id.logoutButton));
        accountText = ((TextView) hasViews.findViewById(R.id.accountText));
        payPwdText = ((TextView) hasViews.findViewById(R.id.payPwdText));
        changePwdText = ((TextView) hasViews.findViewById(R.id.changePwdText));
        aboutUsText = ((TextView) hasViews.findViewById(R.id.aboutUsText));
        versionText = ((TextView) hasViews.findViewById(R.id.versionText));
        backButton = ((Button) hasViews.findViewById(R.id.backButton));
        {
            // infoconnect_back is the same id the about-us and contact-us screens use for their
            // back view.
            View view = hasViews.findViewById(R.id.infoconnect_back);
            if (view!= null) {
                view.setOnClickListener(new InfoSettingBackClickListener(this));
            }
        }
        {
            // infosetting_reset gets the change-password item listener. Each block stands alone,
            // so a missing id drops only its own listener.
            View view = hasViews.findViewById(R.id.infosetting_reset);
            if (view!= null) {
                view.setOnClickListener(new InfoSettingChangePwdItemClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infosetting_update);
            if (view!= null) {
                view.setOnClickListener(new InfoSettingCheckUpdateClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infoset_about);
            if (view!= null) {
                view.setOnClickListener(new InfoSettingAboutUsClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infoset_connect);
            if (view!= null) {
                view.setOnClickListener(new InfoSettingConnectUsClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infosetting_logout);
            if (view!= null) {
                view.setOnClickListener(new InfoSettingLogoutClickListener(this));
            }
        }
        // Called after all six listener blocks, on every content-view change.
        init();
    }
}
