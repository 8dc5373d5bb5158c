/*
 * Shows the buyer's collected products in an XListView, requesting five items per page through
 * CollectApi.getCollections, with InfoCollectLoadListener handling each reply. init builds the
 * list and adapter on its first run and only reloads on later runs. Pull-to-refresh and load-more
 * start disabled, and their callbacks post delayed runnables. The duplicate checks compare a newly
 * loaded page with the tail of the current lists by createdAt.
 */
package com.weldavio.zxht.ui.info.collect;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.infocollect_layout)
public class InfoCollectActivity extends BaseActivity implements IXListViewListener {
	protected String TAG = "InfoCollectActivity";

	@ViewById
	TextView titleText;

	@ViewById
	RelativeLayout emptyLayout;

	@ViewById
	XListView listView;

	InfoCollectAdapter adapter;

	protected UserSummary[] products;
	private long userId;
	List<UserSummary> productList;
	List<UserSummary> tempProductList;
	private Handler handler;

	/**
	 * Current page number, starting at 1 and sent with every loadData call.
	 */
	int page = 1;
	private final int pageSize = 5;

	@ViewById
	TextView subtitleText;

	@ViewById
	ImageView headerImage;
	
	InfoCollectAdapter.ItemActionListener adapterListener = new CollectDataChangeListener(this);

	@AfterViews
	public void init() {
		// handler is created only once, and page is reset to 1 only on that first run, so a later
		// init call reloads whatever page is current.
		if (handler == null) {
			handler = new Handler();
			page = 1;
		}

		if (adapter == null) {
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			listView.setXListViewListener(this);

			adapter = new InfoCollectAdapter(this);
			listView.setAdapter(adapter);
			loadData();

			listView.setOnItemClickListener(collectItemClickListener);
		} else {
			loadData();
		}
	}

	final void loadData() {
		// The buyer id is read from storage on every load, so a changed buyer applies from the
		// next request.
		userId = InfoBuyerStorage.getInstance(this).getBuyerId();
		CollectApi.getInstance().getCollections(this, userId, page, pageSize, new InfoCollectLoadListener(this));
	}

	@Click(R.id.titleRight)
	public void onBackClick() {
		this.finish();
	}
	
	@Click(R.id.subtitleText)
	public void onCloseClick() {
		this.finish();
	}

	/**
	 * Compares the first new item with the productList item at index size difference; for example,
	 * with 10 held and 5 new it checks index 5. The argument must be non-empty and no longer than
	 * productList.
	 */
	public boolean isDuplicateInProductList(List<UserSummary> duplicateList) {
		long duplicateTime = duplicateList.get(0).createdAt;
		int startIndex = productList.size() - duplicateList.size();
		UserSummary product = productList.get(startIndex);

		return product.createdAt == duplicateTime;
	}

	public boolean isDuplicateInTempProducts(List<UserSummary> duplicateList) {
		long duplicateTime = duplicateList.get(0).createdAt;
		int startIndex = tempProductList.size() - duplicateList.size();
		UserSummary product = tempProductList.get(startIndex);

		return product.createdAt == duplicateTime;
	}

	final void showEmptyState() {
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	@Override
	public void onRefresh() {
		// Both pull callbacks wait 1500 ms on the handler created in init before running their
		// task.
		handler.postDelayed(new RefreshRunnable(this), 1500);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new LoadMoreRunnable(this), 1500);
	}

	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Stops both indicators together because either pull action may be running, then labels
		// the refresh time "just now".
		listView.setRefreshTime("刚刚");
	}
	
	private AdapterView.OnItemClickListener collectItemClickListener = new InfoCollectItemClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new GoodsDetailClickListener(this);
}
