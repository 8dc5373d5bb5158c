/*
 * Lists not-used coupons of one type in a pull-to-refresh XListView and offers deletion on long
 * press. The type comes from the arguments under coupon_type and picks the empty text, the adapter
 * and the CouponApi calls. initList only wires the list; data is fetched through loadData, which
 * reload calls after resetting to page 1. A long press builds a prompt for the type and opens a
 * confirm dialog whose listener gets the coupon, row view and position. playItemAnimation runs the
 * item animation on a row and reports back through ItemAnimationListener.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.ui.dialog.CommonDialogFactory;
import com.weldavio.zxht.util.LayoutAnimationUtils;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class CouponTab2Fragment extends BaseFragment implements IXListViewListener {
    private final int pageSize = 10;
    LinearLayout emptyLayout;
    TextView emptyText;
    XListView listView;
    int couponType = 0;
    private Handler handler = new Handler();
    private CouponListAdapter adapter;
    List<CouponListResult.Coupon> items = new ArrayList(1);
    /**
     * 1-based page number passed to getNotUseList.
     */
    int pageIndex = 1;

    public CouponTab2Fragment() {
    }

    /**
     * The type is stored in the arguments so a fragment recreated through the no-arg constructor
     * still reads it in onCreateView.
     */
    public CouponTab2Fragment(int couponType) {
        Bundle args = new Bundle();
        args.putInt("coupon_type", couponType);
        setArguments(args);
    }

    /**
     * Restarts at page 1, resets the empty text for the current type and fetches again; it needs
     * the views from onCreateView.
     */
    public void reload() {
        this.pageIndex = 1;
        updateEmptyText(this.couponType);
        loadData();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.coupon_tab2_fragment_layout, null);
        this.listView = (XListView) convertView.findViewById(R.id.coupon_tab2_listview);
        this.emptyLayout = (LinearLayout) convertView.findViewById(R.id.coupon_nocontent_layout);
        this.emptyText = (TextView) convertView.findViewById(R.id.coupon_nocontent);
        Bundle arguments = getArguments();
        // Missing arguments leave couponType at 0.
        if (arguments != null) {
            this.couponType = arguments.getInt("coupon_type", 0);
        }
        initList();
        return convertView;
    }

    private void updateEmptyText(int couponType) {
        // couponType 1 gets coupon_nocontent; every other value, including the default 0, gets
        // coupon_redpkg_nocontent.
        if (couponType == 1) {
            this.emptyText.setText(R.string.coupon_nocontent);
        } else {
            this.emptyText.setText(R.string.coupon_redpkg_nocontent);
        }
    }

    public void initList() {
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(true);
        this.listView.setXListViewListener(this);
        this.listView.setOnItemLongClickListener(new ItemLongClickListener());
        this.listView.setEmptyView(this.emptyLayout);
        // No loadData call here, so the list stays empty until reload or loadData is called.
        updateEmptyText(this.couponType);
    }

    /**
     * Builds and attaches the adapter the first time, then on every call passes the current items
     * and redraws.
     */
    final void updateAdapter() {
        if (this.adapter == null) {
            this.adapter = new CouponListAdapter(getActivity(), this.couponType);
            this.listView.setAdapter(this.adapter);
            this.listView.setLayoutAnimation(LayoutAnimationUtils.createLayoutAnimation());
        }
        this.adapter.setCoupons(this.items);
        this.adapter.notifyDataSetChanged();
    }

    public final void loadData() {
        // Requests page pageIndex of 10 not-used coupons. The reply goes to
        // CouponTab2NotUseCallback, while updateAdapter runs right away with the current items.
        CouponApi.getInstance(getActivity()).getNotUseList(this.couponType, this.pageIndex, 10, new CouponTab2NotUseCallback(this));
        updateAdapter();
    }

    /**
     * item_anim is loaded anew on each call, so every row gets its own Animation and listener; the
     * position is passed on for the end callback.
     */
    protected void playItemAnimation(View convertView, int position) {
        Animation animation = AnimationUtils.loadAnimation(convertView.getContext(), R.anim.item_anim);
        animation.setAnimationListener(new ItemAnimationListener(this, position));
        convertView.startAnimation(animation);
    }

    public void onRefresh() {
        // CouponTab2RefreshRunnable runs 2000 ms later on the handler's thread.
        this.handler.postDelayed(new CouponTab2RefreshRunnable(this), 2000);
    }

    public void onLoadMore() {
        this.handler.postDelayed(new CouponTab2LoadMoreRunnable(this), 2000);
    }

    /**
     * Ends both pull indicators at once and sets a fixed refresh-time label.
     */
    final void stopListLoading() {
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        this.listView.setRefreshTime("刚刚");
    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        final CouponTab2Fragment fragment = CouponTab2Fragment.this;

        private ItemLongClickListener() {
        }

        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The default prompt names coupon_title. couponType 0 swaps in coupon_redpkg_title, so
            // other types, such as 1, keep the default.
            String couponTips = CouponTab2Fragment.this.getString(R.string.coupon_redpkgcoupon_delete_tips, CouponTab2Fragment.this.getString(R.string.coupon_title));
            if (CouponTab2Fragment.this.couponType == 0) {
                couponTips = CouponTab2Fragment.this.getString(R.string.coupon_redpkgcoupon_delete_tips, CouponTab2Fragment.this.getString(R.string.coupon_redpkg_title));
            }
            // The coupon is taken from the list's own adapter at the pressed position.
            CouponListResult.Coupon coupon = (CouponListResult.Coupon) parent.getAdapter().getItem(position);
            // The delete is left to CouponDeleteConfirmListener, which gets the coupon, the row
            // view and its position.
            CommonDialogFactory.getInstance().showConfirmDialog(CouponTab2Fragment.this.getActivity(), couponTips, CouponTab2Fragment.this.getString(R.string.coupon_delete_sure), null, new CouponDeleteConfirmListener(this, coupon, view, position), null);
            // Returning true consumes the long press, so the list takes no further action for it.
            return true;
        }
    }
}
