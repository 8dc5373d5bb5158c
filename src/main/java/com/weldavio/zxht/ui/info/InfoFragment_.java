/*
 * Connects InfoFragment to the views of its layout through the AndroidAnnotations notifier.
 * onCreate registers this object with a notifier it owns, and onCreateView keeps the root view.
 * onViewCreated fires that notifier, which calls onViewChanged, and onViewChanged fills the
 * parent's view fields, sets each row's click listener and then refreshes the user data. Lookups
 * made before onCreateView return null, so the order of these lifecycle calls matters.
 */
package com.weldavio.zxht.ui.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.image.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds info_layout's views and row clicks to InfoFragment once its view exists. The home's "me"
 * tab is this subclass.
 */
public final class InfoFragment_
    extends InfoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set only in onCreateView. Until then findViewById returns null for every id.
     */
    private View contentView_;
    /**
     * This notifier belongs to this fragment, so notifying it reaches only the listeners
     * registered while it was the current static notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        // Before the view exists, every lookup is null, and onViewChanged's null checks then leave
        // the rows without listeners.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the one it
        // replaced. Registrations made in init_ and super.onCreate therefore go to this fragment,
        // and the old notifier is put back afterwards so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins. The fixed layout below is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.info_layout, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        // This registers with whichever notifier is current. It must run inside onCreate's swap so
        // that it lands on onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is called after the parent's onViewCreated, so the parent's setup runs before any
        // bound field is filled.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Instances should come from here so that the subclass with its bindings is the one created.
     */
    public static InfoFragment_.FragmentBuilder_ builder() {
        return new InfoFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout has that view type under that id. A missing id leaves the
        // field null.
        headerLayout = ((RelativeLayout) hasViews.findViewById(R.id.headerLayout));
        accountText = ((TextView) hasViews.findViewById(R.id.accountText));
        gradeText = ((TextView) hasViews.findViewById(R.id.gradeText));
        addressText = ((TextView) hasViews.findViewById(R.id.addressText));
        emailText = ((TextView) hasViews.findViewById(R.id.emailText));
        genderText = ((TextView) hasViews.findViewById(R.id.genderText));
        storeText = ((TextView) hasViews.findViewById(R.id.storeText));
        avatarView = ((CircleImageView) hasViews.findViewById(R.id.avatarView));
        nickText = ((TextView) hasViews.findViewById(R.id.nickText));
        pointsText = ((TextView) hasViews.findViewById(R.id.pointsText));
        moneyText = ((TextView) hasViews.findViewById(R.id.moneyText));
        backgroundImage = ((ImageView) hasViews.findViewById(R.id.backgroundImage));
        settingsText = ((TextView) hasViews.findViewById(R.id.settingsText));
        versionText = ((TextView) hasViews.findViewById(R.id.versionText));
        // Each row is optional: a row missing from the layout is skipped, not an error. The ids
        // and the screens they open do not match one-to-one by name. For example,
        // info_layout_wallet opens the order list, info_layout_coupon the followed list,
        // info_layout_payment red packets and info_layout_received coupons.
        View view_info_layout_header = hasViews.findViewById(R.id.info_layout_header);
        if (view_info_layout_header!= null) {
            view_info_layout_header.setOnClickListener(new InfoPersonalInfoClickListener(this));
        }
        View view_info_layout_wallet = hasViews.findViewById(R.id.info_layout_wallet);
        if (view_info_layout_wallet!= null) {
            view_info_layout_wallet.setOnClickListener(new InfoOrdersClickListener(this));
        }
        View view_info_layout_coupon = hasViews.findViewById(R.id.info_layout_coupon);
        if (view_info_layout_coupon!= null) {
            view_info_layout_coupon.setOnClickListener(new InfoAttentionClickListener(this));
        }
        View view_info_layout_favorite = hasViews.findViewById(R.id.info_layout_favorite);
        if (view_info_layout_favorite!= null) {
            view_info_layout_favorite.setOnClickListener(new InfoFavoritesClickListener(this));
        }
        View view_info_layout_address = hasViews.findViewById(R.id.info_layout_address);
        if (view_info_layout_address!= null) {
            view_info_layout_address.setOnClickListener(new InfoAddressesClickListener(this));
        }
        View view_info_layout_feedback = hasViews.findViewById(R.id.info_layout_feedback);
        if (view_info_layout_feedback!= null) {
            view_info_layout_feedback.setOnClickListener(new InfoSuggestClickListener(this));
        }
        View view_info_layout_settings = hasViews.findViewById(R.id.info_layout_settings);
        if (view_info_layout_settings!= null) {
            view_info_layout_settings.setOnClickListener(new InfoSettingsClickListener(this));
        }
        View view_info_layout_payment = hasViews.findViewById(R.id.info_layout_payment);
        if (view_info_layout_payment!= null) {
            view_info_layout_payment.setOnClickListener(new InfoRedPacketsClickListener(this));
        }
        View view_info_layout_received = hasViews.findViewById(R.id.info_layout_received);
        if (view_info_layout_received!= null) {
            view_info_layout_received.setOnClickListener(new InfoCouponsClickListener(this));
        }
        // This runs last, after every field above is bound, so onUserChanged can write into those
        // views.
        onUserChanged();
    }

    public static class FragmentBuilder_ {

        /**
         * Starts empty, and this builder has no setters, so every built fragment gets an empty
         * arguments bundle.
         */
        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * The return type is the parent, but the object is always the binding subclass.
         */
        public InfoFragment build() {
            InfoFragment_ fragment_ = new InfoFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
