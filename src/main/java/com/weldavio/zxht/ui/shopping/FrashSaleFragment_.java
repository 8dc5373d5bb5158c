/*
 * Subclass of FrashSaleFragment that supplies a root view and binds thirteen view fields and three
 * click listeners once that view exists. onCreate registers the fragment with its own
 * OnViewChangedNotifier while that notifier is current. onCreateView keeps the root in
 * contentView_, inflating frashsale_layout if the parent returns none, and onViewCreated fires the
 * notifier. onViewChanged then looks views up in contentView_ through findViewById, assigns the
 * fields, attaches the listeners, and calls initViews.
 */
package com.weldavio.zxht.ui.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.SyncHorizontalScrollView;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fragment that binds its views only after onViewCreated. Create it through builder().build() so
 * this subclass, not the parent, is instantiated.
 */
public final class FrashSaleFragment_
    extends FrashSaleFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView; every findViewById on this fragment searches only inside this view.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            // Lookups made before onCreateView has stored a root return null.
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while this notifier is active are bound to this instance
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers while this fragment's notifier is current, so the notification from
        // onViewCreated reaches onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so registrations made later elsewhere do not bind to this
        // fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent is used as it is; the layout below is only a fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            contentView_ = inflater.inflate(R.layout.frashsale_layout, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This comes after super, so the parent's onViewCreated runs while all the view fields are
        // still null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FrashSaleFragment_ .FrashSaleFragmentBuilder_ builder() {
        return new FrashSaleFragment_ .FrashSaleFragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        areaText = ((TextView) hasViews.findViewById(R.id.tv_nav_left));
        tabLayout = ((LinearLayout) hasViews.findViewById(R.id.rg_nav_content));
        loadingView = ((ImageView) hasViews.findViewById(R.id.no_data));
        toTopButton = ((ImageView) hasViews.findViewById(R.id.toTop));
        stateText = ((TextView) hasViews.findViewById(R.id.saoma));
        tabBar = ((RelativeLayout) hasViews.findViewById(R.id.rl_nav));
        listView = ((XListView) hasViews.findViewById(R.id.lvFrashSale));
        indicatorImage = ((ImageView) hasViews.findViewById(R.id.iv_nav_indicator));
        contentView = hasViews.findViewById(R.id.connitent_view);
        tabScrollView = ((SyncHorizontalScrollView) hasViews.findViewById(R.id.mHsv));
        areaSelectedIcon = ((ImageView) hasViews.findViewById(R.id.iv_nav_indicator_all));
        tabArrow = ((ImageView) hasViews.findViewById(R.id.iv_nav_right));
        sortIcon = ((ImageView) hasViews.findViewById(R.id.btnSearch));
        // tv_nav_left, saoma and btnSearch are each stored in a field above (areaText, stateText,
        // sortIcon) and also get a listener that is handed this fragment.
        View view_tv_nav_left = hasViews.findViewById(R.id.tv_nav_left);
        if (view_tv_nav_left!= null) {
            view_tv_nav_left.setOnClickListener(new ReloadClickListener(this));
        }
        View view_saoma = hasViews.findViewById(R.id.saoma);
        if (view_saoma!= null) {
            view_saoma.setOnClickListener(new ScanClickListener(this));
        }
        View view_btnSearch = hasViews.findViewById(R.id.btnSearch);
        if (view_btnSearch!= null) {
            view_btnSearch.setOnClickListener(new ShowClickListener(this));
        }
        // initViews runs after every field and listener has been set.
        initViews();
    }

    public static class FrashSaleFragmentBuilder_ {

        private Bundle args_;

        private FrashSaleFragmentBuilder_() {
            // The arguments start empty, and the builder has no method that adds to them, so build
            // always passes an empty Bundle.
            args_ = new Bundle();
        }

        public FrashSaleFragment build() {
            // The instance is the subclass even though the declared return type is the parent, so
            // the binding above takes effect.
            FrashSaleFragment_ fragment_ = new FrashSaleFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
