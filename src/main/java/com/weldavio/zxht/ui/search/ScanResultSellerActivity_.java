/*
 * Binds ScanResultSellerActivity's list and title fields and two click listeners to
 * searchresult_seller_layout, and supplies an intent builder for the screen. Around super.onCreate
 * the instance's notifier is made the library's current one, so registrations made during creation
 * collect there. Setting the layout afterwards makes it call onViewChanged, which binds the views
 * and then calls initViews. IntentBuilder wraps one intent and launches it from whatever context
 * or fragment built it.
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

public final class ScanResultSellerActivity_
    extends ScanResultSellerActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Listener list for this activity only; the setContentView overrides call it directly rather
     * than looking up the current notifier.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets registerInjection and super.onCreate so both register with this
        // activity's notifier.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout is set only after creation finishes and the old notifier is back, so the
        // parent's onCreate runs before this class assigns any field.
        OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.searchresult_seller_layout);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same notification as the resource-id overload, so a view set directly still triggers
        // binding.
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

    /**
     * The three factory methods differ only in which object later receives a result from
     * startForResult.
     */
    public static ScanResultSellerActivity_.IntentBuilder intentBuilder(Context context) {
        return new ScanResultSellerActivity_.IntentBuilder(context);
    }

    public static ScanResultSellerActivity_.IntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new ScanResultSellerActivity_.IntentBuilder(fragment);
    }

    public static ScanResultSellerActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ScanResultSellerActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lv_detail view that is not an XListView throws ClassCastException, and an absent one
        // leaves listView null.
        this.listView = ((XListView) finder.findViewById(R.id.lv_detail));
        this.titleView = ((TextView) finder.findViewById(R.id.p2t_txt_title));
        // A layout without bt_newwanttobuy skips this listener and goes on to the next.
        View view = finder.findViewById(R.id.bt_newwanttobuy);
        if (view!= null) {
            view.setOnClickListener(new ScanResultPrimaryClickListener(this));
        }
        View view0 = finder.findViewById(R.id.p2t_btn_left);
        if (view0!= null) {
            view0.setOnClickListener(new ScanResultSecondaryClickListener(this));
        }
        // Last step, after the fields and both listeners are set.
        initViews();
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ScanResultSellerActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            this.fragment = fragment;
            // Requires an attached fragment, because its activity is what the intent is built
            // against.
            context = fragment.getActivity();
            intent = new Intent(context, ScanResultSellerActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, ScanResultSellerActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public ScanResultSellerActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // The support fragment wins if set, then the framework fragment, so the result returns
            // to the fragment that asked.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        // Reached for a plain Context: startForResult(7) just opens the screen,
                        // and request code 7 never comes back.
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
