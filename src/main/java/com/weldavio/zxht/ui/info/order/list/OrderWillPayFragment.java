/*
 * Shows orders with status code 0 in a pull-to-refresh XListView and leaves paging to an
 * OrderListController. loadData creates the Handler and the controller on first use, loads the
 * current page and saves this status in preferences. onResume reloads page 1 when the saved status
 * matches and the change flag is set, then clears the flag. Refresh and load-more tasks wait 1500
 * ms on the Handler, which onDestroyView drops.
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

/**
 * 待付款
 */
@EFragment(R.layout.order_layout)
public class OrderWillPayFragment extends BaseFragment  implements IXListViewListener {
	@ViewById
	XListView listView;
	@ViewById
	ImageView loadingImage;

	private Handler handler;
	/**
	 * Matched in onResume against the stored "order_current_page", so it must be unique among the
	 * order tabs.
	 */
	private int orderStatus = 0;
    int currentPage = 1;
	private OrderListController loader;

	@Override
	public void loadData() {
		// A null handler marks a first load or a rebuilt view, so currentPage goes back to 1.
		if (handler == null) {
			handler = new Handler();
            currentPage = 1;
		}
        // The controller is kept for the fragment's lifetime and reused across view rebuilds.
        if(loader == null){
            loader = new OrderListController(orderStatus , currentPage, listView, this, getActivity(),this.loadingImage);
        }
        loader.loadPage(this.currentPage);
		// Lets each order tab's onResume tell which status was loaded last.
		PrefsUtil.putInt(getActivity(), "order_current_page", orderStatus);
	}

    @Override
    public void onResume() {
        int order_current_page = PrefsUtil.getInt(getActivity(), "order_current_page", -2);
        boolean order_ischange = PrefsUtil.getBoolean(getActivity(), "order_ischange", false);
        // Reloads only when this tab was loaded last and the change flag is set.
        if((order_current_page == orderStatus) && order_ischange){
            this.currentPage = 1;
            loadData();
            PrefsUtil.putBoolean(getActivity(), "order_ischange",false);
        }

        super.onResume();
    }

	@Override
	public void onRefresh() {
		handler.postDelayed(new OrderWillPayRefreshRunnable(this), 1500);
	}

	@Override
	public void onLoadMore() {
        // Reads the controller's page before the delayed load-more task.
        this.currentPage=loader.getPage();
		handler.postDelayed(new WillPayLoadMoreTask(this), 1500);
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
