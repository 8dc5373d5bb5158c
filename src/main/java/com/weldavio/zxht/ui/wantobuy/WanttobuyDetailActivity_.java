/*
 * Connects WanttobuyDetailActivity to wanttobuy_detail_layout. onCreate registers this activity
 * with its own notifier, and every setContentView overload fires it. onViewChanged then binds the
 * eleven view fields, wires back_img_btn to DetailBackClickListener and calls init(). Because the
 * layout is set only after super.onCreate returns, the parent's onCreate runs while all these
 * fields are still null.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds wanttobuy_detail_layout's views and the back click to WanttobuyDetailActivity after its content view is set. Callers start this
 * subclass.
 */
public final class WanttobuyDetailActivity_
    extends WanttobuyDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this activity's notifier installed only for init_ and super.onCreate, and restores
        // the previous one before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notify still reaches this activity after the restore, because each setContentView
        // overload calls notifyViewChanged on the instance field rather than on the static current
        // notifier.
        setContentView(R.layout.wanttobuy_detail_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call of any overload binds the fields again and runs init() again, so a second
        // setContentView repeats the whole setup.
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
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        nameText = ((TextView) hasViews.findViewById(R.id.nameText));
        brandText = ((TextView) hasViews.findViewById(R.id.brandText));
        priceText = ((TextView) hasViews.findViewById(R.id.priceText));
        countText = ((TextView) hasViews.findViewById(R.id.countText));
        descriptionText = ((TextView) hasViews.findViewById(R.id.descriptionText));
        statusText = ((TextView) hasViews.findViewById(R.id.statusText));
        actionText = ((TextView) hasViews.findViewById(R.id.actionText));
        coverImage = ((ImageView) hasViews.findViewById(R.id.coverImage));
        imagePager = ((ViewPager) hasViews.findViewById(R.id.imagePager));
        imageContainer = ((LinearLayout) hasViews.findViewById(R.id.imageContainer));
        {
            View view = hasViews.findViewById(R.id.back_img_btn);
            // A layout without a back button gets no handler instead of failing.
            if (view!= null) {
                view.setOnClickListener(new DetailBackClickListener(this));
            }
        }
        // Called last, so init() can rely on every field above being bound.
        init();
    }
}
