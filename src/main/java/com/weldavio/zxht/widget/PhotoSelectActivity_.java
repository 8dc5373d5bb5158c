/*
 * Binds PhotoSelectActivity's views and click handlers once its layout is in place. onCreate swaps
 * in this instance's notifier, registers the activity on it through init_ and runs the parent's
 * onCreate. It then puts the previous notifier back and sets dialog_photo. Every setContentView
 * overload fires notifyViewChanged, which reaches onViewChanged. That method looks up the outer
 * layout and the three buttons and finally calls afterViews.
 */
package com.weldavio.zxht.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds dialog_photo's outer layout and its three buttons (take a photo, pick one, cancel) to
 * PhotoSelectActivity after its content view is set. Callers start this subclass.
 */
public final class PhotoSelectActivity_
    extends PhotoSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; notifyViewChanged on it is what calls onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this one is
        // swapped in before init_ and the previous one is restored right after the parent's
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the override below, so the views are bound and afterViews runs as part
        // of this call.
        setContentView(R.layout.dialog_photo);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent has set the content, so replacing the layout
        // binds the fields and listeners again.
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
        mLayout = ((RelativeLayout) hasViews.findViewById(R.id.outter));
        {
            View view = hasViews.findViewById(R.id.take_photos);
            // A button missing from the layout is skipped and gets no listener instead of causing
            // a null dereference.
            if (view!= null) {
                view.setOnClickListener(new PhotoSelectTakePhotosListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.select_local_photos);
            if (view!= null) {
                view.setOnClickListener(new PhotoSelectLocalPhotosListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.cancel);
            if (view!= null) {
                view.setOnClickListener(new PhotoSelectCancelListener(this));
            }
        }
        // Runs last, so afterViews can rely on mLayout and all three listeners being set.
        afterViews();
    }
}
