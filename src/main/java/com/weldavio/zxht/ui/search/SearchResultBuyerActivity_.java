/*
 * Subclass of SearchResultBuyerActivity that finds its views and wires its clicks once a layout is
 * set, and offers a builder for the Intent that opens it. onCreate makes this instance's
 * OnViewChangedNotifier current, registers the activity with it, runs the parent onCreate,
 * restores the previous notifier, and then sets searchresult_buyer_layout. Every setContentView
 * variant fires the notifier, which calls onViewChanged. That method assigns listView and
 * titleView, connects bt_newwanttobuy to onScanClick and p2t_btn_left to onBackClick, and ends
 * with initView. Callers open the screen through intent(...), whose Intent names this subclass
 * rather than the parent.
 */
package com.weldavio.zxht.ui.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultBuyerActivity_ extends SearchResultBuyerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each activity instance has its own notifier, and the only listener it holds is the one
     * registered in init_, which is this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while this notifier is active are bound to this instance
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ has to run before the restore below. If it ran after, the activity would register
        // with the previous notifier and onViewChanged would never fire for this instance.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the old notifier keeps registrations made later, elsewhere, from landing on
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the parent's onCreate finishes before any
        // view field is assigned or initView runs.
        setContentView(R.layout.searchresult_buyer_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A later call to any setContentView variant reassigns every field and runs initView
        // again.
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

    @Override
    public View findViewById(int id) {
        // HasViews needs this method so that onViewChanged can look up views through the activity.
        return super.findViewById(id);
    }

    /**
     * The Intent built here targets the subclass, so the view binding above only happens when the
     * screen is opened this way.
     */
    public static SearchResultBuyerActivity_ .SearchResultBuyerActivityBuilder_ intent(Context context) {
        return new SearchResultBuyerActivity_ .SearchResultBuyerActivityBuilder_(context);
    }

    public static SearchResultBuyerActivity_ .SearchResultBuyerActivityBuilder_ intent(Fragment fragment) {
        return new SearchResultBuyerActivity_ .SearchResultBuyerActivityBuilder_(fragment);
    }

    public static SearchResultBuyerActivity_ .SearchResultBuyerActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchResultBuyerActivity_ .SearchResultBuyerActivityBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no view with this id, the field becomes null. If the id holds a view
        // of another type, the cast throws ClassCastException.
        listView = ((XListView) hasViews.findViewById(R.id.lv_detail));
        titleView = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        View view_newwanttobuy = hasViews.findViewById(R.id.bt_newwanttobuy);
        // If the layout lacks this button, it is skipped and gets no click handler.
        if (view_newwanttobuy!= null) {
            view_newwanttobuy.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchResultBuyerActivity_ .this.onScanClick();
                }

            });
        }
        View view_p2t_btn_left = hasViews.findViewById(R.id.p2t_btn_left);
        if (view_p2t_btn_left!= null) {
            view_p2t_btn_left.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchResultBuyerActivity_ .this.onBackClick();
                }

            });
        }
        // initView is called last, after every field and listener has been set.
        initView();
    }

    public static class SearchResultBuyerActivityBuilder_ {

        /**
         * Which of fragment_ and supportFragment_ gets set depends on the constructor used, and
         * either may stay null. startForResult checks them to decide who receives the result.
         */
        private Context context_;
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;
        private final Intent intent_;

        public SearchResultBuyerActivityBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, SearchResultBuyerActivity_ .class);
        }

        public SearchResultBuyerActivityBuilder_(Fragment fragment) {
            fragment_ = fragment;
            // The Context is the activity hosting the fragment.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, SearchResultBuyerActivity_ .class);
        }

        public SearchResultBuyerActivityBuilder_(android.support.v4.app.Fragment supportFragment) {
            supportFragment_ = supportFragment;
            context_ = supportFragment.getActivity();
            intent_ = new Intent(context_, SearchResultBuyerActivity_ .class);
        }

        public Intent getIntent() {
            return intent_;
        }

        public SearchResultBuyerActivityBuilder_ flags(int flags) {
            // setFlags replaces the flags rather than adding to them: calling flags(A) and then
            // flags(B) leaves only B.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // This always launches through context_, even when the builder was made from a
            // fragment, so no result is delivered to anyone.
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // The checks run in order: support fragment, then framework fragment, then Activity
            // context. The result therefore reaches onActivityResult of whatever the builder was
            // created from.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent_, requestCode);
                } else {
                    if (context_ instanceof Activity) {
                        ((Activity) context_).startActivityForResult(intent_, requestCode);
                    } else {
                        // A non-Activity context has no caller that can take a result, so
                        // requestCode is dropped and this becomes a plain start.
                        context_.startActivity(intent_);
                    }
                }
            }
        }

    }

}
