/*
 * Subclass of GoodsDetailActivity that binds twenty-five view fields and nine click listeners once
 * its layout is set, and offers a builder for the Intent that opens it. onCreate makes this
 * instance's OnViewChangedNotifier current, registers the activity, runs the parent onCreate,
 * restores the previous notifier, and sets goods_detail_layout. Setting the layout fires the
 * notifier, and onViewChanged assigns each field from its id. Every one of the nine clickable ids
 * is also stored in one of those fields. onViewChanged attaches a listener object to each, built
 * with this activity, and finally calls init.
 */
package com.weldavio.zxht.ui.shopping;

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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsDetailActivity_
    extends GoodsDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the only listener registered on it is this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while this notifier is active are bound to this instance
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration has to come before the restore below. After it, the activity would join the
        // previous notifier, and neither the fields nor init would ever be set up.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting back the earlier notifier keeps other components' later registrations off this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the restore, so onViewChanged and init run only once super.onCreate has
        // completed.
        setContentView(R.layout.goods_detail_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so swapping the layout reassigns all fields and
        // runs init again.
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
        // HasViews needs this method so onViewChanged can search the activity's layout.
        return super.findViewById(id);
    }

    /**
     * Returns a builder whose Intent targets this subclass, the class that performs the view
     * binding.
     */
    public static GoodsDetailActivityBuilder_ intent(Context context) {
        return new GoodsDetailActivityBuilder_(context);
    }

    public static GoodsDetailActivityBuilder_ intent(Fragment fragment) {
        return new GoodsDetailActivityBuilder_(fragment);
    }

    public static GoodsDetailActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsDetailActivityBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is missing from the layout, and the cast throws
        // ClassCastException when the view there has another type.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tvLiveText));
        specLayout = ((LinearLayout) hasViews.findViewById(R.id.pointGroup));
        // goodsdetail_shoucang is also wired to the collect click below, so this field and that
        // handler share one view.
        btnBottomChat = ((Button) hasViews.findViewById(R.id.goodsdetail_shoucang));
        tvDetail = ((TextView) hasViews.findViewById(R.id.goodsdetail_detailcontent));
        tvBrand = ((TextView) hasViews.findViewById(R.id.goodsdetail_pinpainame));
        tvOrigin = ((TextView) hasViews.findViewById(R.id.goodsdetail_chandi));
        // btnReturn is both stored here and wired to the back click below.
        btnBack = ((Button) hasViews.findViewById(R.id.btnReturn));
        tvPrice = ((TextView) hasViews.findViewById(R.id.goodsdetail_dingjinjia));
        // goodslist_btn_right is stored as btnChat and is also wired below to
        // GoodsDetailBottomChatClick.
        btnChat = ((Button) hasViews.findViewById(R.id.goodslist_btn_right));
        // goodsdetail_buy is stored as btnBuy and also receives GoodsDetailPurchaseClick below.
        btnBuy = ((Button) hasViews.findViewById(R.id.goodsdetail_buy));
        // The id ivShop is bound to a ViewPager, so the layout must hold a ViewPager under that id
        // or the cast fails.
        imagePager = ((ViewPager) hasViews.findViewById(R.id.ivShop));
        // goodsdetail_zixun is stored as btnCollect, while its click listener below is
        // GoodsDetailChatClick.
        btnCollect = ((Button) hasViews.findViewById(R.id.goodsdetail_zixun));
        tvQuantity = ((TextView) hasViews.findViewById(R.id.goodsdetail_kucunnumber));
        tvDetailLabel = ((TextView) hasViews.findViewById(R.id.goodsdetail_tuiding));
        tvRefund = ((TextView) hasViews.findViewById(R.id.tv_goods_service_tips));
        // goodsdetail_jubao is stored as btnBottomBuy, while its click listener below is
        // GoodsDetailReportClick.
        btnBottomBuy = ((Button) hasViews.findViewById(R.id.goodsdetail_jubao));
        // Cast to the project's TimerTextView, so the view under goodsdetail_time must be that
        // class or a subclass.
        countdownTimer = ((TimerTextView) hasViews.findViewById(R.id.goodsdetail_time));
        tvPriceWithFee = ((TextView) hasViews.findViewById(R.id.goodsdetail_jiage));
        tvStock = ((TextView) hasViews.findViewById(R.id.goodsdetail_baoshui));
        specList = ((ListView) hasViews.findViewById(R.id.lvSpec));
        // imgHeart is the gooditem_shouchang view, which also gets GoodsDetailBottomCollectClick
        // below.
        imgHeart = ((ImageView) hasViews.findViewById(R.id.gooditem_shouchang));
        tvFreeShipping = ((TextView) hasViews.findViewById(R.id.tv_goods_service));
        // goodsdetail_share is stored as btnShare and given GoodsDetailShareClick below.
        btnShare = ((Button) hasViews.findViewById(R.id.goodsdetail_share));
        tvSales = ((TextView) hasViews.findViewById(R.id.goodsdetail_youfei));
        // imgCover is the gooditem_share view, which also gets GoodsDetailBottomShareClick below.
        imgCover = ((ImageView) hasViews.findViewById(R.id.gooditem_share));
        View view_goodslist_btn_right = hasViews.findViewById(R.id.goodslist_btn_right);
        // A clickable id missing from the layout is skipped, and no listener is attached for it.
        if (view_goodslist_btn_right!= null) {
            view_goodslist_btn_right.setOnClickListener(new GoodsDetailBottomChatClick(this));
        }
        View view_btnReturn = hasViews.findViewById(R.id.btnReturn);
        if (view_btnReturn!= null) {
            view_btnReturn.setOnClickListener(new GoodsDetailBackClick(this));
        }
        View view_goodsdetail_share = hasViews.findViewById(R.id.goodsdetail_share);
        if (view_goodsdetail_share!= null) {
            view_goodsdetail_share.setOnClickListener(new GoodsDetailShareClick(this));
        }
        View view_gooditem_share = hasViews.findViewById(R.id.gooditem_share);
        if (view_gooditem_share!= null) {
            view_gooditem_share.setOnClickListener(new GoodsDetailBottomShareClick(this));
        }
        View view_goodsdetail_zixun = hasViews.findViewById(R.id.goodsdetail_zixun);
        if (view_goodsdetail_zixun!= null) {
            view_goodsdetail_zixun.setOnClickListener(new GoodsDetailChatClick(this));
        }
        View view_goodsdetail_jubao = hasViews.findViewById(R.id.goodsdetail_jubao);
        if (view_goodsdetail_jubao!= null) {
            view_goodsdetail_jubao.setOnClickListener(new GoodsDetailReportClick(this));
        }
        View view_goodsdetail_buy = hasViews.findViewById(R.id.goodsdetail_buy);
        if (view_goodsdetail_buy!= null) {
            view_goodsdetail_buy.setOnClickListener(new GoodsDetailPurchaseClick(this));
        }
        // This Button and the gooditem_shouchang ImageView below each have their own collect
        // handler, onCollectClick and onBottomCollectClick.
        View view_goodsdetail_shoucang = hasViews.findViewById(R.id.goodsdetail_shoucang);
        if (view_goodsdetail_shoucang!= null) {
            view_goodsdetail_shoucang.setOnClickListener(new GoodsDetailCollectClick(this));
        }
        View view_gooditem_shouchang = hasViews.findViewById(R.id.gooditem_shouchang);
        if (view_gooditem_shouchang!= null) {
            view_gooditem_shouchang.setOnClickListener(new GoodsDetailBottomCollectClick(this));
        }
        // Called last, so init sees every field and listener in place.
        init();
    }

    public static class GoodsDetailActivityBuilder_ {

        /**
         * context_ is always set; fragment_ and supportFragment_ are filled only by their own
         * constructors, so at most one is non-null.
         */
        private Context context_;
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;
        private final Intent intent_;

        public GoodsDetailActivityBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, GoodsDetailActivity_ .class);
        }

        public GoodsDetailActivityBuilder_(Fragment fragment) {
            fragment_ = fragment;
            // The Context for the Intent is the activity hosting the fragment.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, GoodsDetailActivity_ .class);
        }

        public GoodsDetailActivityBuilder_(android.support.v4.app.Fragment supportFragment) {
            supportFragment_ = supportFragment;
            context_ = supportFragment.getActivity();
            intent_ = new Intent(context_, GoodsDetailActivity_ .class);
        }

        public Intent getIntent() {
            return intent_;
        }

        public GoodsDetailActivityBuilder_ flags(int flags) {
            // setFlags overwrites the flag set: flags(A) followed by flags(B) leaves only B.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // Launches through context_ regardless of how the builder was made, so no result is
            // delivered.
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a framework fragment, then an Activity
            // context, so the result arrives at onActivityResult of the component that built the
            // Intent.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent_, requestCode);
                } else {
                    if (context_ instanceof Activity) {
                        ((Activity) context_).startActivityForResult(intent_, requestCode);
                    } else {
                        // With a non-Activity context there is nowhere to return a result, so
                        // requestCode is ignored and the activity is simply started.
                        context_.startActivity(intent_);
                    }
                }
            }
        }

    }

}
