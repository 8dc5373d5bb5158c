/*
 * Subclass of InfoSearchActivity that binds the search views and the three click handlers once the
 * layout is set, then calls init, and builds intents for opening the screen. onCreate puts its own
 * notifier in place, registers itself with it and runs the parent's onCreate. It then restores the
 * earlier notifier and sets the layout last. Each setContentView overload fires onViewChanged, so
 * the views are bound before init reads searchInput and listView.
 */
package com.weldavio.zxht.ui.info.attention;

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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InfoSearchActivity_ extends InfoSearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the notifier that was just swapped in. Putting the
        // previous notifier back keeps the shared one unchanged for other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged, and through it init.
        setContentView(R.layout.infosearch_seller_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InfoSearchActivity_.SearchIntentBuilder intent(Context context) {
        return new InfoSearchActivity_.SearchIntentBuilder(context);
    }

    public static InfoSearchActivity_.SearchIntentBuilder intent(Fragment fragment) {
        return new InfoSearchActivity_.SearchIntentBuilder(fragment);
    }

    public static InfoSearchActivity_.SearchIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new InfoSearchActivity_.SearchIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound to a specific layout id, so renaming an id in the layout must be
        // matched here.
        clearButton = ((ImageView) hasViews.findViewById(R.id.search_clear));
        listView = ((XListView) hasViews.findViewById(R.id.search_lvresult));
        searchInput = ((EditText) hasViews.findViewById(R.id.search_content));
        emptyView = ((ImageView) hasViews.findViewById(R.id.pic_loading_nosuju));
        {
            View view = hasViews.findViewById(R.id.search_btn_left);
            // Views that are absent from the layout are skipped and get no listener.
            if (view != null) {
                view.setOnClickListener(new SearchActivityFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_clear);
            if (view != null) {
                view.setOnClickListener(new SearchActivitySecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_btn_right);
            if (view != null) {
                view.setOnClickListener(new SearchActivityThirdClickListener(this));
            }
        }
        // init runs last because it attaches the text watcher and focus listener to searchInput
        // and the adapter to listView, all of which must already be bound.
        init();
    }

    /**
     * Builds an Intent that targets InfoSearchActivity_. Its Fragment constructors read the
     * context from getActivity, so they need an attached fragment.
     */
    public static class SearchIntentBuilder {

        private final Intent intent_;
        private Context context_;
        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public SearchIntentBuilder(Context context) {
            context_ = context;
            intent_ = new Intent(context, InfoSearchActivity_.class);
        }

        public SearchIntentBuilder(Fragment fragment) {
            fragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, InfoSearchActivity_.class);
        }

        public SearchIntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, InfoSearchActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public InfoSearchActivity_.SearchIntentBuilder flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Prefers the support fragment, then the framework fragment, then an Activity context when
         * starting for a result. Any other context falls back to a plain start with no result.
         * InfoAttentionActivity calls startActivityForResult itself rather than using this
         * builder.
         */
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent_, requestCode);
                } else {
                    if (context_ instanceof Activity) {
                        ((Activity) context_).startActivityForResult(intent_, requestCode);
                    } else {
                        context_.startActivity(intent_);
                    }
                }
            }
        }

    }

}
