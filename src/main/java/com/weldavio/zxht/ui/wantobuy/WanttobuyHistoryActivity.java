/*
 * Lists the user's past want-to-buy requests held in WanttobuyListCache. init requests the history
 * from AskToBuyApi without forcing, creates the handler and draws the cached list at once.
 * refreshList rebinds the adapter from the cache on each later call. Pull-to-refresh completes
 * through onRefreshComplete after a delay, and returning from request code 1 reloads through
 * loadHistory with force set.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 显示全部的"我的求购", 点击项目进入详情.
 */
@EActivity(R.layout.wanttobuy_history_layout)
public class WanttobuyHistoryActivity extends BaseActivity implements IXListViewListener{
	
	private static final String TAG = "WantobuyHistoryActivity";
	
	@ViewById XListView listView;
	@ViewById TextView titleText;
	@ViewById ImageView emptyView;
	
	private WanttobuyAdapter adapter;
	private Handler handler = null;
	
	AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);
	
	/**
	 * The list is drawn from the cache right away instead of waiting for the load. The handler is
	 * created only here, so onRefresh and onLoadMore rely on init having run.
	 */
	@AfterViews
	void init() {
		titleText.setText(R.string.wanttobuy_history);
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(itemClickListener);
		loadHistory(false);
		handler = new Handler();
		refreshList();
	}
	
	/**
	 * The first call creates and attaches the adapter without touching the empty image. Later
	 * calls reuse the adapter and show the image only when the cached history is empty.
	 */
	final void refreshList() {
		
		if(adapter == null) {
			adapter = new WanttobuyAdapter(this);
			adapter.setItems(WanttobuyListCache.getInstance(getApplicationContext()).getHistoryList());
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(WanttobuyListCache.getInstance(getApplicationContext()).getHistoryList());
			adapter.notifyDataSetChanged();
			
			if(WanttobuyListCache.getInstance(getApplicationContext()).getHistoryList().size() > 0) {
				emptyView.setVisibility(View.INVISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 加载数据
	 * @param isForce 是否强制
	 */
	public void loadHistory(boolean isForce) {
		// Does nothing when logged out; otherwise isForce is passed straight through to the API.
		if(InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			AskToBuyApi.getInstance().getAskToBuyHistory(this, InfoBuyerStorage.getInstance(WanttobuyHistoryActivity.this).getBuyerId(), new HistoryLoadCallback(this), isForce);
		}
	}
	
	@Click(R.id.back_img_btn)
	public void onBackClick() {
		finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for request code 1 forces a reload, whatever resultCode is.
		if(requestCode == 1)
			loadHistory(true);
	}
	
	@Override
	public void onRefresh() {
		// Runs HistoryRefreshTask after 2000 ms.
		handler.postDelayed(new HistoryRefreshTask(this), 2000l);
	}
	@Override
	public void onLoadMore() {
		handler.postDelayed(new HistoryLoadMoreStopTask(this), 2000l);
	}
	
	/**
	 * Stops both pull states and labels the last refresh with the fixed text 刚刚 instead of a
	 * formatted time.
	 */
	final void onRefreshComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
