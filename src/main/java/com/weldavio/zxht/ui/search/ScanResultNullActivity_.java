/*
 * Binds ScanResultNullActivity's title and button fields and two click listeners to
 * scanresultnull_layout, and provides an intent builder for the screen. onCreate makes this
 * instance's notifier current while registering and running super.onCreate, restores the old one,
 * then sets the layout. Each setContentView overload notifies that notifier, which runs
 * onViewChanged, and onViewChanged finishes by calling initViews. The builder keeps one intent and
 * chooses the launcher in startForResult.
 */
package com.weldavio.zxht.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanResultNullActivity_
    extends ScanResultNullActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so that exactly this one is reinstated once the parent's
        // onCreate has finished.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // Content is set last, and this class first assigns the bound fields during this call.
        setContentView(R.layout.scanresultnull_layout);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because notification follows every overload, replacing the content view later rebinds
        // the fields and runs initViews a second time.
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ScanResultNullActivity_.IntentBuilder intentBuilder(Context context) {
        return new ScanResultNullActivity_.IntentBuilder(context);
    }

    public static ScanResultNullActivity_.IntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new ScanResultNullActivity_.IntentBuilder(fragment);
    }

    public static ScanResultNullActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ScanResultNullActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = ((TextView) finder.findViewById(R.id.p2t_txt_title));
        this.actionButton = ((Button) finder.findViewById(R.id.searchresult_btn));
        // The same searchresult_btn view is both stored in actionButton and given the primary
        // listener, so the field and the click handler refer to one widget.
        View view = finder.findViewById(R.id.searchresult_btn);
        if (view!= null) {
            view.setOnClickListener(new ScanNullPrimaryClick(this));
        }
        View view0 = finder.findViewById(R.id.p2t_btn_left);
        if (view0!= null) {
            view0.setOnClickListener(new ScanNullSecondaryClick(this));
        }
        // initViews runs with the fields bound and both listeners in place.
        initViews();
    }

    public static class IntentBuilder {

        /**
         * The same Intent object is used by start, startForResult and getIntent, so extras put on
         * the returned intent are sent.
         */
        private final Intent intent;
        private Context context;
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ScanResultNullActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, ScanResultNullActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            // The context comes from the fragment's activity, which is null for a detached
            // fragment, so build this while the fragment is attached.
            context = fragment.getActivity();
            intent = new Intent(context, ScanResultNullActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Overwrites rather than merges existing flags, and returns this so calls can chain.
         */
        public ScanResultNullActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // The order of preference is support fragment, framework fragment, then an Activity
            // context; the first one present receives the result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        // Last resort for a non-Activity context: the screen opens, but the
                        // request code is discarded and no result is delivered.
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
