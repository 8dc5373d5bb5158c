/*
 * Binds the personal-info screen to its layout. onCreate sets infopreson_layout, and the
 * overridden setContentView then fires this instance's notifier. That calls onViewChanged, which
 * fills the parent's widget fields, attaches one click listener per clickable id, and calls
 * initViews last. The parent's onCreate runs before setContentView, so no view field is set while
 * it runs.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.image.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds infopreson_layout's views and clicks to InfoPresonActivity after its content view is set.
 * Callers start this subclass.
 */
public final class InfoPresonActivity_
    extends InfoPresonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by every setContentView overload; this activity is registered on
     * it during the static swap in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ and the parent's onCreate run, the static current notifier is this
        // instance's own. Any listener registered in that window, including this activity in
        // init_, attaches here and not to another activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back ends the window, so later registrations no longer
        // reach this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so fields and clicks are bound only after the parent's onCreate
        // has returned.
        setContentView(R.layout.infopreson_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent has installed the content, so lookups see
        // the new views. Calling setContentView again rebinds every field and runs initViews
        // again.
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
        // Plain pass-through that gives the class the findViewById HasViews declares, which
        // onViewChanged uses through its argument.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget type in the layout, or a ClassCastException is thrown;
        // an id absent from the layout leaves its field null.
        wheelContainer = ((LinearLayout) hasViews.findViewById(R.id.wheelContainer));
        accountLabel = ((TextView) hasViews.findViewById(R.id.accountLabel));
        avatarView = ((CircleImageView) hasViews.findViewById(R.id.avatarView));
        nickEdit = ((EditText) hasViews.findViewById(R.id.nickEdit));
        arrowIconA = ((ImageView) hasViews.findViewById(R.id.arrowIconA));
        arrowLabelA = ((TextView) hasViews.findViewById(R.id.arrowLabelA));
        arrowIconB = ((ImageView) hasViews.findViewById(R.id.arrowIconB));
        arrowLabelB = ((TextView) hasViews.findViewById(R.id.arrowLabelB));
        saveButton = ((Button) hasViews.findViewById(R.id.btn_save));
        // tv_province, tv_city and tv_district are kept as fields and also get click listeners
        // below, as btn_save does.
        provinceLabel = ((TextView) hasViews.findViewById(R.id.tv_province));
        cityLabel = ((TextView) hasViews.findViewById(R.id.tv_city));
        districtLabel = ((TextView) hasViews.findViewById(R.id.tv_district));
        phoneActionLabel = ((TextView) hasViews.findViewById(R.id.phoneActionLabel));
        phoneValue = ((TextView) hasViews.findViewById(R.id.phoneValue));
        emailActionLabel = ((TextView) hasViews.findViewById(R.id.emailActionLabel));
        emailValue = ((TextView) hasViews.findViewById(R.id.emailValue));
        loadingBar = ((ProgressBar) hasViews.findViewById(R.id.loadingBar));
        {
            View view = hasViews.findViewById(R.id.toolbar_btn_back);
            // A missing view is skipped, so that click has no handler instead of throwing a
            // NullPointerException.
            if (view!= null) {
                view.setOnClickListener(new InfoPersonBackClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_count_avatar);
            if (view!= null) {
                view.setOnClickListener(new InfoPersonAvatarClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_andes_read);
            if (view!= null) {
                view.setOnClickListener(new InfoPersonMaleClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_andes_edit);
            if (view!= null) {
                view.setOnClickListener(new InfoPersonFemaleClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_province);
            if (view!= null) {
                view.setOnClickListener(new InfoPersonProvinceClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_city);
            if (view!= null) {
                view.setOnClickListener(new InfoPersonCityClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_district);
            if (view!= null) {
                view.setOnClickListener(new InfoPersonDistrictClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_new_phone);
            if (view!= null) {
                view.setOnClickListener(new InfoPersonPhoneClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_new_email);
            if (view!= null) {
                view.setOnClickListener(new InfoPersonEmailClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_save);
            if (view!= null) {
                view.setOnClickListener(new InfoPersonSaveClick(this));
            }
        }
        // Runs after all fields and listeners are set, so it can rely on any of them.
        initViews();
    }
}
