/*
 * Fills ImproveInfoActivity's title, skip and confirm buttons, account text, avatar, gender icons
 * and labels, nickname input and region texts from improveinfo_layout. It attaches eight click
 * handlers: skip, avatar, male, female, three region rows and submit. onCreate registers this
 * instance while its own notifier is current, runs the parent onCreate and restores the previous
 * notifier. It then sets the layout, whose notification calls onViewChanged. onViewChanged calls
 * initViews last, so the fields are assigned before it runs.
 */
package com.weldavio.zxht.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.weldavio.zxht.widget.image.CircleImageView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds improveinfo_layout's views and clicks to ImproveInfoActivity after its content view is
 * set. Callers start this subclass.
 */
public final class ImproveInfoActivity_
    extends ImproveInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload notifies this field, so each one reruns onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap precedes init_ because the registration there goes to the current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore and still binds, because setContentView notifies the
        // field directly.
        setContentView(R.layout.improveinfo_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the inflate so the ids resolve.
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
        // Delegates to the activity; onViewChanged uses it through hasViews.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and a view of the wrong type throws
        // ClassCastException on the cast.
        titleView = ((TextView) hasViews.findViewById(R.id.p2t_txt_title));
        skipButton = ((Button) hasViews.findViewById(R.id.improveinfo_jump));
        wheelContainer = ((LinearLayout) hasViews.findViewById(R.id.wheelContainer));
        accountText = ((TextView) hasViews.findViewById(R.id.accountText));
        // avatarView is typed as the project's CircleImageView, so the layout must hold that class
        // under this id.
        avatarView = ((CircleImageView) hasViews.findViewById(R.id.avatarView));
        maleIcon = ((ImageView) hasViews.findViewById(R.id.maleIcon));
        maleLabel = ((TextView) hasViews.findViewById(R.id.maleLabel));
        femaleIcon = ((ImageView) hasViews.findViewById(R.id.femaleIcon));
        femaleLabel = ((TextView) hasViews.findViewById(R.id.femaleLabel));
        nicknameInput = ((EditText) hasViews.findViewById(R.id.nicknameInput));
        // skipButton and confirmButton share their ids with the skip and submit click bindings
        // below, so each field is the view that gets the listener.
        confirmButton = ((Button) hasViews.findViewById(R.id.improveinfo_submitB));
        extraLayout = ((LinearLayout) hasViews.findViewById(R.id.extraLayout));
        provinceText = ((TextView) hasViews.findViewById(R.id.provinceText));
        cityText = ((TextView) hasViews.findViewById(R.id.cityText));
        districtText = ((TextView) hasViews.findViewById(R.id.districtText));
        {
            View view = hasViews.findViewById(R.id.improveinfo_jump);
            if (view!= null) {
                view.setOnClickListener(new ImproveInfoSkipClick(this));
            }
        }
        {
            // The avatar click goes to improveinfo_headportrait, a different id from avatarView's.
            View view = hasViews.findViewById(R.id.improveinfo_headportrait);
            if (view!= null) {
                view.setOnClickListener(new ImproveInfoAvatarClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.improveinfo_maleR);
            if (view!= null) {
                view.setOnClickListener(new ImproveInfoMaleClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.improveinfo_femaleR);
            if (view!= null) {
                view.setOnClickListener(new ImproveInfoFemaleClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.improveinfo_birthdayR);
            if (view!= null) {
                // The row with id improveinfo_birthdayR receives the province listener.
                view.setOnClickListener(new ImproveInfoProvinceClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.improveinfo_cityR);
            if (view!= null) {
                view.setOnClickListener(new ImproveInfoCityClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.improveinfo_townR);
            if (view!= null) {
                view.setOnClickListener(new ImproveInfoDistrictClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.improveinfo_submitB);
            if (view!= null) {
                // Each listener holds this activity and is skipped if its view is absent.
                view.setOnClickListener(new ImproveInfoSubmitClick(this));
            }
        }
        // initViews runs after every field and listener is assigned.
        initViews();
    }
}
