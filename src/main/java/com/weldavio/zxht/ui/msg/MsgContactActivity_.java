/*
 * Subclass that wires the contact message screen to msg_contact. onCreate registers this activity
 * with a private notifier while it is current, runs the parent's onCreate, restores the earlier
 * notifier and sets the layout. That fires onViewChanged, which binds the message list, input box,
 * send and photo buttons and the title. It then attaches listeners for back, send and photo, and
 * calls init().
 */
package com.weldavio.zxht.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds msg_contact's views and clicks to MsgContactActivity after its content view is set. Callers start
 * this subclass.
 */
public final class MsgContactActivity_
    extends MsgContactActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, triggers the first binding; the parent's
        // onCreate runs with listView and the other fields still null.
        setContentView(R.layout.msg_contact);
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
        listView = ((XListView) hasViews.findViewById(R.id.messageList));
        inputEdit = ((EditText) hasViews.findViewById(R.id.content));
        // send and input are each looked up twice, once for the field and once for the listener,
        // so both refer to the same view.
        sendButton = ((Button) hasViews.findViewById(R.id.send));
        photoButton = ((Button) hasViews.findViewById(R.id.input));
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        {
            View view = hasViews.findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new ContactThirdClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.send);
            if (view!= null) {
                view.setOnClickListener(new ContactSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.input);
            if (view!= null) {
                // ContactPhotoClickListener keeps this activity and calls its onPhotoClick on each
                // click.
                view.setOnClickListener(new ContactPhotoClickListener(this));
            }
        }
        // init() runs after the XListView and all listeners are in place.
        init();
    }
}
