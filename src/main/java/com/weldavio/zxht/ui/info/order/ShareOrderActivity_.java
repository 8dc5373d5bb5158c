/*
 * Wires the order_share screen to ShareOrderActivity. onCreate registers this activity with its
 * own view notifier and sets the layout, and every setContentView overload notifies it.
 * onViewChanged binds the title, content, photo and button fields, gives three views named
 * listener objects and then calls initData.
 */
package com.weldavio.zxht.ui.info.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds order_share's views and clicks to ShareOrderActivity after its content view is set. Callers start
 * this subclass.
 */
public final class ShareOrderActivity_
    extends ShareOrderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only init_ and super.onCreate run with this activity's notifier current; the earlier one
        // is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.order_share);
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
        etTitle = ((EditText) hasViews.findViewById(R.id.etTitle));
        etContent = ((EditText) hasViews.findViewById(R.id.etContent));
        ivPhoto = ((ImageView) hasViews.findViewById(R.id.ivPhoto));
        btnPickPhoto = ((Button) hasViews.findViewById(R.id.btnPickPhoto));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tvTitle));
        {
            View view = hasViews.findViewById(R.id.rl_back);
            if (view!= null) {
                // The listener objects hold this activity, so it stays reachable as long as the
                // views keep them.
                view.setOnClickListener(new ShareOrderBackListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rltv_ss);
            if (view!= null) {
                // rltv_ss submits through ShareOrderSubmitShareListener, which calls submitShare
                // on each click.
                view.setOnClickListener(new ShareOrderSubmitShareListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rltv_ss_tpxz);
            if (view!= null) {
                // Photo picking is wired to rltv_ss_tpxz through ShareOrderPickPhotoListener;
                // btnPickPhoto is only bound as a field here.
                view.setOnClickListener(new ShareOrderPickPhotoListener(this));
            }
        }
        // initData runs after every field and click is set, and again on any later setContentView.
        initData();
    }
}
