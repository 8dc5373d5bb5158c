/*
 * Subclass of SearchResultSellerActivity that binds its list and title views and two buttons once
 * its layout is set, and offers a builder for the Intent that opens it. In onCreate, this
 * instance's OnViewChangedNotifier is current while init_ registers the activity and the parent
 * onCreate runs. The previous notifier is restored afterwards, and searchresult_seller_layout is
 * set. Setting it fires the notifier, and onViewChanged assigns listView and titleView and
 * connects p2t_btn_left to onBackClick and bt_newwanttobuy as well. It ends with initViews.
 * intent(...) returns a builder whose Intent targets this subclass and can be started plainly or
 * for a result.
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

public final class SearchResultSellerActivity_ extends SearchResultSellerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * A notifier owned by this instance; the listener registered on it in onCreate is this
     * activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while this notifier is active are bound to this instance
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // If this registration came after the restore below, it would go to the old notifier and
        // this activity's views would never be bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so other components' registrations are
        // unaffected.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calling this after super.onCreate means the parent's onCreate sees listView and
        // titleView still null.
        setContentView(R.layout.searchresult_seller_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any setContentView variant called later re-runs onViewChanged, reassigning both fields
        // and calling initViews again.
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
        // Required by HasViews; lookups in onViewChanged go through this method.
        return super.findViewById(id);
    }

    /**
     * The three intent overloads differ only in what later starts the activity and receives a
     * result.
     */
    public static SearchResultSellerActivity_ .SearchResultSellerActivityBuilder_ intent(Context context) {
        return new SearchResultSellerActivity_ .SearchResultSellerActivityBuilder_(context);
    }

    public static SearchResultSellerActivity_ .SearchResultSellerActivityBuilder_ intent(Fragment fragment) {
        return new SearchResultSellerActivity_ .SearchResultSellerActivityBuilder_(fragment);
    }

    public static SearchResultSellerActivity_ .SearchResultSellerActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchResultSellerActivity_ .SearchResultSellerActivityBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is null if the layout lacks lv_detail, and the cast throws if the view there
        // is not an XListView.
        listView = ((XListView) hasViews.findViewById(R.id.lv_detail));
        titleView = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        View view_p2t_btn_left = hasViews.findViewById(R.id.p2t_btn_left);
        // A layout without p2t_btn_left gets no back handler, and no error is raised.
        if (view_p2t_btn_left!= null) {
            view_p2t_btn_left.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchResultSellerActivity_ .this.onBackClick();
                }

            });
        }
        // The button with id bt_newwanttobuy is wired to openImportDialog.
        View view_bt_newwanttobuy = hasViews.findViewById(R.id.bt_newwanttobuy);
        // A missing button is skipped, so openImportDialog is then never reachable from this
        // layout.
        if (view_bt_newwanttobuy!= null) {
            view_bt_newwanttobuy.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchResultSellerActivity_ .this.openImportDialog();
                }

            });
        }
        // initViews is called once all fields and both listeners are set.
        initViews();
    }

    public static class SearchResultSellerActivityBuilder_ {

        /**
         * Only the constructor used decides which of fragment_ and supportFragment_ is non-null;
         * startForResult depends on that.
         */
        private Context context_;
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;
        private final Intent intent_;

        public SearchResultSellerActivityBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, SearchResultSellerActivity_ .class);
        }

        public SearchResultSellerActivityBuilder_(Fragment fragment) {
            fragment_ = fragment;
            // The fragment's host activity becomes the Context for the Intent.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, SearchResultSellerActivity_ .class);
        }

        public SearchResultSellerActivityBuilder_(android.support.v4.app.Fragment supportFragment) {
            supportFragment_ = supportFragment;
            context_ = supportFragment.getActivity();
            intent_ = new Intent(context_, SearchResultSellerActivity_ .class);
        }

        public Intent getIntent() {
            return intent_;
        }

        public SearchResultSellerActivityBuilder_ flags(int flags) {
            // The given flags overwrite any set earlier rather than being OR-ed with them.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // Starts from context_ even for fragment-made builders, with no request code.
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // For a result, the support fragment comes first, then the framework fragment, then an
            // Activity context.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent_, requestCode);
                } else {
                    if (context_ instanceof Activity) {
                        ((Activity) context_).startActivityForResult(intent_, requestCode);
                    } else {
                        // A context that is not an Activity cannot receive a result, so this falls
                        // back to a plain start and requestCode is lost.
                        context_.startActivity(intent_);
                    }
                }
            }
        }

    }

}
