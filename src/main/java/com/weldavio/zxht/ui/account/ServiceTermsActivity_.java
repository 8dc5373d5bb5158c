/*
 * Prepares the service-terms screen of a ServiceTermsActivity subclass. It inflates
 * R.layout.serviceterms_layout, binds the title TextView and a single ServiceTermsClickListener on
 * p2t_btn_left, then calls initViews. Binding runs from the setContentView overrides through
 * lifecycleHelper to onViewChanged, and ServiceTermsIntentBuilder builds and starts the Intent
 * that opens the screen.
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

public final class ServiceTermsActivity_
        extends ServiceTermsActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Final and held per activity, so each instance notifies the listener registered during its
     * own onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while the superclass is created go to this activity's notifier
        org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Goes through the override below, which fires lifecycleHelper and so reaches
        // onViewChanged.
        setContentView(R.layout.serviceterms_layout);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // The cast selects the listener role of this activity for the notifier that is current at
        // the time of the call.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads send the same notification, so content set from a View rather than a
        // layout id is bound too.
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

    public static ServiceTermsActivity_.ServiceTermsIntentBuilder intentBuilder(Context context) {
        return new ServiceTermsActivity_.ServiceTermsIntentBuilder(context);
    }

    public static ServiceTermsActivity_.ServiceTermsIntentBuilder intentBuilder(Fragment fragment) {
        return new ServiceTermsActivity_.ServiceTermsIntentBuilder(fragment);
    }

    public static ServiceTermsActivity_.ServiceTermsIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ServiceTermsActivity_.ServiceTermsIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // titleText is the only field bound here; if p2t_txt_title is missing, it stays null for
        // initViews.
        titleText = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        {
            // The back button is the only view given a listener, and it gets one only when it is
            // found.
            View view = hasViews.findViewById(R.id.p2t_btn_left);
            if (view != null) {
                view.setOnClickListener(new ServiceTermsClickListener(this));
            }
        }
        // Runs on every notification, after titleText and the listener are in place.
        initViews();
    }

    /**
     * Pairs the Intent for ServiceTermsActivity_ with its caller; the fields are set once by the
     * chosen constructor.
     */
    public static class ServiceTermsIntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ServiceTermsIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ServiceTermsActivity_.class);
        }

        /**
         * The fragment is kept for startForResult, while its host activity becomes the context
         * that start uses.
         */
        public ServiceTermsIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, ServiceTermsActivity_.class);
        }

        public ServiceTermsIntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, ServiceTermsActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Flags given here replace earlier ones; the builder returns itself so that calls can be
         * chained before start.
         */
        public ServiceTermsActivity_.ServiceTermsIntentBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Launches with no request code, whichever kind of builder this is.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Checks callers from most to least specific, so a fragment, when present, receives
         * onActivityResult instead of its activity.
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
                        // A non-Activity context ends up here: the Intent still starts, but no
                        // result is delivered for requestCode.
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
