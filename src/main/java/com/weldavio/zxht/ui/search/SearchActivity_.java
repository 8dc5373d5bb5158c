/*
 * Binds SearchActivity's five view fields and three click listeners to search_layout, and provides
 * an intent builder for the search screen. onCreate makes this instance's notifier current while
 * registering itself and running super.onCreate, puts the old notifier back, then sets the layout.
 * Each setContentView overload notifies the instance's notifier, and onViewChanged binds the
 * views, attaches the listeners and calls initView. IntentBuilder keeps one intent and launches it
 * through a fragment or context.
 */
package com.weldavio.zxht.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Each activity instance owns its notifier, so binding one search screen never notifies
     * another.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Whatever notifier was current before is saved, so the swap is undone after the parent's
        // onCreate.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // This call is what first runs onViewChanged, which then calls initView.
        setContentView(R.layout.search_layout);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Lookups in onViewChanged go through this activity, so they search the content just
        // installed.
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

    public static SearchActivity_.IntentBuilder intentBuilder(Context context) {
        return new SearchActivity_.IntentBuilder(context);
    }

    public static SearchActivity_.IntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new SearchActivity_.IntentBuilder(fragment);
    }

    public static SearchActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new SearchActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // backButton, searchButton and clearButton are bound as ImageView, so those ids must be
        // ImageViews in the layout or the cast fails.
        this.backButton = ((ImageView) finder.findViewById(R.id.search_btn_left));
        this.listView = ((ListView) finder.findViewById(R.id.search_lvresult));
        this.clearButton = ((ImageView) finder.findViewById(R.id.search_clear));
        this.searchButton = ((ImageView) finder.findViewById(R.id.search_btn_right));
        this.searchInput = ((EditText) finder.findViewById(R.id.search_content));
        // The three listener views are looked up again by id rather than taken from the fields
        // just bound; a missing id skips only its own listener.
        View view = finder.findViewById(R.id.search_btn_left);
        if (view!= null) {
            view.setOnClickListener(new SearchActivityCancelClick(this));
        }
        View view0 = finder.findViewById(R.id.search_btn_right);
        if (view0!= null) {
            view0.setOnClickListener(new SearchActivitySearchClick(this));
        }
        View view1 = finder.findViewById(R.id.search_clear);
        if (view1!= null) {
            view1.setOnClickListener(new SearchClearClickListener(this));
        }
        // Named initView here, and it runs after all five fields and three listeners are set.
        initView();
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, SearchActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, SearchActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            // A support fragment's getActivity is null when it is detached, so create the builder
            // while the fragment is attached.
            context = fragment.getActivity();
            intent = new Intent(context, SearchActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public SearchActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            // Replaces all earlier flags, which matters when a caller sets flags twice:
            // setFlags(a).setFlags(b) keeps only b.
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Tries the support fragment first, the framework fragment second, then an Activity
            // context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        // With a non-Activity context the search screen opens, but the request
                        // code is lost and no result returns.
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
