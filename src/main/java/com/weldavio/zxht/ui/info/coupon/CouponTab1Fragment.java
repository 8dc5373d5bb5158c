/*
 * Lists coupons of one type in a pull-to-refresh XListView and claims a coupon when its row is
 * tapped. The type is stored in the fragment arguments under coupon_type and read in onCreateView.
 * It picks the empty-state text, the adapter and every CouponApi call. initList wires the list and
 * calls loadData, which requests one page of the wait-receive list and rebinds items to the
 * adapter. Refresh and load-more are deferred by 2 seconds through the handler.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.util.LayoutAnimationUtils;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class CouponTab1Fragment extends BaseFragment implements IXListViewListener {
    private final int pageSize = 10;
    LinearLayout emptyLayout;
    TextView emptyText;
    XListView listView;
    private int couponType = 0;
    private Handler handler = new Handler();
    private CouponListAdapter adapter;
    /**
     * Shared with the adapter through setCoupons on every updateAdapter call.
     */
    List<CouponListResult.Coupon> items = new ArrayList(1);
    /**
     * 1-based page sent to the API; reload sets it back to 1.
     */
    int pageIndex = 1;

    public CouponTab1Fragment() {
    }

    /**
     * Kept in the arguments rather than a field so the value survives the fragment being recreated
     * through the no-arg constructor.
     */
    public CouponTab1Fragment(int couponType) {
        Bundle args = new Bundle();
        args.putInt("coupon_type", couponType);
        setArguments(args);
    }

    /**
     * Resets to page 1 before loading. emptyText must already exist, so this only works after
     * onCreateView.
     */
    public void reload() {
        this.pageIndex = 1;
        updateEmptyText(this.couponType);
        loadData();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.coupon_tab1_fragment_layout, null);
        this.listView = (XListView) convertView.findViewById(R.id.coupon_tab1_listview);
        this.emptyLayout = (LinearLayout) convertView.findViewById(R.id.coupon_nocontent_layout);
        this.emptyText = (TextView) convertView.findViewById(R.id.coupon_nocontent);
        Bundle arguments = getArguments();
        // Without arguments couponType keeps its default of 0.
        if (arguments != null) {
            this.couponType = arguments.getInt("coupon_type", 0);
        }
        initList();
        return convertView;
    }

    private void updateEmptyText(int couponType) {
        // Only 1 selects coupon_nocontent; 0 and any other value get coupon_redpkg_nocontent.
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
        // Returns false, so long presses are not consumed and fall through to normal handling.
        this.listView.setOnItemLongClickListener(new NoOpLongClickListener());
        this.listView.setOnItemClickListener(new ItemClickListener());
        // The list shows emptyLayout instead of rows whenever its adapter reports no items.
        this.listView.setEmptyView(this.emptyLayout);
        updateEmptyText(this.couponType);
        loadData();
    }

    /**
     * Creates and attaches the adapter only once, along with the layout animation. On every call
     * it then hands over the current items and redraws.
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
        // Requests page pageIndex with 10 per page. The reply goes to
        // CouponTab1WaitReceiveCallback, and updateAdapter then runs at once with whatever items
        // holds.
        CouponApi.getInstance(getActivity()).getWaitReceiveList(this.couponType, this.pageIndex, 10, new CouponTab1WaitReceiveCallback(this));
        updateAdapter();
    }

    public void onRefresh() {
        // The handler is bound to the thread that created the fragment, so
        // CouponTab1RefreshRunnable runs there after 2000 ms.
        this.handler.postDelayed(new CouponTab1RefreshRunnable(this), 2000);
    }

    public void onLoadMore() {
        this.handler.postDelayed(new CouponTab1LoadMoreRunnable(this), 2000);
    }

    /**
     * Stops the refresh and load-more indicators together and sets a fixed refresh-time label.
     */
    final void stopListLoading() {
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        this.listView.setRefreshTime("刚刚");
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        final CouponTab1Fragment fragment = CouponTab1Fragment.this;

        private ItemClickListener() {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the row through parent's adapter at the clicked position; a null item is
            // skipped and no request is sent.
            CouponListResult.Coupon coupon = (CouponListResult.Coupon) parent.getAdapter().getItem(position);
            if (coupon != null) {
                // Claims the coupon by id under the same couponType; the reply goes to
                // CouponTab1ReceiveCallback, which is given this listener.
                CouponApi.getInstance(CouponTab1Fragment.this.getActivity()).receiveCoupon(CouponTab1Fragment.this.couponType, coupon.id, new CouponTab1ReceiveCallback(this));
            }
        }
    }

    private class NoOpLongClickListener implements AdapterView.OnItemLongClickListener {
        private NoOpLongClickListener() {
        }

        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            return false;
        }
    }
}
