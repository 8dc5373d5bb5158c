/*
 * Binds msg_layout's list and empty views to MsgFragment once the fragment's view exists. onCreate
 * registers this as listener on its own notifier, onCreateView keeps or inflates the content view,
 * and onViewCreated fires onViewChanged, which binds the two fields and then calls initListeners.
 * findViewById searches only inside that kept content view, and builder() creates instances that
 * carry an argument bundle.
 */
package com.weldavio.zxht.ui.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds msg_layout's views to MsgFragment once its view exists. The home's messages tab is this
 * subclass.
 */
public final class MsgFragment_
    extends MsgFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        // Before onCreateView has stored a view, every lookup returns null instead of searching.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the superclass wins; msg_layout is inflated only when it returns null, with
        // attachToRoot false because the fragment framework adds the view to its container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.msg_layout, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means contentView_ is already set, so the lookups in
        // onViewChanged find the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MsgFragment_.FragmentBuilder_ builder() {
        return new MsgFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.message_lv_msg));
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.emptyLayout));
        initListeners();
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public MsgFragment build() {
            // Each build makes a new MsgFragment_ given args_, which stays empty because the
            // builder has no setters.
            MsgFragment_ fragment_ = new MsgFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
