/*
 * Connects InfoCollectActivity to the views of infocollect_layout through the AndroidAnnotations
 * notifier. onCreate registers this activity, restores the previous notifier and then sets the
 * layout, and each setContentView fires onViewChanged. onViewChanged binds the title, empty
 * layout, list and header views, attaches two click listeners and calls init last.
 */
package com.weldavio.zxht.ui.info.collect;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds infocollect_layout's views and clicks to InfoCollectActivity after its content view is set. Callers start
 * this subclass.
 */
public final class InfoCollectActivity_
    extends InfoCollectActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes the registrations from init_ and super.onCreate to this activity's
        // notifier. The caller's notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the parent's onCreate cannot use the bound
        // views.
        setContentView(R.layout.infocollect_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView form notifies. Setting content again binds the fields again, attaches
     * new listeners and calls init again.
     */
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

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume these view types. A missing id leaves its field null.
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.emptyLayout));
        listView = ((XListView) hasViews.findViewById(R.id.listView));
        subtitleText = ((TextView) hasViews.findViewById(R.id.subtitleText));
        headerImage = ((ImageView) hasViews.findViewById(R.id.headerImage));
        {
            View view = hasViews.findViewById(R.id.titleRight);
            if (view!= null) {
                view.setOnClickListener(new FirstActionClickListener(this));
            }
        }
        {
            // subtitleText is used twice: it is bound as a field above and is also the target of
            // the second click listener.
            View view = hasViews.findViewById(R.id.subtitleText);
            if (view!= null) {
                view.setOnClickListener(new SecondActionClickListener(this));
            }
        }
        // This is called after all fields and listeners are bound, so init can use listView and
        // the other views.
        init();
    }
}
