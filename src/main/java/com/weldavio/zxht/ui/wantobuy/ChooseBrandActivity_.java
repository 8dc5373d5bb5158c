/*
 * Opens the brand search screen on top of ChooseBrandActivity, using AndroidAnnotations notifiers
 * to bind views once brand_search_layout is set. While the parent's onCreate runs, this instance's
 * lifecycleHelper is the current notifier and has this activity registered. The later
 * setContentView fires it, so onViewChanged binds the search icon, edit box and result list, hooks
 * the left search button to a back listener, and calls initData. IntentBuilder creates an Intent
 * aimed at this class from a Context or either kind of fragment.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

public final class ChooseBrandActivity_
    extends ChooseBrandActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds this activity as its listener; each setContentView overload below fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first means initInjection and any registration inside the parent's onCreate go
        // to lifecycleHelper; the returned notifier is put back right after.
        org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Runs after the parent's onCreate, so the fields it binds are not yet assigned while that
        // method executes.
        setContentView(R.layout.brand_search_layout);
    }

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after super so the new hierarchy is in place; calling any overload again repeats
        // the binding and initData.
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

    public static ChooseBrandActivity_ .IntentBuilder intentBuilder(Context context) {
        return new ChooseBrandActivity_ .IntentBuilder(context);
    }

    public static ChooseBrandActivity_ .IntentBuilder intentBuilder(Fragment fragment) {
        return new ChooseBrandActivity_ .IntentBuilder(fragment);
    }

    public static ChooseBrandActivity_ .IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ChooseBrandActivity_ .IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        searchRightImage = ((ImageView) finder.findViewById(R.id.search_btn_right));
        searchEdit = ((EditText) finder.findViewById(R.id.search_content));
        resultListView = ((XListView) finder.findViewById(R.id.search_result));
        {
            // search_btn_left gets only a listener and no field; the null check lets a layout
            // without it skip this step.
            View view = finder.findViewById(R.id.search_btn_left);
            if (view!= null) {
                view.setOnClickListener(new ChooseBrandBackClickListener(this));
            }
        }
        // initData runs last, once all three fields are assigned.
        initData();
    }

    public static class IntentBuilder {

        private Context context;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ChooseBrandActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // Takes the host activity as context; both the Intent target and start() use it.
            context = fragment.getActivity();
            intent = new Intent(context, ChooseBrandActivity_ .class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, ChooseBrandActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        public ChooseBrandActivity_ .IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * Results go to the support fragment first, then the platform fragment, then an Activity
         * context; a plain Context falls back to startActivity and no result arrives.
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
