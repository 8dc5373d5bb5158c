/*
 * Binds ScanResultBuyerActivity's list and title fields and two click listeners to
 * searchresult_buyer_layout, and builds intents that open the screen. During onCreate the
 * instance's own notifier is made current, so registrations from registerInjection and
 * super.onCreate collect in it. After it is restored, setting the layout makes that notifier call
 * onViewChanged, which binds views and ends in initViews. The nested IntentBuilder holds one
 * intent and launches it from a context or fragment.
 */
package com.weldavio.zxht.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanResultBuyerActivity_
    extends ScanResultBuyerActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity alone; it holds the listeners that setContentView notifies.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Registers with the current notifier, which is injectionHelper only because of the swap
        // on the line above, so the two calls must stay in this order.
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations by other objects out of
        // this activity's list.
        OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.searchresult_buyer_layout);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification happens after the parent has installed the views, so every lookup in
        // onViewChanged searches the new content.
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
        // Plain delegation; it exists so the activity satisfies HasViews, the type onViewChanged
        // searches through.
        return super.findViewById(id);
    }

    public static ScanResultBuyerActivity_.IntentBuilder intentBuilder(Context context) {
        return new ScanResultBuyerActivity_.IntentBuilder(context);
    }

    public static ScanResultBuyerActivity_.IntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new ScanResultBuyerActivity_.IntentBuilder(fragment);
    }

    public static ScanResultBuyerActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ScanResultBuyerActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.listView = ((XListView) finder.findViewById(R.id.lv_detail));
        this.titleView = ((TextView) finder.findViewById(R.id.p2t_txt_title));
        // bt_newwanttobuy and p2t_btn_left each get their listener only if the layout has them;
        // absent views are skipped without error.
        View view = finder.findViewById(R.id.bt_newwanttobuy);
        if (view!= null) {
            view.setOnClickListener(new ScanBuyerPrimaryClick(this));
        }
        View view0 = finder.findViewById(R.id.p2t_btn_left);
        if (view0!= null) {
            view0.setOnClickListener(new ScanBuyerSecondaryClick(this));
        }
        initViews();
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            this.context = context;
            // The intent is fixed to this class here; later calls only change its flags or hand it
            // out through getIntent.
            intent = new Intent(context, ScanResultBuyerActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, ScanResultBuyerActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, ScanResultBuyerActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Intent.setFlags replaces every earlier flag instead of adding to them, and the builder
         * is returned for chaining.
         */
        public ScanResultBuyerActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            // start ignores any fragment the builder was made from and always launches through the
            // context, so no result comes back.
            context.startActivity(intent);
        }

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
