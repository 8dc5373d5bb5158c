/*
 * Hosts two coupon list tabs in a ViewPager, with a title chosen by the coupon_type intent extra
 * and a header of two tab labels with indicator images. init runs once the views are bound. It
 * creates a TabPagerAdapter, which lazily builds CouponTab1Fragment and CouponTab2Fragment into
 * tabFragments, then labels both tabs with zero counts. Tapping a tab label sets currentTab and
 * moves the pager. updateIndicators highlights one side and dims the other.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.util.AppContextHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.couponmgr_layout)
public class CouponMgrActivity extends FragmentActivity {
    /**
     * Index of the tab last chosen by a label tap, 0 for left and 1 for right. Swiping the pager
     * does not update it.
     */
    int currentTab = 0;
    Handler handler = new Handler();
    @ViewById
    ImageView leftIndicator;
    @ViewById
    TextView leftTab;
    private int couponType;
    /**
     * Registered on the pager in init; it is a separate class from the inner PageChangeListener
     * below.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new CouponPageChangeListener(this);
    @ViewById
    ImageView rightIndicator;
    @ViewById
    TextView rightTab;
    @ViewById
    Button returnButton;
    @ViewById
    TextView titleView;
    /**
     * One slot per tab, filled lazily by TabPagerAdapter.getItem; its length also fixes the page
     * count at 2.
     */
    BaseFragment[] tabFragments = new BaseFragment[2];
    TabPagerAdapter tabAdapter;
    @ViewById
    ViewPager viewPager;

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        public void onPageScrollStateChanged(int arg0) {
        }

        /**
         * ViewPager passes the leftmost visible page, so while dragging from page 0 to 1 the left
         * side stays highlighted until page 1 settles.
         */
        public void onPageScrolled(int index, float arg1, int arg2) {
            CouponMgrActivity.this.updateIndicators(index);
        }

        public void onPageSelected(int index) {
        }
    }

    /**
     * Pages are served from the activity's tabFragments cache, so the adapter itself holds no
     * fragments.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (CouponMgrActivity.this.tabFragments[0] == null) {
                        // couponType is passed in at creation, so init must read the intent before
                        // the pager first asks for a page; setAdapter runs after that read.
                        CouponMgrActivity.this.tabFragments[0] = new CouponTab1Fragment(CouponMgrActivity.this.couponType);
                        break;
                    }
                    break;
                case 1:
                    if (CouponMgrActivity.this.tabFragments[1] == null) {
                        CouponMgrActivity.this.tabFragments[1] = new CouponTab2Fragment(CouponMgrActivity.this.couponType);
                        break;
                    }
                    break;
            }
            // Returns the cached slot, so repeated calls for the same position hand back the same
            // instance.
            return CouponMgrActivity.this.tabFragments[position];
        }

        public int getCount() {
            // Always 2, matching the fixed size of tabFragments.
            return CouponMgrActivity.this.tabFragments.length;
        }
    }

    @AfterViews
    public void init() {
        // A missing extra defaults to 0, which selects coupon_redpkg_title; any other value, such
        // as 1, selects coupon_title.
        this.couponType = getIntent().getIntExtra("coupon_type", 0);
        if (this.couponType == 0) {
            this.titleView.setText(R.string.coupon_redpkg_title);
        } else {
            this.titleView.setText(R.string.coupon_title);
        }
        // Guarded because onViewChanged calls init after every setContentView. A second call keeps
        // the existing adapter and listener.
        if (this.tabAdapter == null) {
            this.tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
            this.viewPager.setAdapter(this.tabAdapter);
            this.viewPager.setOnPageChangeListener(this.pageChangeListener);
            this.viewPager.setCurrentItem(0);
            AppContextHolder.getInstance().init(getApplicationContext());
        }
        // Both labels are formatted with a count of 0 until updateTabTitles is called again with
        // real totals.
        updateTabTitles(0, 0);
    }

    /**
     * Each label is formatted from its string resource with the count as the only argument; totalL
     * = 3 fills coupon_left_tab's placeholder with 3.
     */
    protected void updateTabTitles(int totalL, int totalR) {
        this.leftTab.setText(getString(R.string.coupon_left_tab, new Object[]{Integer.valueOf(totalL)}));
        this.rightTab.setText(getString(R.string.coupon_right_tab, new Object[]{Integer.valueOf(totalR)}));
    }

    @Click(2131361869)
    public void onBackClick() {
        finish();
        // Called after finish so the custom enter and exit animations replace the default for this
        // close.
        overridePendingTransition(R.anim.tran_rutrun_enter, R.anim.tran_retrun_exit);
    }

    @Click(2131361962)
    public void onLeftTabClick() {
        // Only moves the pager; the indicators and label colours are not changed here.
        this.currentTab = 0;
        this.viewPager.setCurrentItem(this.currentTab);
    }

    @Click(2131361965)
    public void onRightTabClick() {
        this.currentTab = 1;
        // Same as the left tab but selects page 1.
        this.viewPager.setCurrentItem(this.currentTab);
    }

    /**
     * Index 0 shows the left indicator and colours the left label theme_orange while hiding the
     * right indicator and greying its label. Any other index does the reverse.
     */
    void updateIndicators(int index) {
        if (index == 0) {
            this.leftIndicator.setVisibility(View.VISIBLE);
            this.leftTab.setTextColor(getResources().getColor(R.color.theme_orange));
            this.rightIndicator.setVisibility(View.GONE);
            this.rightTab.setTextColor(getResources().getColor(R.color.text_color));
            return;
        }
        this.leftIndicator.setVisibility(View.GONE);
        this.leftTab.setTextColor(getResources().getColor(R.color.text_color));
        this.rightIndicator.setVisibility(View.VISIBLE);
        this.rightTab.setTextColor(getResources().getColor(R.color.theme_orange));
    }
}
