/*
 * Hosts five order-list pages in a ViewPager with a tab row above it, where each tab has a text
 * label, an underline indicator and a count badge. After the views are bound, it sets an adapter
 * that creates each page fragment on first request and caches it in the fragments array. It also
 * keeps all pages in memory and initialises the shared application context holder. Tab taps store
 * the index in currentTab and move the pager. highlightTab colours the chosen tab and hides the
 * other indicators, and updateBadges shows per-status counts capped at 99.
 */
package com.weldavio.zxht.ui.info.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.AppContextHolder;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.ui.info.order.list.OrderAfterSaleFragment_;
import com.weldavio.zxht.ui.info.order.list.OrderAllFragment_;
import com.weldavio.zxht.ui.info.order.list.OrderReceivedFragment_;
import com.weldavio.zxht.ui.info.order.list.OrderWillPayFragment_;
import com.weldavio.zxht.ui.info.order.list.OrderWillReceiveFragment_;

import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EActivity(R.layout.infoorder_layout)
public class InfoOrderActivity extends FragmentActivity {
    protected static final String TAG = "InfoOrderActivity";
    
    /**
     * Lazily created on the first getInstance call and cached in this static field, so later calls
     * return the same object.
     */
    private static InfoOrderActivity_ instance = null;

    public static InfoOrderActivity_ getInstance() {
        if (instance == null)
            instance = new InfoOrderActivity_();
        return instance;
    }

    @org.androidannotations.annotations.ViewById
    ViewPager viewPager;

    @org.androidannotations.annotations.ViewById
    ImageView ivIndicatorAll;

    @org.androidannotations.annotations.ViewById
    ImageView ivIndicatorWillPay;

    @org.androidannotations.annotations.ViewById
    ImageView ivIndicatorWillReceive;

    @org.androidannotations.annotations.ViewById
    ImageView ivIndicatorReceived;

    @org.androidannotations.annotations.ViewById
    ImageView ivIndicatorAfterSale;

    @org.androidannotations.annotations.ViewById
    TextView tvTabAll;

    @org.androidannotations.annotations.ViewById
    TextView tvTabWillPay;

    @org.androidannotations.annotations.ViewById
    TextView tvTabWillReceive;

    @org.androidannotations.annotations.ViewById
    TextView tvTabReceived;
    
    @org.androidannotations.annotations.ViewById
    TextView tvTabAfterSale;
    
    @org.androidannotations.annotations.ViewById
    TextView tvBadgeAll;

    @org.androidannotations.annotations.ViewById
    TextView tvBadgeWillPay;

    @org.androidannotations.annotations.ViewById
    TextView tvBadgeWillReceive;

    @org.androidannotations.annotations.ViewById
    TextView tvBadgeReceived;
    
    @org.androidannotations.annotations.ViewById
    TextView tvBadgeAfterSale;
    
    private OrderPagerAdapter pagerAdapter;
    
    /**
     * Its length of 5 is the page count reported by the adapter. Slots stay null until getItem
     * first asks for that position.
     */
    BaseFragment[] fragments = new BaseFragment[5];
    
    /**
     * Set only by the tab tap handlers shown here.
     */
    int currentTab = 0;

    @AfterViews
    public void initViewPager() {
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);


        // Page changes go to InfoOrderPageChangeListener, which holds this activity.
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
        //缓存全部5个页面
        viewPager.setOffscreenPageLimit(4);
        
        AppContextHolder.getInstance().init(getApplicationContext());
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new InfoOrderPageChangeListener(this);

    public void updateBadges(OrderCounts orderCounts) {
        // The "all" badge is hidden on every call, whatever the counts are.
        tvBadgeAll.setVisibility(View.GONE);

        // Zero or negative counts hide the badge, and positive counts show it.
        if (orderCounts.waitPayCount <= 0) {
            tvBadgeWillPay.setVisibility(View.GONE);
        } else {
            tvBadgeWillPay.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, so 150 shows as "99" while 42 shows as "42".
            long showNumber = orderCounts.waitPayCount > 99 ? 99 : orderCounts.waitPayCount;
            tvBadgeWillPay.setText(showNumber + "");
        }

        // waitSendCount goes to the will-receive tab badge, and waitReceiveCount goes to the
        // received tab badge just below.
        if (orderCounts.waitSendCount <= 0) {
            tvBadgeWillReceive.setVisibility(View.GONE);
        } else {
            tvBadgeWillReceive.setVisibility(View.VISIBLE);
            long showNumber = orderCounts.waitSendCount > 99 ? 99 : orderCounts.waitSendCount;
            tvBadgeWillReceive.setText(showNumber + "");
        }

        if (orderCounts.waitReceiveCount <= 0) {
            tvBadgeReceived.setVisibility(View.GONE);
        } else {
            tvBadgeReceived.setVisibility(View.VISIBLE);
            long showNumber = orderCounts.waitReceiveCount > 99 ? 99 : orderCounts.waitReceiveCount;
            tvBadgeReceived.setText(showNumber + "");
        }
        
    	// waitEvaluateCount is shown on the after-sale tab badge.
    	if (orderCounts.waitEvaluateCount <= 0) {
    		tvBadgeAfterSale.setVisibility(View.GONE);
        } else {
        	tvBadgeAfterSale.setVisibility(View.VISIBLE);
            long showNumber = orderCounts.waitEvaluateCount > 99 ? 99 : orderCounts.waitEvaluateCount;
            tvBadgeAfterSale.setText(showNumber + "");
        }

    }

