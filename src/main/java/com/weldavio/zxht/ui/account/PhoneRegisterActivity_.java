/*
 * Subclass that binds PhoneRegisterActivity's fields and click handlers from the register layout
 * and provides an IntentBuilder for launching it. onCreate registers this activity with its own
 * OnViewChangedNotifier while that notifier is current, restores the previous one, then inflates
 * the layout. The setContentView overrides fire the notifier, so onViewChanged looks up the ten
 * views, attaches up to seven click listeners and runs initViews.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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

public final class PhoneRegisterActivity_
    extends PhoneRegisterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectExtras registers with the current notifier, so injector is swapped in around it
        // and super.onCreate, then the previous notifier is put back for other screens.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set only after registration, so the notify call inside setContentView
        // reaches onViewChanged.
        setContentView(R.layout.register_layout);
    }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after inflating, so any later setContentView call also rebinds
        // the fields and reruns initViews, which adds its listeners again.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * Static entry points: each wraps its argument in an IntentBuilder aimed at this subclass, so
     * launches get the binding done here.
     */
    public static PhoneRegisterActivity_.IntentBuilder intentBuilder(Context context) {
        return new PhoneRegisterActivity_.IntentBuilder(context);
    }

    public static PhoneRegisterActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new PhoneRegisterActivity_.IntentBuilder(fragment);
    }

    public static PhoneRegisterActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new PhoneRegisterActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        agreeIcon = ((ImageView) hasViews.findViewById(R.id.iv_tongyi));
        // register_jizmm1 is hidePwdIcon yet receives the show-password listener, and
        // register_jizmm2 the reverse, so the icon tapped hides itself and reveals the other.
        hidePwdIcon = ((ImageView) hasViews.findViewById(R.id.register_jizmm1));
        showPwdIcon = ((ImageView) hasViews.findViewById(R.id.register_jizmm2));
        getCodeText = ((TextView) hasViews.findViewById(R.id.register_yanzheng));
        termsText = ((TextView) hasViews.findViewById(R.id.register_tongyizs));
        submitButton = ((Button) hasViews.findViewById(R.id.register_zhuce));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.register_et3));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.register_et1));
        codeEdit = ((EditText) hasViews.findViewById(R.id.register_et2));
        {
            View view = hasViews.findViewById(R.id.register_jizmm2);
            // Views absent from the layout are skipped, so a missing id leaves that action unbound
            // instead of failing.
            if (view!= null) {
                view.setOnClickListener(new PhoneRegisterHidePasswordClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_tongyizs);
            if (view!= null) {
                view.setOnClickListener(new PhoneRegisterTermsClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_tongyi);
            if (view!= null) {
                view.setOnClickListener(new PhoneRegisterAgreeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p2t_btn_left);
            if (view!= null) {
                view.setOnClickListener(new PhoneRegisterBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_yanzheng);
            if (view!= null) {
                view.setOnClickListener(new PhoneRegisterSendCodeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_jizmm1);
            if (view!= null) {
                view.setOnClickListener(new PhoneRegisterShowPasswordClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_zhuce);
            if (view!= null) {
                view.setOnClickListener(new PhoneRegisterSubmitRegisterClickListener(this));
            }
        }
        // Last, because initViews uses titleText, termsText and phoneEdit, which are set above.
        initViews();
    }

    public static class IntentBuilder {

        private final Intent intent;

        private Context context;

        private android.support.v4.app.Fragment supportFragment;

        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, PhoneRegisterActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The intent's context, and the one start() uses, is the fragment's activity.
            context = fragment.getActivity();
            intent = new Intent(context, PhoneRegisterActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, PhoneRegisterActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public PhoneRegisterActivity_.IntentBuilder setFlags(int flags) {
            // Intent.setFlags replaces any flags already on the intent rather than adding to them;
            // the builder is returned for chaining.
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            // Launches through the stored context, so no result comes back.
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Results go to the support fragment first, then the framework fragment, then an
            // Activity context; a context that is not an Activity falls back to a plain start, and
            // the request code is dropped.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if ((context instanceof Activity)) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
