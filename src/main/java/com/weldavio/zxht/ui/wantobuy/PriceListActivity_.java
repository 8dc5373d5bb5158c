/*
 * Supplies the view wiring and launch helpers for PriceListActivity's price list screen. During
 * onCreate this instance's lifecycleHelper is made current, this activity is registered on it, the
 * parent's onCreate runs, and the previous notifier is restored. Inflating
 * wanttobuy_pricelist_layout then fires onViewChanged, which binds the title text and price list,
 * attaches a back listener to the left title button and calls loadData. IntentBuilder wraps an
 * Intent targeting this class.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

public final class PriceListActivity_
    extends PriceListActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this screen; the setContentView overloads fire it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be reinstated once the parent's onCreate has run
        // under lifecycleHelper.
        org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // This call triggers onViewChanged, so loadData runs at the end of onCreate.
        setContentView(R.layout.wanttobuy_pricelist_layout);
    }

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets the lookups see the new layout; calling again
        // rebinds and calls loadData again.
        lifecycleHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static PriceListActivity_ .IntentBuilder intentBuilder(Context context) {
        return new PriceListActivity_ .IntentBuilder(context);
    }

    public static PriceListActivity_ .IntentBuilder intentBuilder(Fragment fragment) {
        return new PriceListActivity_ .IntentBuilder(fragment);
    }

    public static PriceListActivity_ .IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new PriceListActivity_ .IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        titleText = ((TextView) finder.findViewById(R.id.p2t_txt_title));
        // If lvPriceList is absent from the layout, priceListView stays null when loadData runs.
        priceListView = ((XListView) finder.findViewById(R.id.lvPriceList));
        {
            // Only a click listener is attached here; a null view is skipped.
            View view = finder.findViewById(R.id.p2t_btn_left);
            if (view!= null) {
                view.setOnClickListener(new PriceListActivityClickListener(this));
            }
        }
        // loadData comes after both fields are set.
        loadData();
    }

    public static class IntentBuilder {

        private Context context;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, PriceListActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, PriceListActivity_ .class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            // The context comes from the support fragment's host activity.
            context = fragment.getActivity();
            intent = new Intent(context, PriceListActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        public PriceListActivity_ .IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Uses startActivity on the context in every case, so no request code is involved and no
         * result is delivered.
         */
        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    // Only an Activity can start for a result; any other Context falls back to a
                    // plain start and the request code is ignored.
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
