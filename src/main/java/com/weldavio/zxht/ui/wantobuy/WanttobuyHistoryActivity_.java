/*
 * Connects WanttobuyHistoryActivity to wanttobuy_history_layout. onCreate registers this activity
 * with its own notifier, restores the previous notifier, and then sets the layout. Each
 * setContentView overload fires the notifier, and onViewChanged then binds listView, titleText and
 * emptyView, wires back_img_btn to HistoryBackClickListener and calls init(). The parent's
 * onCreate therefore runs before any of these fields exist.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.widget.xlistview.XListView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds wanttobuy_history_layout's views and the back click to WanttobuyHistoryActivity after its content view is set. Callers start this
 * subclass.
 */
public final class WanttobuyHistoryActivity_
    extends WanttobuyHistoryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The binding still happens after the restore, because notifyViewChanged is called on the
        // instance field and not on the current static notifier.
        setContentView(R.layout.wanttobuy_history_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call binds the three fields again and repeats init().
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
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((XListView) hasViews.findViewById(R.id.listView));
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        emptyView = ((ImageView) hasViews.findViewById(R.id.emptyView));
        {
            View view = hasViews.findViewById(R.id.back_img_btn);
            if (view!= null) {
                view.setOnClickListener(new HistoryBackClickListener(this));
            }
        }
        // Runs after binding, so init() finds listView, titleText and emptyView set.
        init();
    }
}
