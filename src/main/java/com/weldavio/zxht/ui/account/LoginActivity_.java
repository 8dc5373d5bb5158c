/*
 * Binds the login screen's views and click handlers onto a LoginActivity subclass and supplies a
 * builder for Intents that open it. onCreate makes this activity's own OnViewChangedNotifier
 * current while the parent is created, then inflates R.layout.login_layout. Every setContentView
 * overload fires that notifier, which calls onViewChanged to look up the widgets, attach listeners
 * and finally run initViews. LoginIntentBuilder holds the Intent together with the caller it was
 * built from, and uses that caller to decide where to start it.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

public final class LoginActivity_
        extends LoginActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Per-instance notifier; it reaches only the listeners registered while it was the current
     * notifier, here this activity itself.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while the superclass is created go to this activity's notifier
        org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whatever notifier was current before, so registrations made after this point
        // do not reach lifecycleHelper.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Inflating the layout triggers onViewChanged through the override below, so the widget
        // fields and initViews are ready only once this line returns.
        setContentView(R.layout.login_layout);
    }

    /**
     * Registers this activity on the current static notifier, which at this point is
     * lifecycleHelper; called outside the swap in onCreate, it would attach to a different
     * notifier.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    /**
     * Each overload calls the platform first and notifies after, so the lookups in onViewChanged
     * see the new content; any later call rebinds all fields and runs initViews again.
     */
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

    /**
     * The three overloads differ only in which caller the builder remembers for startForResult.
     */
    public static LoginActivity_.LoginIntentBuilder intentBuilder(Context context) {
        return new LoginActivity_.LoginIntentBuilder(context);
    }

    public static LoginActivity_.LoginIntentBuilder intentBuilder(Fragment fragment) {
        return new LoginActivity_.LoginIntentBuilder(fragment);
    }

    public static LoginActivity_.LoginIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.LoginIntentBuilder(supportFragment);
    }

    /**
     * Plain delegation; onViewChanged reaches the activity's own view lookup through its HasViews
     * argument.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup is cast to its widget type: a missing id leaves the field null, and an id of
        // another widget type throws ClassCastException. shareWeiboButton holds al_btn_login,
        // which is also the view given LoginSubmitClick below.
        shareWeiboButton = ((Button) hasViews.findViewById(R.id.al_btn_login));
        passwordClearIcon = ((ImageView) hasViews.findViewById(R.id.al_edt_pwd_clear));
        shareWeixinButton = ((Button) hasViews.findViewById(R.id.login_btn_weibo));
        accountClearIcon = ((ImageView) hasViews.findViewById(R.id.al_edt_name_clear));
        shareButtonFive = ((Button) hasViews.findViewById(R.id.login_btn_zfb));
        forgetPasswordText = ((TextView) hasViews.findViewById(R.id.al_txt_forget_pwd));
        loginText = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        shareButtonFour = ((Button) hasViews.findViewById(R.id.login_btn_weixin));
        accountInput = ((EditText) hasViews.findViewById(R.id.al_edt_name));
        shareQqButton = ((Button) hasViews.findViewById(R.id.login_btn_qq));
        registerText = ((TextView) hasViews.findViewById(R.id.al_txt_register));
        passwordInput = ((EditText) hasViews.findViewById(R.id.al_edt_pwd));
        {
            // A listener is attached only when its view exists in the inflated layout, so a
            // missing id skips that handler without error; p2t_btn_left gets a listener but no
            // field.
            View view = hasViews.findViewById(R.id.al_edt_name_clear);
            if (view != null) {
                view.setOnClickListener(new LoginClearAccountClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.login_btn_qq);
            if (view != null) {
                view.setOnClickListener(new LoginWithQqClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p2t_btn_left);
            if (view != null) {
                view.setOnClickListener(new LoginBackClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.al_btn_login);
            if (view != null) {
                view.setOnClickListener(new LoginSubmitClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.al_txt_register);
            if (view != null) {
                view.setOnClickListener(new LoginOpenRegisterClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.login_btn_weibo);
            if (view != null) {
                view.setOnClickListener(new LoginWithWeiboClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.login_btn_weixin);
            if (view != null) {
                view.setOnClickListener(new LoginWithWeixinClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.al_txt_forget_pwd);
            if (view != null) {
                view.setOnClickListener(new LoginOpenForgetPasswordClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.al_edt_pwd_clear);
            if (view != null) {
                view.setOnClickListener(new LoginClearPasswordClick(this));
            }
        }
        // Runs last, after every field and listener above is set.
        initViews();
    }

    /**
     * Exactly one constructor sets the fragment, the supportFragment or neither; context is always
     * assigned, and for fragments it comes from the host activity.
     */
    public static class LoginIntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LoginIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, LoginActivity_.class);
        }

        public LoginIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, LoginActivity_.class);
        }

        public LoginIntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, LoginActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Intent.setFlags replaces the flags rather than adding to them, so
         * withFlags(A).withFlags(B) leaves only B.
         */
        public LoginActivity_.LoginIntentBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Always starts through context, even for a fragment builder, so no result is delivered to
         * any caller.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context,
         * so a fragment caller receives onActivityResult for requestCode.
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
                        // A non-Activity context, such as an application context, cannot take a
                        // result, so the Intent starts plainly: startForResult(5) from one
                        // delivers no result.
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
