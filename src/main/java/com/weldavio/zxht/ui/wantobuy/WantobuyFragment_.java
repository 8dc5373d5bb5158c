/*
 * Connects WantobuyFragment to its layout in three steps. onCreate registers this fragment with
 * its own notifier. onCreateView supplies the content view, either the parent's or an inflated
 * wanttobuy_layout. onViewCreated then fires the notifier, so onViewChanged fills listView and
 * emptyView, wires the history click and calls setupListView. findViewById searches only that
 * content view, so lookups made before onCreateView return null. FragmentBuilder_ hands out new
 * instances with an empty argument bundle.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds wanttobuy_layout's views and the history click to WantobuyFragment once its view exists.
 * The home's want-to-buy tab is this subclass.
 */
public final class WantobuyFragment_
    extends WantobuyFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ registers, so the registration lands here
        // and not in whichever notifier was current; the previous one is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The default layout is inflated only when the parent returns no view, and it is not
        // attached to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.wanttobuy_layout, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the fields bound here are still null inside
        // that call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WantobuyFragment_.FragmentBuilder_ builder() {
        return new WantobuyFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((XListView) hasViews.findViewById(R.id.listView));
        emptyView = ((ImageView) hasViews.findViewById(R.id.emptyView));
        View view_history = hasViews.findViewById(R.id.history);
        // A layout without a history view simply gets no click handler.
        if (view_history!= null) {
            view_history.setOnClickListener(new HistoryClickListener(this));
        }
        // Called last, so setupListView sees listView and emptyView already bound.
        setupListView();
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public WantobuyFragment build() {
            WantobuyFragment_ fragment_ = new WantobuyFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