    @org.androidannotations.annotations.Click(R.id.rl_back)
    public void onBackClick() {
        finish();
    }

    @org.androidannotations.annotations.Click(R.id.bc_btn_tab_all)
    public void onTabAllClick() {
    	// Indices 0 to 4 match the adapter positions in getItem.
    	currentTab = 0;
        viewPager.setCurrentItem(currentTab);
    }

    @org.androidannotations.annotations.Click(R.id.bc_btn_tab_will_pay)
    public void onTabWillPayClick() {
    	currentTab = 1;
        viewPager.setCurrentItem(currentTab);
    }

    @org.androidannotations.annotations.Click(R.id.bc_btn_tab_will_send)
    public void onTabWillReceiveClick() {
    	currentTab = 2;
        viewPager.setCurrentItem(currentTab);
    }

    @org.androidannotations.annotations.Click(R.id.bc_btn_tab_received)
    public void onTabReceivedClick() {
    	currentTab = 3;
    	viewPager.setCurrentItem(currentTab);
    }
    
    @org.androidannotations.annotations.Click(R.id.bc_btn_tab_evaluate)
    public void onTabAfterSaleClick() {
    	currentTab = 4;
    	viewPager.setCurrentItem(currentTab);
    }

    /**
     * 设置标签页选中状态（橙色下划线）
     *
     * @param tabIndex 标签页位置 0 全部 1 待付款 2 待收货 3 已收货 4 售后
     */
    void highlightTab(int tabIndex) {
        if (tabIndex == 0) {
            ivIndicatorAll.setVisibility(View.VISIBLE);
            tvTabAll.setTextColor(getResources().getColor(R.color.theme_orange));
        } else {
            ivIndicatorAll.setVisibility(View.GONE);
            tvTabAll.setTextColor(getResources().getColor(R.color.text_color));
        }

        if (tabIndex == 1) {
            ivIndicatorWillPay.setVisibility(View.VISIBLE);
            tvTabWillPay.setTextColor(getResources().getColor(R.color.theme_orange));
        } else {
            ivIndicatorWillPay.setVisibility(View.GONE);
            tvTabWillPay.setTextColor(getResources().getColor(R.color.text_color));
        }

        if (tabIndex == 2) {
            ivIndicatorWillReceive.setVisibility(View.VISIBLE);
            tvTabWillReceive.setTextColor(getResources().getColor(R.color.theme_orange));
        } else {
            ivIndicatorWillReceive.setVisibility(View.GONE);
            tvTabWillReceive.setTextColor(getResources().getColor(R.color.text_color));
        }
        
        if (tabIndex == 3) {
            ivIndicatorReceived.setVisibility(View.VISIBLE);
            tvTabReceived.setTextColor(getResources().getColor(R.color.theme_orange));
        } else {
            ivIndicatorReceived.setVisibility(View.GONE);
            tvTabReceived.setTextColor(getResources().getColor(R.color.text_color));
        }
        
        if (tabIndex == 4) {
        	ivIndicatorAfterSale.setVisibility(View.VISIBLE);
        	tvTabAfterSale.setTextColor(getResources().getColor(R.color.theme_orange));
        } else {
        	ivIndicatorAfterSale.setVisibility(View.GONE);
        	tvTabAfterSale.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    // ------------------------------------------------------------------------- OrderPagerAdapter
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position builds its fragment only while its slot is null, so repeated calls
            // return the same instance.
            switch (position) {
                case 0:
                	if(fragments[0]==null)fragments[0] = new OrderAllFragment_();
                    break;
                case 1:
                	if(fragments[1]==null)fragments[1] = new OrderWillPayFragment_();
                    break;
                case 2:
                	if(fragments[2]==null)fragments[2] = new OrderWillReceiveFragment_();
                    break;
                case 3:
                	if(fragments[3]==null)fragments[3] = new OrderReceivedFragment_();
                    break;
                case 4:
                	if(fragments[4]==null)fragments[4] = new OrderAfterSaleFragment_();
                	break;
            }
            // A position outside 0 to 4 skips the switch, and indexing the array then throws
            // ArrayIndexOutOfBoundsException.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

}
