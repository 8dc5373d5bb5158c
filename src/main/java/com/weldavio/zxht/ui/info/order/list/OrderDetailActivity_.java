/*
 * Wires the order detail screen through the AndroidAnnotations notifier. onCreate registers this
 * activity with its own notifier, runs the base onCreate, restores the previous notifier, then
 * sets order_detail_layout. Each setContentView overload fires the notifier. onViewChanged binds
 * the detail widgets, hooks the back button and calls loadOrderFromIntent. The nested builder
 * creates the launching Intent from a context, a platform fragment or a support fragment, and
 * decides how to start it.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.timer.TimerTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailActivity_ extends OrderDetailActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps injector current during the base onCreate, so the register call in
		// injectFromBundle targets it.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
		injectFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		// Runs last, so the base onCreate has finished before onViewChanged binds views and loads
		// the order.
		setContentView(R.layout.order_detail_layout);
	}

	private void injectFromBundle(Bundle bundle) {
		// Only registers the listener; the bundle is not read.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each content change fires the notifier again, so onViewChanged, including
		// loadOrderFromIntent, runs once for every setContentView call.
		injector.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injector.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injector.notifyViewChanged((HasViews) this);
	}

	@Override
	public View findViewById(int id) {
		// Plain delegation: ids resolve against the activity's current content.
		return super.findViewById(id);
	}

	public static OrderDetailActivityBuilder builder(Context context) {
		return new OrderDetailActivityBuilder(context);
	}

	public static OrderDetailActivityBuilder builder(Fragment fragment) {
		return new OrderDetailActivityBuilder(fragment);
	}

	public static OrderDetailActivityBuilder builder(android.support.v4.app.Fragment fragment) {
		return new OrderDetailActivityBuilder(fragment);
	}

	@Override
	public void onViewChanged(HasViews holder) {
		// Some field names do not match their ids. For example, remarkText is tvTimeOutMsg. Check
		// the id before changing a field.
		sellerNameText = ((TextView) holder.findViewById(R.id.sellerName));
		productCountText = ((TextView) holder.findViewById(R.id.tvCount));
		remarkText = ((TextView) holder.findViewById(R.id.tvTimeOutMsg));
		countdownView2 = ((TimerTextView) holder.findViewById(R.id.leftTime2));
		createTimeText = ((TextView) holder.findViewById(R.id.orderDate));
		phoneText = ((TextView) holder.findViewById(R.id.tvMobileNum));
		countdownLabel = ((TextView) holder.findViewById(R.id.tvLeftTime));
		orderNumText = ((TextView) holder.findViewById(R.id.orderNo));
		receiverAddressText = ((TextView) holder.findViewById(R.id.tvReceiveAddress));
		receiverLayout = ((RelativeLayout) holder.findViewById(R.id.rlReceive));
		statusText = ((TextView) holder.findViewById(R.id.orderState));
		specText = ((TextView) holder.findViewById(R.id.tvOrderSpe));
		contactSellerImage = ((ImageView) holder.findViewById(R.id.goods_zixun));
		receiverPhoneText = ((TextView) holder.findViewById(R.id.tvReceivePhone));
		productNameText = ((TextView) holder.findViewById(R.id.goodsName));
		secondaryButton = ((TextView) holder.findViewById(R.id.tv_orderBtnCenter));
		priceText = ((TextView) holder.findViewById(R.id.orderPrice));
		countdownView = ((TimerTextView) holder.findViewById(R.id.leftTime));
		amountLabel = ((TextView) holder.findViewById(R.id.tvDeposit));
		receiverNameText = ((TextView) holder.findViewById(R.id.tvReceiveName));
		amountText = ((TextView) holder.findViewById(R.id.deposit));
		blueButton = ((TextView) holder.findViewById(R.id.tv_orderBtnLeft));
		orangeButton = ((TextView) holder.findViewById(R.id.tv_orderBtnRight));
		countdownLabel2 = ((TextView) holder.findViewById(R.id.tvLeftTime2));
		countdownLabel3 = ((TextView) holder.findViewById(R.id.tvTimeOutMsg2));
		productImage = ((ImageView) holder.findViewById(R.id.goodsPic));
		messageText = ((TextView) holder.findViewById(R.id.tvLiuYan));
		feeText = ((TextView) holder.findViewById(R.id.tvGuarantee));
		// The back button is optional in the layout; when it is absent, no listener is attached.
		View view = holder.findViewById(R.id.btnReturn);
		if (view != null) {
			view.setOnClickListener(new BackClickListener(this));
		}
		// Runs after every field is assigned, so the loaded order can fill the views.
		loadOrderFromIntent();
	}

    public static class OrderDetailActivityBuilder
     {
        private Context context;
        /**
         * final, so flags and the start methods all act on this one Intent.
         */
        private final Intent intent;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public OrderDetailActivityBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, OrderDetailActivity_.class);
        }

        public OrderDetailActivityBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment has to be attached, because its activity provides the Intent's context.
            context = fragment.getActivity();
            intent = new Intent(context, OrderDetailActivity_.class);
        }

        public OrderDetailActivityBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            // Same precondition as the platform-fragment constructor: getActivity supplies the
            // context.
            context = fragment.getActivity();
            intent = new Intent(context, OrderDetailActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public OrderDetailActivityBuilder flags(int flags) {
            // setFlags replaces any flags set earlier; it does not add to them.
            intent.setFlags(flags);
            return this;
        }

        public void startActivity() {
            // Plain start from the stored context, with no result expected back.
            context.startActivity(intent);
        }

        /**
         * Starts from the most specific caller, so the result comes back there: a support fragment
         * first, then a platform fragment, then an Activity context. Any other context falls back
         * to a plain start, and no result is delivered.
         */
        public void startActivityForResult3(int requestCode) {
            if(supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if(fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if(context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
