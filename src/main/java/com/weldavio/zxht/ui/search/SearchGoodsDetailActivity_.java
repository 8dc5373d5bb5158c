/*
 * Fills SearchGoodsDetailActivity's view fields and eight click listeners from
 * search_goods_detail_layout, and offers an intent builder that opens this goods-detail screen.
 * onCreate installs the instance's notifier as current while registering and running
 * super.onCreate, then restores the previous notifier. The later layout call notifies that
 * notifier, whose listener onViewChanged binds the views, wires the buttons and calls initView.
 * IntentBuilder keeps a single intent whose launch route depends on whether a support fragment, a
 * framework fragment or a plain context built it.
 */
package com.weldavio.zxht.ui.search;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchGoodsDetailActivity_
    extends SearchGoodsDetailActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Private to this instance and never swapped out, so the setContentView overrides always
     * notify the same listeners.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saving the prior notifier lets it be reinstated once the parent's onCreate returns.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Registers this activity with injectionHelper, since that is the current notifier at this
        // point.
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // Placed after registration, because this call is what triggers binding and initView.
        setContentView(R.layout.search_goods_detail_layout);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All twenty-two fields are reassigned and initView reruns on every content change,
        // whichever overload is called.
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public View findViewById(int id) {
        // Delegates to the platform lookup; keeping it lets the activity be passed as the HasViews
        // finder.
        return super.findViewById(id);
    }

    /**
     * The factory methods mirror the three constructors; pick the one that matches the caller so
     * startForResult can return the result to it.
     */
    public static SearchGoodsDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new SearchGoodsDetailActivity_.IntentBuilder(context);
    }

    public static SearchGoodsDetailActivity_.IntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new SearchGoodsDetailActivity_.IntentBuilder(fragment);
    }

    public static SearchGoodsDetailActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new SearchGoodsDetailActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup is cast to the type of its field, so a view of another type at an id fails
        // with ClassCastException, and a missing id leaves the field null.
        this.indicatorLayout = ((LinearLayout) finder.findViewById(R.id.pointsgoodsGroup));
        this.detailView = ((TextView) finder.findViewById(R.id.goodsdetail_detailcontent));
        this.shareIcon = ((ImageView) finder.findViewById(R.id.gooditem_share));
        this.specListView = ((ListView) finder.findViewById(R.id.lvSpec));
        this.commentLayout = ((RelativeLayout) finder.findViewById(R.id.rl_pinlun));
        this.freightView = ((TextView) finder.findViewById(R.id.goodsdetail_youfei));
        // titleView uses tv_title and contactButton uses goodslist_btn_right in this layout, unlike
        // the other search screens.
        this.titleView = ((TextView) finder.findViewById(R.id.tv_title));
        this.buyButton = ((Button) finder.findViewById(R.id.goodsdetail_buy));
        // ivShop is bound as a support-library ViewPager, so the layout must use that class at
        // this id.
        this.imagePager = ((ViewPager) finder.findViewById(R.id.ivShop));
        this.priceView = ((TextView) finder.findViewById(R.id.goodsdetail_jiage));
        this.shareButton = ((Button) finder.findViewById(R.id.goodsdetail_share));
        this.nameView = ((TextView) finder.findViewById(R.id.tvLiveText));
        // contactButton is also the view that gets the right-button listener below.
        this.contactButton = ((Button) finder.findViewById(R.id.goodslist_btn_right));
        this.commentListView = ((ListView) finder.findViewById(R.id.lvComment));
        this.sizeView = ((TextView) finder.findViewById(R.id.goodsdetail_meiguo));
        this.favoriteButton = ((Button) finder.findViewById(R.id.goodsdetail_shoucang));
        this.backButton = ((Button) finder.findViewById(R.id.btnReturn));
        this.reportButton = ((Button) finder.findViewById(R.id.goodsdetail_jubao));
        this.taxView = ((TextView) finder.findViewById(R.id.goodsdetail_baoshui));
        this.collectIcon = ((ImageView) finder.findViewById(R.id.gooditem_shouchang));
        this.salesView = ((TextView) finder.findViewById(R.id.goodsdetail_kucunnumber));
        this.brandView = ((TextView) finder.findViewById(R.id.goodsdetail_pinpainame));
        // Each listener but the goodsdetail_zixun one goes on a view that is also stored in a field
        // above, so field and handler act on the same widget.
        View view = finder.findViewById(R.id.goodslist_btn_right);
        if (view!= null) {
            view.setOnClickListener(new DetailClickContact(this));
        }
        // goodsdetail_zixun is looked up only to attach a listener; if the layout lacks it, no
        // listener is set and binding continues.
        View view0 = finder.findViewById(R.id.goodsdetail_zixun);
        if (view0!= null) {
            view0.setOnClickListener(new DetailClickService(this));
        }
        View view1 = finder.findViewById(R.id.btnReturn);
        if (view1!= null) {
            view1.setOnClickListener(new DetailClickBack(this));
        }
        View view2 = finder.findViewById(R.id.gooditem_shouchang);
        if (view2!= null) {
            view2.setOnClickListener(new DetailClickCollect(this));
        }
        View view3 = finder.findViewById(R.id.goodsdetail_share);
        if (view3!= null) {
            view3.setOnClickListener(new DetailClickShare(this));
        }
        View view4 = finder.findViewById(R.id.gooditem_share);
        if (view4!= null) {
            view4.setOnClickListener(new DetailClickShareIcon(this));
        }
        View view5 = finder.findViewById(R.id.goodsdetail_shoucang);
        if (view5!= null) {
            view5.setOnClickListener(new DetailClickFavorite(this));
        }
        View view6 = finder.findViewById(R.id.goodsdetail_buy);
        if (view6!= null) {
            view6.setOnClickListener(new DetailClickBuy(this));
        }
        // Runs after all fields and listeners are in place, and again after any later
        // setContentView call.
        initView();
    }

    public static class IntentBuilder {

        /**
         * One intent per builder, shared by getIntent, setFlags, start and startForResult.
         */
        private final Intent intent;
        private Context context;
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, SearchGoodsDetailActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            this.fragment = fragment;
            // The framework fragment's activity becomes the context, so the fragment must be
            // attached or the intent has no context to be built from.
            context = fragment.getActivity();
            intent = new Intent(context, SearchGoodsDetailActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, SearchGoodsDetailActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * setFlags discards flags set earlier; calling it twice keeps only the second value.
         */
        public SearchGoodsDetailActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            // Uses the stored context even when a fragment built the builder, and expects no
            // result.
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Checked first, so a builder made from a support fragment routes the result to that
            // fragment's onActivityResult.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    // Reached when neither fragment was given; an Activity context still receives
                    // the result.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        // For example, a builder made from an application context with
                        // startForResult(3) opens the screen, but request code 3 is ignored.
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

}
