/*
 * Binds PaymentActivity's views and clicks and builds launch intents. onCreate installs its own
 * notifier, registers itself as the view listener, calls super, restores the previous notifier,
 * and then sets the layout. Each setContentView override notifies that notifier, which calls
 * onViewChanged; that method looks up every field by id, attaches listener objects that receive
 * this activity, and finally runs initPaymentState. PaymentIntentBuilder builds intents aimed at
 * this class from a Context, a framework Fragment or a support Fragment.
 */
package com.weldavio.zxht.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.timer.TimerTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentActivity_ extends PaymentActivity  implements HasViews, OnViewChangedListener{

    /**
     * Receives the registration made in registerEventHandlers, because onCreate makes it the
     * current notifier first.
     */
    private final OnViewChangedNotifier eventHelper = new OnViewChangedNotifier();
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration has to happen between the two replaceNotifier calls so that it lands on
        // eventHelper and not on the previous notifier.
        OnViewChangedNotifier previousEventInfo = OnViewChangedNotifier.replaceNotifier(eventHelper);
        registerEventHandlers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousEventInfo);
        // Calling this after the restore fires onViewChanged, so initPaymentState runs during
        // onCreate once the layout is inflated.
        setContentView(R.layout.payment_layout);
    }

    private void registerEventHandlers(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    /**
     * super runs first in every override so the views exist when onViewChanged looks them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        eventHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        eventHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        eventHelper.notifyViewChanged(this);
    }

    public static PaymentIntentBuilder createIntentBuilder(Context context) {
        return new PaymentIntentBuilder(context);
    }

    public static PaymentIntentBuilder createIntentBuilder(android.app.Fragment fragment) {
        return new PaymentIntentBuilder(fragment);
    }

    public static PaymentIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new PaymentIntentBuilder(fragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * A missing id leaves its field null. Listeners are attached only when the view is found. The
     * addAddressLayout and editImage views double as the click targets for add and edit, and
     * initPaymentState comes last because it uses the bound views.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        paymentOptionLayout = ((RelativeLayout) finder.findViewById(R.id.cashierdesk_sangou1));
        firstOptionCheckBox = ((ImageView) finder.findViewById(R.id.cashierdesk_checkbox2));
        receiveNameText = ((TextView) finder.findViewById(R.id.receiveName));
        totalPriceText = ((TextView) finder.findViewById(R.id.cashierdesk_jinqian));
        receiveAddressDetailText = ((TextView) finder.findViewById(R.id.receiveAddressDetail));
        submitButton = ((Button) finder.findViewById(R.id.cashierdesk_xiadan));
        receiveEmailText = ((TextView) finder.findViewById(R.id.receiveEmail));
        hasAddressLayout = ((RelativeLayout) finder.findViewById(R.id.cashierdesk_sangou4));
        secondOptionCheckBox = ((ImageView) finder.findViewById(R.id.cashierdesk_checkbox3));
        countdownTimer = ((TimerTextView) finder.findViewById(R.id.cashierdesk_shengyutime));
        editImage = ((ImageView) finder.findViewById(R.id.cashierdesk_bianji));
        balanceCheckBox = ((ImageView) finder.findViewById(R.id.cashierdesk_checkbox1));
        tipText = ((TextView) finder.findViewById(R.id.cashierdesk_tv));
        totalAmountText = ((TextView) finder.findViewById(R.id.cashierdesk_zongmoney));
        receiveAddressText = ((TextView) finder.findViewById(R.id.receiveAddress));
        addAddressLayout = ((RelativeLayout) finder.findViewById(R.id.cashierdesk_addAddress));
        uploadStatusText = ((TextView) finder.findViewById(R.id.payment_tv));
        titleText = ((TextView) finder.findViewById(R.id.tvTitle));
        balanceText = ((TextView) finder.findViewById(R.id.cashierdesk_money));
        View secondOptionView = finder.findViewById(R.id.cashierdesk_checkbox3);
        if (secondOptionView != null) {
            secondOptionView.setOnClickListener(new PaymentSecondOptionToggleClickListener(this));
        }
        View placeOrderView = finder.findViewById(R.id.cashierdesk_xiadan);
        if (placeOrderView != null) {
            placeOrderView.setOnClickListener(new PaymentPlaceOrderClickListener(this));
        }
        View balanceView = finder.findViewById(R.id.cashierdesk_checkbox1);
        if (balanceView != null) {
            balanceView.setOnClickListener(new PaymentBalanceToggleClickListener(this));
        }
        View firstOptionView = finder.findViewById(R.id.cashierdesk_checkbox2);
        if (firstOptionView != null) {
            firstOptionView.setOnClickListener(new PaymentFirstOptionToggleClickListener(this));
        }
        View returnView = finder.findViewById(R.id.btnReturn);
        if (returnView != null) {
            returnView.setOnClickListener(new PaymentBackClickListener(this));
        }
        View editAddressView = finder.findViewById(R.id.cashierdesk_bianji);
        if (editAddressView != null) {
            editAddressView.setOnClickListener(new PaymentEditAddressClickListener(this));
        }
        View addAddressView = finder.findViewById(R.id.cashierdesk_addAddress);
        if (addAddressView != null) {
            addAddressView.setOnClickListener(new PaymentAddAddressClickListener(this));
        }
        initPaymentState();
    }

    /**
     * The Fragment constructors take the context from getActivity(), so the fragment must be
     * attached to an activity when the builder is created.
     */
    public static class PaymentIntentBuilder {

        private Context context;
        private final Intent intent;
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public PaymentIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, PaymentActivity_.class);
        }

        public PaymentIntentBuilder(android.app.Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, PaymentActivity_.class);
        }

        public PaymentIntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, PaymentActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public PaymentIntentBuilder setIntentFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Always starts from the context and ignores any fragment.
         */
        public void launch() {
            context.startActivity(intent);
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context.
         * A plain Context falls back to startActivity, and no result is delivered.
         */
        public void launchForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
