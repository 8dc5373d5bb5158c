/*
 * A final subclass of InfoSellerActivity that binds its views and click handlers and builds
 * intents for it. onCreate registers the activity on a private notifier and then sets the layout.
 * Every setContentView variant fires that notifier, which calls onViewChanged to assign the view
 * fields by id, attach the return and follow click listeners, and finally run initView.
 * IntentBuilder starts the activity from a Context, a Fragment or a support Fragment, with or
 * without a result.
 */
package com.weldavio.zxht.ui.info.attention;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.image.CircleImageView;

public final class InfoSellerActivity_
    extends InfoSellerActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier that this activity registers on; notifyViewChanged on it is what triggers
     * onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injectHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is made current so that the registration in restoreState goes to
        // it. The previous notifier is put back after super.onCreate, and only then is the layout
        // set, so onViewChanged runs once the notifier setup is complete.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjectHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectHelper);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjectHelper);
        setContentView(R.layout.infoseller_layout);
    }

    /**
     * The saved bundle is not read here; the method only registers this activity as a view-change
     * listener on the current notifier.
     */
    private void restoreState(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    /**
     * Each setContentView override notifies after the content changes, so the views are rebound
     * and initView runs again on every call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Entry point for opening this page, for example intentBuilder(context).start().
     */
    public static InfoSellerActivity_.IntentBuilder intentBuilder(Context context) {
        return new InfoSellerActivity_.IntentBuilder(context);
    }

    public static InfoSellerActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new InfoSellerActivity_.IntentBuilder(fragment);
    }

    public static InfoSellerActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new InfoSellerActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * finder is this activity. Each view field is assigned from its layout id, for example
     * onSaleList from lvFrashSale and endedList from lvEndFrashSale.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        followButton = ((Button) finder.findViewById(R.id.goodslist_btn_right));
        countryView = ((TextView) finder.findViewById(R.id.tvCountry));
        onSaleList = ((ListView) finder.findViewById(R.id.lvFrashSale));
        noDataView = ((ImageView) finder.findViewById(R.id.no_data));
        endedList = ((ListView) finder.findViewById(R.id.lvEndFrashSale));
        typeView = ((TextView) finder.findViewById(R.id.goodslist_type));
        avatar = ((CircleImageView) finder.findViewById(R.id.ivAvater));
        fansView = ((TextView) finder.findViewById(R.id.infoseller_fans));
        levelView = ((TextView) finder.findViewById(R.id.goodslist_dengji));
        totalSoldView = ((TextView) finder.findViewById(R.id.infoseller_allshangou));
        nicknameView = ((TextView) finder.findViewById(R.id.infoseller_nichname));
        expiredIcon = ((ImageView) finder.findViewById(R.id.tvGuoqi));
        publishedView = ((TextView) finder.findViewById(R.id.infoseller_yifabugoods));
        // The click listeners are attached only when their views exist in the layout.
        View _viewById = finder.findViewById(R.id.btnReturn);
        if (_viewById!= null) {
            _viewById.setOnClickListener(new BackClickListener(this));
        }
        _viewById = finder.findViewById(R.id.goodslist_btn_right);
        if (_viewById!= null) {
            _viewById.setOnClickListener(new SellerActivityClickListener(this));
        }
        // Runs last because initView uses onSaleList and endedList, which must already be
        // assigned.
        initView();
    }

    /**
     * Builds the intent that opens InfoSellerActivity_. It remembers the fragment it was created
     * from so that startForResult delivers the result to that fragment.
     */
    public static class IntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, InfoSellerActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The context is the fragment's host activity, so the fragment must be attached when
            // the builder is created.
            context = fragment.getActivity();
            intent = new Intent(context, InfoSellerActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, InfoSellerActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public InfoSellerActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * startForResult tries a support fragment first, then a platform fragment, then an
         * Activity context. Any other context gets a plain startActivity, and no result is
         * returned to it.
         */
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
