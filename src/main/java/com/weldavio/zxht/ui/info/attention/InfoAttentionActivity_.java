/*
 * Subclass of InfoAttentionActivity that binds the annotated views and click handlers once the
 * layout is set, calls init, and builds intents for opening the screen. onCreate first puts its
 * own OnViewChangedNotifier in place and registers itself with it. It then runs the parent's
 * onCreate, restores the previous notifier, and only then sets the layout. Every setContentView
 * overload fires the notifier, which leads to onViewChanged. Because of this order, listView and
 * emptyLayout are already bound when initList uses them.
 */
package com.weldavio.zxht.ui.info.attention;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InfoAttentionActivity_ extends InfoAttentionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ go to this activity's own notifier. Restoring
        // the old one afterwards leaves the shared notifier as it was for other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so onViewChanged, and with it init, runs at the
        // very end of onCreate.
        setContentView(R.layout.infoattention_layout);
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

    public static InfoAttentionActivity_.AttentionIntentBuilder intent(Context context) {
        return new InfoAttentionActivity_.AttentionIntentBuilder(context);
    }

    public static InfoAttentionActivity_.AttentionIntentBuilder intent(Fragment fragment) {
        return new InfoAttentionActivity_.AttentionIntentBuilder(fragment);
    }

    public static InfoAttentionActivity_.AttentionIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new InfoAttentionActivity_.AttentionIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound to these layout ids, not to the field names, so a changed id in the
        // layout must be changed here too.
        listView = ((XListView) hasViews.findViewById(R.id.infoattention_lv));
        searchButton = ((ImageView) hasViews.findViewById(R.id.search_btn_right));
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_null));
        {
            View view = hasViews.findViewById(R.id.infoorder_goshop);
            // A view that is missing from the layout simply gets no listener and causes no error.
            if (view != null) {
                view.setOnClickListener(new AttentionActivityFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_btn_right);
            if (view != null) {
                view.setOnClickListener(new AttentionActivitySecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnReturn);
            if (view != null) {
                view.setOnClickListener(new AttentionActivityThirdClickListener(this));
            }
        }
        // init is called last so that initList sees every view already bound.
        init();
    }

    /**
     * Builds an Intent that targets InfoAttentionActivity_. The Fragment constructors take their
     * context from getActivity, so the fragment must be attached to an activity when the builder
     * is created.
     */
    public static class AttentionIntentBuilder {

        private final Intent intent_;
        private Context context_;
        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public AttentionIntentBuilder(Context context) {
            context_ = context;
            intent_ = new Intent(context, InfoAttentionActivity_.class);
        }

        public AttentionIntentBuilder(Fragment fragment) {
            fragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, InfoAttentionActivity_.class);
        }

        public AttentionIntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, InfoAttentionActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public InfoAttentionActivity_.AttentionIntentBuilder flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Starts the activity for a result from the first available source: the support fragment,
         * then the framework fragment, then an Activity context. With any other context, the
         * activity is started plainly and no result comes back.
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
