/*
 * Shows the goods list screen by adding AndroidAnnotations view wiring and launch helpers to
 * GoodsListActivity. onCreate keeps this instance's notifier current while the parent's onCreate
 * runs, then inflates goodslist_layout. Each setContentView overload fires that notifier, which
 * calls onViewChanged to bind eleven fields, attach three click listeners and then run
 * onLoginEvent and onDataEvent. The fields are therefore unassigned during the parent's onCreate.
 * IntentBuilder builds the Intent that opens this class and chooses how to start it.
 */
package com.weldavio.zxht.ui.shopping;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.timer.TimerTextView;
import com.weldavio.zxht.widget.xlistview.XListView;

public final class GoodsListActivity_
    extends GoodsListActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Owned by this activity; it holds the listeners registered while it is the current notifier,
     * and every setContentView call fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be put back; the swap
        // must come before initInjection so registration lands on lifecycleHelper.
        org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initInjection(savedInstanceState);
        // The parent's onCreate runs while lifecycleHelper is still current, so any listener it
        // registers is fired along with this one; no views are bound yet.
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // The overridden setContentView fires lifecycleHelper, so binding and the two event
        // methods run at the very end of onCreate.
        setContentView(R.layout.goodslist_layout);
    }

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super.setContentView has installed the view, so lookups find the new
        // hierarchy; a second call rebinds every field and runs onLoginEvent and onDataEvent
        // again.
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

    public static GoodsListActivity_ .IntentBuilder intentBuilder(Context context) {
        return new GoodsListActivity_ .IntentBuilder(context);
    }

    public static GoodsListActivity_ .IntentBuilder intentBuilder(Fragment fragment) {
        return new GoodsListActivity_ .IntentBuilder(fragment);
    }

    public static GoodsListActivity_ .IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new GoodsListActivity_ .IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // A view of another type under an id throws ClassCastException at the cast; an id missing
        // from the layout leaves its field null.
        priceView = ((TextView) finder.findViewById(R.id.goodslist_dengji));
        descView = ((TextView) finder.findViewById(R.id.tvCountry));
        imageView = ((ImageView) finder.findViewById(R.id.tvGuoqi));
        titleView = ((TextView) finder.findViewById(R.id.tvActDesc));
        sellerView = ((TextView) finder.findViewById(R.id.goodslist_type));
        countdownView = ((TimerTextView) finder.findViewById(R.id.goodslist_time));
        emptyView = ((ImageView) finder.findViewById(R.id.no_data));
        listView = ((XListView) finder.findViewById(R.id.lvGoodList));
        actionButton = ((Button) finder.findViewById(R.id.btnReturn));
        avatarView = ((CircleImageView) finder.findViewById(R.id.ivAvater));
        followButton = ((Button) finder.findViewById(R.id.goodslist_btn_right));
        {
            View view = finder.findViewById(R.id.salerinfo);
            if (view!= null) {
                view.setOnClickListener(new GoodsListSellerInfoClick(this));
            }
        }
        {
            // goodslist_btn_right is also bound to followButton above; the listener is attached
            // only when the view is present.
            View view = finder.findViewById(R.id.goodslist_btn_right);
            if (view!= null) {
                view.setOnClickListener(new GoodsListFollowClick(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btnReturn);
            if (view!= null) {
                view.setOnClickListener(new GoodsListBackClick(this));
            }
        }
        // Both run after every field and listener above is assigned, onLoginEvent first.
        onLoginEvent();
        onDataEvent();
    }

    public static class IntentBuilder {

        private Context context;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GoodsListActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment's host activity becomes the context for the Intent and for start().
            context = fragment.getActivity();
            intent = new Intent(context, GoodsListActivity_ .class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, GoodsListActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Intent.setFlags replaces any flags set earlier instead of adding to them; returns this
         * builder for chaining.
         */
        public GoodsListActivity_ .IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Always launches through the context, even for a builder made from a fragment, so no
         * result comes back.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Prefers the support fragment, then the platform fragment, so the result returns to the
         * fragment that asked; otherwise an Activity context receives it.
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
                        // A non-Activity context cannot receive results, so requestCode is dropped
                        // and the screen is just started.
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
