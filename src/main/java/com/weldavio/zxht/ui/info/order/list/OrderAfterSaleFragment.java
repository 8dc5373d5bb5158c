/*
 * Shows after-sale orders (status code 3) in a pull-to-refresh XListView and leaves paging to an
 * OrderListController. loadData creates the Handler and the controller on first use, loads the
 * current page and saves this status in preferences. onResume reloads page 1 only when that saved
 * status matches and the shared change flag is set. Refresh and load-more work runs 1500 ms later
 * on the Handler, which onDestroyView drops.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.os.Handler;
import android.widget.ImageView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.order_layout)
public class OrderAfterSaleFragment extends BaseFragment  implements IXListViewListener {
	@ViewById
	XListView listView;
	@ViewById
	ImageView loadingImage;

	private Handler handler;
	/**
	 * onResume compares this with the stored "order_current_page" value, so each order tab needs
	 * its own code.
	 */
	private int orderStatus = 3;
    int currentPage = 1;
	private OrderListController loader;

	@Override
	public void loadData() {
		// A null handler means a first load or a rebuilt view, so paging starts again at page 1.
		if (handler == null){
			handler = new Handler();
            currentPage = 1;
        }
        if (loader == null)
            loader = new OrderListController(orderStatus , currentPage, listView, this, getActivity(),this.loadingImage);
        loader.loadPage(this.currentPage);
		// Lets onResume in each order tab tell which status was loaded last.
		PrefsUtil.putInt(getActivity(), "order_current_page", orderStatus);
	}


	@Override
	public void onResume() {
        int order_current_page = PrefsUtil.getInt(getActivity(), "order_current_page", -2);
        boolean order_ischange = PrefsUtil.getBoolean(getActivity(), "order_ischange", false);
        // The flag is cleared only after the reload, so later resumes skip the reload until it is
        // set again.
        if((order_current_page == orderStatus) && order_ischange){
            this.currentPage = 1;
            loadData();
            PrefsUtil.putBoolean(getActivity(), "order_ischange",false);
        }
		super.onResume();
	}

	@Override
	public void onRefresh() {
		handler.postDelayed(new ResetLoadRunnable(this), 1500);
	}

	@Override
	public void onLoadMore() {
        // Copies the controller's page before the delayed task runs.
        this.currentPage=loader.getPage();
		handler.postDelayed(new OrderAfterSaleLoadMoreRunnable(this), 1500);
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
