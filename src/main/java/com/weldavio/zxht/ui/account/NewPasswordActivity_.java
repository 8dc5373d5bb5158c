/*
 * Binds the new-password screen of a NewPasswordActivity subclass. onCreate inflates
 * R.layout.newpassword_layout, and the setContentView overrides report it through lifecycleHelper.
 * onViewChanged then fills four widget fields, attaches back and submit handlers and calls
 * initViews. NewPasswordIntentBuilder wraps one Intent for this class and starts it from whichever
 * caller built it.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

public final class NewPasswordActivity_
        extends NewPasswordActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while the superclass is created go to this activity's notifier
        org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // This call, routed through the override below, is what starts view binding for the
        // screen, after the parent's onCreate has finished and the notifier has been restored.
        setContentView(R.layout.newpassword_layout);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Takes effect only inside the swap in onCreate, where the static current notifier is
        // lifecycleHelper.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means the new content is already attached when onViewChanged
        // searches it.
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

    public static NewPasswordActivity_.NewPasswordIntentBuilder intentBuilder(Context context) {
        return new NewPasswordActivity_.NewPasswordIntentBuilder(context);
    }

    public static NewPasswordActivity_.NewPasswordIntentBuilder intentBuilder(Fragment fragment) {
        return new NewPasswordActivity_.NewPasswordIntentBuilder(fragment);
    }

    public static NewPasswordActivity_.NewPasswordIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new NewPasswordActivity_.NewPasswordIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // clearIcon is bound to newpwd_queren, the same view that receives NewPasswordSubmitClick
        // below; a failed lookup leaves the field null rather than failing.
        clearIcon = ((ImageView) hasViews.findViewById(R.id.newpwd_queren));
        newPasswordInput = ((EditText) hasViews.findViewById(R.id.newpwd_et1));
        confirmPasswordInput = ((EditText) hasViews.findViewById(R.id.newpwd_et2));
        titleText = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        {
            // Each listener receives the activity itself; a view absent from the layout gets no
            // handler and raises no error.
            View view = hasViews.findViewById(R.id.p2t_btn_left);
            if (view != null) {
                view.setOnClickListener(new NewPasswordBackClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.newpwd_queren);
            if (view != null) {
                view.setOnClickListener(new NewPasswordSubmitClick(this));
            }
        }
        // Called on every content change, after both listeners, so it sees a fully bound screen.
        initViews();
    }

    /**
     * Keeps the caller next to its Intent so that startForResult can deliver the result to a
     * fragment rather than to its host activity.
     */
    public static class NewPasswordIntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public NewPasswordIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, NewPasswordActivity_.class);
        }

        /**
         * context is taken from the fragment's host activity at construction time, not when start
         * is called.
         */
        public NewPasswordIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, NewPasswordActivity_.class);
        }

        public NewPasswordIntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, NewPasswordActivity_.class);
        }

        /**
         * Returns the builder's own Intent, so extras added to it are carried by a later start or
         * startForResult.
         */
        public Intent getIntent() {
            return intent;
        }

        /**
         * Overwrites any flags set earlier, because Intent.setFlags replaces the whole value.
         */
        public NewPasswordActivity_.NewPasswordIntentBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * A builder made from a support fragment uses that fragment even though context is an
         * Activity; fragment builders never reach the Activity branch.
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
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
