/*
 * Lists all orders (status code -1) in a pull-to-refresh XListView and leaves paging to an
 * OrderListController. Setup lives in init, which runs once views are bound: it creates the
 * Handler and the controller, then makes the first load. loadData therefore depends on init having
 * run. Each load saves this status in preferences. onResume reloads page 1 when that saved status
 * matches and the change flag is set.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.os.Handler;
import android.widget.ImageView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 全部订单fragemnt
 */
@EFragment(R.layout.order_layout)
public class OrderAllFragment extends BaseFragment  implements IXListViewListener {
	@ViewById
	XListView listView;
	@ViewById
	ImageView loadingImage;

	private Handler handler;
	/**
	 * The onResume default of -2 keeps an unset preference from matching this code.
	 */
	private int orderStatus = -1;
    int currentPage = 1;
	private OrderListController loader;

	@AfterViews
	public void init() {
		// handler is null again after onDestroyView, so a rebuilt view starts again at page 1.
		if (handler == null)
		{
			handler = new Handler();
            currentPage = 1;
        }
        // The controller is built once and kept across view rebuilds.
        if (loader == null)
            loader = new OrderListController(orderStatus , currentPage, listView, this, getActivity(),this.loadingImage);
        loadData();
	}

	@Override
	public void loadData() {
		// Precondition: init has run, because only init assigns loader.
		loader.loadPage(this.currentPage);
		PrefsUtil.putInt(getActivity(), "order_current_page", orderStatus);
	}

    @Override
    public void onResume() {
        int order_current_page = PrefsUtil.getInt(getActivity(), "order_current_page", -2);
        boolean order_ischange = PrefsUtil.getBoolean(getActivity(), "order_ischange", false);
        if((order_current_page == orderStatus) && order_ischange){
            // Resets to page 1 before reloading. Clearing the flag afterwards stops repeated
            // reloads.
            this.currentPage = 1;
            loadData();
            PrefsUtil.putBoolean(getActivity(), "order_ischange",false);
        }
        super.onResume();
    }

    @Override
	public void onRefresh() {
		// handler is set only between init and onDestroyView.
		handler.postDelayed(new OrderAllRefreshRunnable(this), 1500);
	}

	@Override
	public void onLoadMore() {
        // Syncs currentPage with the controller before the delayed task.
        this.currentPage=loader.getPage();
		handler.postDelayed(new OrderAllLoadMoreRunnable(this), 1500);
	}

	void finishRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

    @Override
	public void onDestroyView() {
		handler = null;
		super.onDestroyView();
	}
}
