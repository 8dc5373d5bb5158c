/*
 * Subclass of SearchResultNullActivity that binds two views and two click handlers after its
 * layout is set, and offers a builder for the Intent that opens it. onCreate swaps in this
 * instance's OnViewChangedNotifier, registers the activity, runs the parent onCreate, restores the
 * prior notifier, and then sets searchresult_null_layout. That setContentView call fires the
 * notifier, and onViewChanged assigns titleView and scanButton. It then connects p2t_btn_left to
 * onBackClick and searchresult_btn to onScanClick, and finishes with initView. intent(...) lets a
 * Context, framework Fragment or support Fragment start this screen, with or without asking for a
 * result.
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
import android.widget.Button;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultNullActivity_ extends SearchResultNullActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to the instance, and only this activity is registered on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while this notifier is active are bound to this instance
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must happen while the swapped-in notifier is current. If it happened after
        // the restore, the activity would join whatever notifier was current before.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back means registrations made later in other components do
        // not attach here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate returns, so the fields stay null
        // during that call.
        setContentView(R.layout.searchresult_null_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every variant notifies, so replacing the layout later binds all fields again and runs
        // initView a second time.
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
        // Plain delegation, present because HasViews requires findViewById for the lookups in
        // onViewChanged.
        return super.findViewById(id);
    }

    /**
     * Builds an Intent aimed at this subclass; opening the parent class directly would skip the
     * binding.
     */
    public static SearchResultNullActivity_ .SearchResultNullActivityBuilder_ intent(Context context) {
        return new SearchResultNullActivity_ .SearchResultNullActivityBuilder_(context);
    }

    public static SearchResultNullActivity_ .SearchResultNullActivityBuilder_ intent(Fragment fragment) {
        return new SearchResultNullActivity_ .SearchResultNullActivityBuilder_(fragment);
    }

    public static SearchResultNullActivity_ .SearchResultNullActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchResultNullActivity_ .SearchResultNullActivityBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves the field null, and a view of another class under
        // the id makes the cast throw.
        titleView = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        scanButton = ((Button) hasViews.findViewById(R.id.searchresult_btn));
        View view_p2t_btn_left = hasViews.findViewById(R.id.p2t_btn_left);
        if (view_p2t_btn_left!= null) {
            view_p2t_btn_left.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchResultNullActivity_ .this.onBackClick();
                }

            });
        }
        // This is the same view just stored as scanButton, so the button held in that field is the
        // one that triggers onScanClick.
        View view_searchresult_btn = hasViews.findViewById(R.id.searchresult_btn);
        // Without this view in the layout there is no scan handler at all.
        if (view_searchresult_btn!= null) {
            view_searchresult_btn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchResultNullActivity_ .this.onScanClick();
                }

            });
        }
        // initView runs only after both fields and both listeners are in place.
        initView();
    }

    public static class SearchResultNullActivityBuilder_ {

        /**
         * context_ is always set. fragment_ or supportFragment_ is set only when the matching
         * constructor was used.
         */
        private Context context_;
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;
        private final Intent intent_;

        public SearchResultNullActivityBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, SearchResultNullActivity_ .class);
        }

        public SearchResultNullActivityBuilder_(Fragment fragment) {
            fragment_ = fragment;
            // getActivity supplies the Context for both the Intent and start().
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, SearchResultNullActivity_ .class);
        }

        public SearchResultNullActivityBuilder_(android.support.v4.app.Fragment supportFragment) {
            supportFragment_ = supportFragment;
            context_ = supportFragment.getActivity();
            intent_ = new Intent(context_, SearchResultNullActivity_ .class);
        }

        public Intent getIntent() {
            return intent_;
        }

        public SearchResultNullActivityBuilder_ flags(int flags) {
            // Replaces any earlier flags instead of combining with them.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // Ignores any fragment and launches from context_, so no result comes back.
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // A support fragment takes priority over a framework fragment, which in turn takes
            // priority over the context, for delivering the result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent_, requestCode);
                } else {
                    if (context_ instanceof Activity) {
                        ((Activity) context_).startActivityForResult(intent_, requestCode);
                    } else {
                        // When context_ is not an Activity, requestCode is unused and the screen
                        // opens without a result.
                        context_.startActivity(intent_);
                    }
                }
            }
        }

    }

}
