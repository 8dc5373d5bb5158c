/*
 * A subclass of CouponMgrActivity that binds its views and click handlers and builds launch
 * intents. onCreate makes this activity's OnViewChangedNotifier current while registering itself
 * as a listener, then sets the layout. Every setContentView override fires notifyViewChanged, and
 * onViewChanged looks up each view by id, attaches the click listeners and calls init.
 * IntentBuilder wraps an Intent that targets this class and starts it from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponMgrActivity_ extends CouponMgrActivity implements HasViews, OnViewChangedListener {
    /**
     * Collects the listeners registered during onCreate; this activity's setContentView overrides
     * are what notify it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Builds the Intent once in its constructor; flags modifies it, and start or startForResult
     * launches it.
     */
    public static class IntentBuilder {
        private Fragment fragment;
        private Context context;
        private final Intent intent;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, CouponMgrActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The context comes from getActivity, so the fragment must already be attached to an
            // activity when the builder is made.
            this.context = fragment.getActivity();
            this.intent = new Intent(this.context, CouponMgrActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            this.supportFragment = fragment;
            this.context = fragment.getActivity();
            this.intent = new Intent(this.context, CouponMgrActivity_.class);
        }

        public Intent getIntent() {
            return this.intent;
        }

        /**
         * setFlags replaces any flags already on the intent rather than adding to them.
         */
        public IntentBuilder flags(int flags) {
            this.intent.setFlags(flags);
            return this;
        }

        public void start() {
            this.context.startActivity(this.intent);
        }

        /**
         * Prefers the support fragment, then the platform fragment, so the result returns to that
         * fragment. With only a non-Activity context nothing can receive a result, so it falls
         * back to a plain start and requestCode is dropped.
         */
        public void startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ((Activity) this.context).startActivityForResult(this.intent, requestCode);
            } else {
                this.context.startActivity(this.intent);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes annotationHelper current so the static register call in
        // injectAnnotations adds this activity to it. The previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below notifies annotationHelper directly, so onViewChanged binds views and
        // runs init before onCreate returns, even though the notifier was already swapped back.
        setContentView(R.layout.couponmgr_layout);
    }

    private void injectAnnotations(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Each setContentView variant ends with notifyViewChanged, so any later layout change rebinds
     * the fields and calls init again.
     */
    public void setContentView(int i) {
        super.setContentView(i);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intentFor(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentFor(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first non-repeated back key press is sent to onBackPressed. The key is
        // then passed on to super.onKeyDown in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        this.rightIndicator = (ImageView) hasViews.findViewById(R.id.couponmgr_rindex_iv);
        this.rightTab = (TextView) hasViews.findViewById(R.id.couponmgr_rindex_tv);
        this.leftIndicator = (ImageView) hasViews.findViewById(R.id.couponmgr_lindex_iv);
        this.viewPager = (ViewPager) hasViews.findViewById(R.id.couponmgr_content);
        this.returnButton = (Button) hasViews.findViewById(R.id.btnReturn);
        this.titleView = (TextView) hasViews.findViewById(R.id.coupon_top_title);
        this.leftTab = (TextView) hasViews.findViewById(R.id.couponmgr_lindex_tv);
        // Each click target is looked up again and null-checked, so a layout missing one of these
        // ids just gets no listener for it.
        View view = hasViews.findViewById(R.id.btnReturn);
        if (view != null) {
            view.setOnClickListener(new CouponMgrBackClickListener(this));
        }
        view = hasViews.findViewById(R.id.couponmgr_rindex_tv);
        if (view != null) {
            view.setOnClickListener(new CouponMgrRightTabClickListener(this));
        }
        view = hasViews.findViewById(R.id.couponmgr_lindex_tv);
        if (view != null) {
            view.setOnClickListener(new CouponMgrLeftTabClickListener(this));
        }
        // Runs last, after every field is set, because init writes to titleView, the tab labels
        // and viewPager.
        init();
    }
}
