/*
 * Connects InfoEditPhone1Activity to forgetpassword1_layout through the AndroidAnnotations
 * notifier. onCreate registers this activity with its own notifier and runs the base onCreate
 * before the layout exists. Setting the content view then notifies onViewChanged, which stores
 * eleven TextViews and attaches five click listeners to back, item_password, edit_password,
 * item_cord and edit_cord. Last of all it calls initViews.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds forgetpassword1_layout's views and clicks to InfoEditPhone1Activity after its content view
 * is set. Callers start this subclass.
 */
public final class InfoEditPhone1Activity_
    extends InfoEditPhone1Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_. Each setContentView overload notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced so that init_ registers this activity with
        // onViewChangedNotifier_ rather than with whatever was current. It is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // View fields are still unbound here, because binding happens only after setContentView.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored, but notification goes through this
        // activity's own field, so onViewChanged still runs.
        setContentView(R.layout.forgetpassword1_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling any overload again repeats the whole binding, including new listener objects and
        // another initViews.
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
        // Straight delegation; all eleven lookups below resolve through it.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id is a TextView in this layout. A mismatch throws
        // ClassCastException, and a missing id stores null.
        titleText = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        hintText = ((TextView) hasViews.findViewById(R.id.hintText));
        phoneOptionText = ((TextView) hasViews.findViewById(R.id.phoneOptionText));
        phoneVerifyText = ((TextView) hasViews.findViewById(R.id.phoneVerifyText));
        emailOptionText = ((TextView) hasViews.findViewById(R.id.emailOptionText));
        phoneLabel = ((TextView) hasViews.findViewById(R.id.phoneLabel));
        emailLabel = ((TextView) hasViews.findViewById(R.id.emailLabel));
        phoneRow = ((TextView) hasViews.findViewById(R.id.phoneRow));
        phoneCheck = ((TextView) hasViews.findViewById(R.id.phoneCheck));
        emailRow = ((TextView) hasViews.findViewById(R.id.emailRow));
        emailCheck = ((TextView) hasViews.findViewById(R.id.emailCheck));
        {
            View view = hasViews.findViewById(R.id.back);
            // Clicks are wired only for ids that exist, so a layout without one of these views
            // just has no handler for it.
            if (view!= null) {
                view.setOnClickListener(new Phone1BackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.item_password);
            if (view!= null) {
                // item_password and edit_password get different listener classes, so the row and
                // its edit control can act differently.
                view.setOnClickListener(new Phone1EditClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.edit_password);
            if (view!= null) {
                view.setOnClickListener(new Phone1EditRefreshClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.item_cord);
            if (view!= null) {
                // The item_cord and edit_cord pair follows the same split as the password pair
                // above.
                view.setOnClickListener(new InfoEditPhone1FirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.edit_cord);
            if (view!= null) {
                view.setOnClickListener(new InfoEditPhone1SecondClickListener(this));
            }
        }
        // Runs after the fields and all five listeners are in place.
        initViews();
    }
}
