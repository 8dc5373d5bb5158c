/*
 * Connects InfoSuggestActivity to the views of infoopinion_layout through the AndroidAnnotations
 * notifier. onCreate registers this activity with its own notifier and then sets the layout. Each
 * setContentView override fires the notifier, and the notifier's call to onViewChanged binds
 * hintText and suggestInput and sets the back, submit and type-choice click listeners.
 */
package com.weldavio.zxht.ui.info;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds infoopinion_layout's views and clicks to InfoSuggestActivity after its content view is set. Callers start
 * this subclass.
 */
public final class InfoSuggestActivity_
    extends InfoSuggestActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ and anything super.onCreate registers land on
        // this activity's notifier. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This is called after super.onCreate, so the parent's onCreate runs before any bound
        // field is set.
        setContentView(R.layout.infoopinion_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three setContentView forms notify after the view is set. Content set any of these ways
     * is bound again, and listeners are attached again.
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
        // The content view is searched directly. Lookups before setContentView find nothing.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null. A view of another type throws ClassCastException
        // here.
        hintText = ((TextView) hasViews.findViewById(R.id.hintText));
        suggestInput = ((EditText) hasViews.findViewById(R.id.suggestInput));
        {
            View view = hasViews.findViewById(R.id.opinion_return);
            // A button missing from the layout simply gets no listener.
            if (view!= null) {
                view.setOnClickListener(new SuggestBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.into_submit);
            if (view!= null) {
                view.setOnClickListener(new SuggestSubmitOpinionClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.into_choose);
            if (view!= null) {
                view.setOnClickListener(new SuggestChooseTypeClickListener(this));
            }
        }
    }
}
