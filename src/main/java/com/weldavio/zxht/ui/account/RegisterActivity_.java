/*
 * Wires the register screen of a RegisterActivity subclass, whose layout R.layout.idverify1_layout
 * holds phone and email options. Control runs from onCreate to a setContentView override, then
 * through lifecycleHelper to onViewChanged. onViewChanged looks up eleven TextViews, attaches five
 * click listeners and ends in initViews. RegisterIntentBuilder builds the Intent that opens this
 * activity and routes startForResult through the fragment or activity that created it.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;

public final class RegisterActivity_
        extends RegisterActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Shared only between onCreate, where it becomes the current notifier, and the setContentView
     * overrides that fire it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while the superclass is created go to this activity's notifier
        org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Registration must happen before super.onCreate and while lifecycleHelper is current;
        // otherwise this activity would not be told when its layout is set.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Each binding pass starts from a content change like this one; a later setContentView
        // with other content repeats the whole binding.
        setContentView(R.layout.idverify1_layout);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static RegisterActivity_.RegisterIntentBuilder intentBuilder(Context context) {
        return new RegisterActivity_.RegisterIntentBuilder(context);
    }

    public static RegisterActivity_.RegisterIntentBuilder intentBuilder(Fragment fragment) {
        return new RegisterActivity_.RegisterIntentBuilder(fragment);
    }

    public static RegisterActivity_.RegisterIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new RegisterActivity_.RegisterIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // All eleven fields are TextView casts; a view of another type under one of these ids
        // throws ClassCastException here, before any listener is attached.
        emailHint = ((TextView) hasViews.findViewById(R.id.idverify1_tvyouxiang2));
        phoneTabTitle = ((TextView) hasViews.findViewById(R.id.idverify_shenfen));
        emailTabContent = ((TextView) hasViews.findViewById(R.id.idverify1_youxiangyanzheng2));
        titleText = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        phoneHint = ((TextView) hasViews.findViewById(R.id.idverify1_tvshouji2));
        phoneTabPanel = ((TextView) hasViews.findViewById(R.id.idverify1_shoujiyanzheng));
        // Fields and listeners share ids: idverify1_shoujiyanzheng2 is emailTabPanel and gets
        // RegisterPhoneTabClickListener, and idverify1_youxiangyanzheng is phoneTabContent and
        // gets RegisterEmailRegisterClickListener.
        emailTabPanel = ((TextView) hasViews.findViewById(R.id.idverify1_shoujiyanzheng2));
        subtitleText = ((TextView) hasViews.findViewById(R.id.idverify_yanzheng));
        phoneTabContent = ((TextView) hasViews.findViewById(R.id.idverify1_youxiangyanzheng));
        phoneTabLabel = ((TextView) hasViews.findViewById(R.id.idverify1_tvshouji));
        emailTabLabel = ((TextView) hasViews.findViewById(R.id.idverify1_tvyouxiang));
        {
            // Five ids get listeners, in this order; each is skipped without error if the layout
            // lacks it, and p2t_btn_left is the only one with no field.
            View view = hasViews.findViewById(R.id.idverify1_youxiangyanzheng);
            if (view != null) {
                view.setOnClickListener(new RegisterEmailRegisterClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.idverify1_shoujiyanzheng2);
            if (view != null) {
                view.setOnClickListener(new RegisterPhoneTabClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.idverify1_youxiangyanzheng2);
            if (view != null) {
                view.setOnClickListener(new RegisterEmailTabClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p2t_btn_left);
            if (view != null) {
                view.setOnClickListener(new RegisterBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.idverify1_shoujiyanzheng);
            if (view != null) {
                view.setOnClickListener(new RegisterPhoneRegisterClickListener(this));
            }
        }
        // Comes after the listeners, so any click handler initViews sets on these views replaces
        // the one attached above.
        initViews();
    }

    /**
     * The Intent is created in the constructor, and every method works on that same object.
     */
    public static class RegisterIntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public RegisterIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, RegisterActivity_.class);
        }

        /**
         * A framework fragment builder keeps the fragment for startForResult but takes its context
         * from getActivity() immediately.
         */
        public RegisterIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, RegisterActivity_.class);
        }

        public RegisterIntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, RegisterActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public RegisterActivity_.RegisterIntentBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Ignores any fragment and always launches through context; a request code can only be
         * passed through startForResult.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Example: built from a support fragment, startForResult(3) goes to that fragment's
         * startActivityForResult; built from an Activity context, it goes to the activity.
         */
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if ((context) instanceof Activity) {
                        Activity activity = ((Activity)(context));
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        // Fallback with no result: requestCode is not used when context is not an
                        // Activity.
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
