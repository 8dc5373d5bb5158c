/*
 * Binds the receive-address form to its layout. onCreate sets new_receiveinfo_layout, and the
 * overridden setContentView then fires this instance's notifier. That calls onViewChanged, which
 * fills the parent's fields, attaches the click listeners, and calls initView last. The parent's
 * onCreate runs before any view field is set.
 */
package com.weldavio.zxht.ui.info.receive;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.UploadImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds new_receiveinfo_layout's views and clicks to AddReceiveInfoActivity after its content view
 * is set. Callers start this subclass.
 */
public final class AddReceiveInfoActivity_
    extends AddReceiveInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; each setContentView overload fires it after the content is
     * installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier for this instance's own while init_ and the parent's
        // onCreate run sends every registration in that window, including this activity's, to this
        // instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier ends the window before the layout is set.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so bindings exist only after the
        // parent's onCreate has finished.
        setContentView(R.layout.new_receiveinfo_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call lets lookups find the new views. A later setContentView
        // call rebinds all fields and reruns initView.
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
        // Pass-through that provides the findViewById HasViews declares, used by onViewChanged
        // through its argument.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the layout's widget type or a ClassCastException is thrown; a
        // missing id leaves the field null.
        titleView = ((TextView) hasViews.findViewById(R.id.titleView));
        provinceView = ((TextView) hasViews.findViewById(R.id.addreceive_province_spinner));
        cityView = ((TextView) hasViews.findViewById(R.id.addreceive_city_spinner));
        districtView = ((TextView) hasViews.findViewById(R.id.addreceive_district_spinner));
        frontPlaceholder = ((TextView) hasViews.findViewById(R.id.uploadphoto_front_placeholder));
        backPlaceholder = ((TextView) hasViews.findViewById(R.id.uploadphoto_back_placeholder));
        nameEdit = ((EditText) hasViews.findViewById(R.id.nameEdit));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.phoneEdit));
        emailEdit = ((EditText) hasViews.findViewById(R.id.emailEdit));
        zipEdit = ((EditText) hasViews.findViewById(R.id.zipEdit));
        idCardEdit = ((EditText) hasViews.findViewById(R.id.idCardEdit));
        addressEdit = ((EditText) hasViews.findViewById(R.id.addressEdit));
        frontImage = ((ImageView) hasViews.findViewById(R.id.frontImage));
        backImage = ((ImageView) hasViews.findViewById(R.id.backImage));
        // The two upload views and the two placeholder labels are stored as fields and also get
        // click listeners below, as the submit button does.
        frontUpload = ((UploadImageView) hasViews.findViewById(R.id.uploadimageview_front_image));
        backUpload = ((UploadImageView) hasViews.findViewById(R.id.uploadimageview_back_image));
        saveButton = ((Button) hasViews.findViewById(R.id.addreceive_submit_btn));
        {
            View view = hasViews.findViewById(R.id.titlebar_iv_back);
            // A view absent from the layout is skipped, so its click has no handler rather than
            // throwing.
            if (view!= null) {
                // Each listener holds this activity and forwards every click to one handler method
                // on it.
                view.setOnClickListener(new AddReceiveBackClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.uploadimageview_front_image);
            if (view!= null) {
                view.setOnClickListener(new AddReceiveFrontImageClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.uploadimageview_back_image);
            if (view!= null) {
                view.setOnClickListener(new AddReceiveBackImageClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.uploadphoto_front_placeholder);
            if (view!= null) {
                view.setOnClickListener(new AddReceiveFrontPlaceholderClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.uploadphoto_back_placeholder);
            if (view!= null) {
                view.setOnClickListener(new AddReceiveBackPlaceholderClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.addreceive_submit_btn);
            if (view!= null) {
                view.setOnClickListener(new AddReceiveSubmitClick(this));
            }
        }
        {
            // The province, city and district labels act as pickers: each click goes to its own
            // level's handler.
            View view = hasViews.findViewById(R.id.addreceive_province_spinner);
            if (view!= null) {
                view.setOnClickListener(new AddReceiveProvinceClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.addreceive_city_spinner);
            if (view!= null) {
                view.setOnClickListener(new AddReceiveCityClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.addreceive_district_spinner);
            if (view!= null) {
                view.setOnClickListener(new AddReceiveDistrictClick(this));
            }
        }
        // Runs after every field and listener is set, so it may use any of them.
        initView();
    }
}
