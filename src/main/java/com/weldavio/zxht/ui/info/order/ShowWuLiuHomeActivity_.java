/*
 * Follows the same notification cycle for ShowWuLiuHomeActivity. onCreate registers this activity
 * with its own notifier. Each setContentView overload calls super first and then notifies, so
 * onViewChanged sees the newly inflated views. onViewChanged fills the seven view fields by id,
 * attaches the back listener and hands off to afterViews, which starts the tracking request.
 */
package com.weldavio.zxht.ui.info.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds order_showwuliu_layout's views and back click to ShowWuLiuHomeActivity after its content
 * view is set. Callers start this subclass.
 */
public final class ShowWuLiuHomeActivity_
    extends ShowWuLiuHomeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ targets the current static notifier, which is why it is
        // swapped here. Restoring it afterwards keeps later registrations from landing on this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.order_showwuliu_layout);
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

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume each id in the layout has this widget type, and an id that is absent
        // leaves its field null.
        lvWuliu = ((ListView) hasViews.findViewById(R.id.lvWuliu));
        lvPackage = ((GridView) hasViews.findViewById(R.id.lvPackage));
        tvDingdanNum = ((TextView) hasViews.findViewById(R.id.tvDingdanNum));
        transferNumText = ((TextView) hasViews.findViewById(R.id.tvYoujianNum));
        infoText = ((TextView) hasViews.findViewById(R.id.tvWuliuName));
        domesticCarrierText = ((TextView) hasViews.findViewById(R.id.tvGuoneiWuliu));
        domesticNumberText = ((TextView) hasViews.findViewById(R.id.tvGuoneiDanhao));
        {
            View view = hasViews.findViewById(R.id.asm_btn_leftmenu);
            // Without asm_btn_leftmenu in the layout, no back listener is set.
            if (view!= null) {
                view.setOnClickListener(new ShowWuLiuBackListener(this));
            }
        }
        // Must follow the assignments above because afterViews uses lvWuliu and tvDingdanNum;
        // every setContentView call repeats it, network request included.
        afterViews();
    }
}
