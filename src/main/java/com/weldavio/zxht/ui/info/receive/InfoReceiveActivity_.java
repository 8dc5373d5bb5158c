/*
 * Binds the receive-address list screen to inforeceive_layout. After the parent's onCreate,
 * setContentView fires this instance's notifier. onViewChanged then fills the list, empty-state
 * and bottom-bar fields, wires four buttons, and calls initView.
 */
package com.weldavio.zxht.ui.info.receive;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds inforeceive_layout's views and clicks to InfoReceiveActivity after its content view is
 * set. Callers start this subclass.
 */
public final class InfoReceiveActivity_
    extends InfoReceiveActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during init_ and the parent's onCreate, including this activity's, go
        // to this instance's notifier because of the static swap.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the previous notifier is restored; this call is what runs onViewChanged.
        setContentView(R.layout.inforeceive_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is installed; calling any overload again rebinds the fields
        // and reruns initView.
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
        // A cast that does not match the layout's widget type throws ClassCastException; a missing
        // id leaves the field null.
        emptyView = ((RelativeLayout) hasViews.findViewById(R.id.emptyView));
        addButton = ((Button) hasViews.findViewById(R.id.addreceive_btn));
        manageIcon = ((ImageView) hasViews.findViewById(R.id.manageIcon));
        receiveListView = ((ListView) hasViews.findViewById(R.id.receiveListView));
        bottomBar = ((RelativeLayout) hasViews.findViewById(R.id.bottomBar));
        {
            View view = hasViews.findViewById(R.id.btn_back);
            // Missing views are skipped, so no NullPointerException is raised for an absent
            // button.
            if (view!= null) {
                view.setOnClickListener(new InfoReceiveBackClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.receive_delete_btn);
            if (view!= null) {
                view.setOnClickListener(new InfoReceiveDeleteClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.receive_cancel_select_btn);
            if (view!= null) {
                view.setOnClickListener(new InfoReceiveCancelSelectClick(this));
            }
        }
        {
            // addreceive_btn is both the addButton field and a click target.
            View view = hasViews.findViewById(R.id.addreceive_btn);
            if (view!= null) {
                view.setOnClickListener(new AddReceiveClickListener(this));
            }
        }
        // Called last so it can use every bound field and listener.
        initView();
    }
}
