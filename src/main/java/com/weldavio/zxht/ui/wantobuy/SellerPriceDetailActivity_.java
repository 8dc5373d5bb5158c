/*
 * Adds view binding and launch helpers to SellerPriceDetailActivity for the seller price detail
 * screen. onCreate swaps in this instance's lifecycleHelper, registers this activity, runs the
 * parent's onCreate, restores the earlier notifier and inflates
 * wanttobuy_seller_price_detail_layout. The inflation fires onViewChanged, which assigns the view
 * fields, attaches eight click listeners and calls init. As a result init sees the bound views,
 * while the parent's onCreate runs before any are assigned. IntentBuilder creates the Intent that
 * opens this class and starts it from a Context or fragment.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.timer.TimerTextView;

public final class SellerPriceDetailActivity_
    extends SellerPriceDetailActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Collects this activity as a listener during onCreate; each setContentView overload fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap before registering, because initInjection adds this activity to whichever notifier
        // is current.
        org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting back the previous notifier keeps later registrations from reaching this screen.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Inflates the layout last; the overridden setContentView triggers binding and init.
        setContentView(R.layout.wanttobuy_seller_price_detail_layout);
    }

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after super.setContentView means the view tree is present; a later call repeats
        // binding, rebuilds listeners and reruns init.
        lifecycleHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public View findViewById(int id) {
        // Delegation that lets this activity serve as the HasViews finder.
        return super.findViewById(id);
    }

    public static SellerPriceDetailActivity_ .IntentBuilder intentBuilder(Context context) {
        return new SellerPriceDetailActivity_ .IntentBuilder(context);
    }

    public static SellerPriceDetailActivity_ .IntentBuilder intentBuilder(Fragment fragment) {
        return new SellerPriceDetailActivity_ .IntentBuilder(fragment);
    }

    public static SellerPriceDetailActivity_ .IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new SellerPriceDetailActivity_ .IntentBuilder(supportFragment);
    }

    /**
     * Twenty-one fields are bound by id. Any id absent from the layout leaves its field null, and
     * a view of another type under an id throws ClassCastException at the cast.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        brandText = ((TextView) finder.findViewById(R.id.goodsdetail_pinpainame));
        imageContainer = ((LinearLayout) finder.findViewById(R.id.pointsgoodsGroup));
        bidButton = ((Button) finder.findViewById(R.id.goodsdetail_buy));
        shareButton = ((Button) finder.findViewById(R.id.goodsdetail_share));
        productNameText = ((TextView) finder.findViewById(R.id.tvLiveText));
        taxText = ((TextView) finder.findViewById(R.id.goodsdetail_baoshui));
        sendMessageButton = ((Button) finder.findViewById(R.id.goodslist_btn_right));
        collectButton = ((Button) finder.findViewById(R.id.goodsdetail_shoucang));
        countdownTimer = ((TimerTextView) finder.findViewById(R.id.goodsdetail_time));
        stockLabel = ((TextView) finder.findViewById(R.id.tv_goods_service_tips));
        titleText = ((TextView) finder.findViewById(R.id.tv_title));
        vipTag = ((TextView) finder.findViewById(R.id.tv_goods_service));
        countText = ((TextView) finder.findViewById(R.id.goodsdetail_detailcontent));
        imagePager = ((ViewPager) finder.findViewById(R.id.ivShop));
        backButton = ((Button) finder.findViewById(R.id.btnReturn));
        priceText = ((TextView) finder.findViewById(R.id.goodsdetail_jiage));
        attributeList = ((ListView) finder.findViewById(R.id.lvSpec));
        favoriteIcon = ((ImageView) finder.findViewById(R.id.gooditem_shouchang));
        quantityText = ((TextView) finder.findViewById(R.id.goodsdetail_kucunnumber));
        shippingText = ((TextView) finder.findViewById(R.id.goodsdetail_youfei));
        modelText = ((TextView) finder.findViewById(R.id.goodsdetail_meiguo));
        {
            // gooditem_share and goodsdetail_zixun are looked up only to attach listeners; they
            // have no field.
            View view = finder.findViewById(R.id.gooditem_share);
            if (view!= null) {
                view.setOnClickListener(new SellerPriceDetailShareIconClickListener(this));
            }
        }
        {
            // btnReturn is also bound to backButton above; the lookup is repeated and guarded, so
            // a missing view is skipped.
            View view = finder.findViewById(R.id.btnReturn);
            if (view!= null) {
                view.setOnClickListener(new SellerPriceDetailBackClickListener(this));
            }
        }
        {
            // The favoriteIcon field and this listener share gooditem_shouchang.
            View view = finder.findViewById(R.id.gooditem_shouchang);
            if (view!= null) {
                view.setOnClickListener(new SellerPriceDetailCollectIconClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.goodsdetail_zixun);
            if (view!= null) {
                view.setOnClickListener(new SellerPriceDetailContactClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.goodsdetail_buy);
            if (view!= null) {
                view.setOnClickListener(new SellerPriceDetailBidClickListener(this));
            }
        }
        {
            // goodslist_btn_right drives both sendMessageButton and the message listener.
            View view = finder.findViewById(R.id.goodslist_btn_right);
            if (view!= null) {
                view.setOnClickListener(new SellerPriceDetailMessageClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.goodsdetail_shoucang);
            if (view!= null) {
                view.setOnClickListener(new SellerPriceDetailFavoriteClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.goodsdetail_share);
            if (view!= null) {
                view.setOnClickListener(new SellerPriceDetailShareButtonClickListener(this));
            }
        }
        // init runs after every binding and all eight listeners are in place.
        init();
    }

    public static class IntentBuilder {

        private Context context;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, SellerPriceDetailActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment's host activity serves as context for the Intent and for start().
            context = fragment.getActivity();
            intent = new Intent(context, SellerPriceDetailActivity_ .class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, SellerPriceDetailActivity_ .class);
        }

        /**
         * Returns the live Intent, so extras added to it are sent by a later start or
         * startForResult.
         */
        public Intent getIntent() {
            return intent;
        }

        /**
         * Replaces earlier flags; returns this builder for chaining.
         */
        public SellerPriceDetailActivity_ .IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Starts through the context, so no result is delivered even when the builder came from a
         * fragment.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Results go to the support fragment if one was given, else the platform fragment, else an
         * Activity context; for any other Context the screen is started without a result.
         */
        public void startForResult(int requestCode) {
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
