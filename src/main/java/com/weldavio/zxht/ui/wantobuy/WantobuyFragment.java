/*
 * Lists the user's current want-to-buy requests from WanttobuyListCache in an XListView with a
 * head view. setupListView builds the list from the cache. initView asks AskToBuyApi for fresh
 * data when logged in and registers a ListChangeObserver with InfoBuyerStorage once. refreshList
 * copies the cache into the adapter and toggles the empty image. Pull-to-refresh, the history
 * screen and barcode search results feed back into these paths, and onDestroy clears the cache and
 * unregisters the observer.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.search.SearchApi;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 求购页面
 */
@EFragment(R.layout.wanttobuy_layout)
public class WantobuyFragment extends BaseFragment implements IXListViewListener{
	
	private static final String TAG = "WantobuyFragment";
	
	private static final int MSG_REFRESH = 1001;
	private static final int MSG_DATA_CHANGED = 1002;
	
	/**
	 * Request codes checked in onActivityResult: REQUEST_HISTORY reloads the list on any result,
	 * and REQUEST_SEARCH expects a result string.
	 */
	public static final int REQUEST_HISTORY = 1;
	public static final int REQUEST_SEARCH = 2;
	
	@ViewById XListView listView;
	@ViewById ImageView emptyView;
	
	ListChangeObserver dataObserver;
	private WanttobuyAdapter listAdapter;
	
	Handler handler = new WantobuyHandler(this);
	private Date lastRefreshDate;
	
	AdapterView.OnItemClickListener itemClickListener = new WantobuyItemClickListener(this);
	
	/**
	 * Loads on every call but registers the observer only while dataObserver is null, so repeated
	 * calls never register it twice.
	 */
	@Override
	public void initView() {
		Logger.verbose(TAG, "===========WantobuyFragment is initView!===========");
		loadWantToBuyList();
		if(dataObserver == null) {
			dataObserver = new ListChangeObserver();
			InfoBuyerStorage.getInstance(getActivity()).registerObserver(dataObserver);
		}
	}
	
	/**
	 * The head view is added only while fewer than two headers exist, so running again does not
	 * stack another one. Load-more is off and pull-to-refresh is on, and the adapter starts from
	 * whatever the cache already holds.
	 */
	@AfterViews
	void setupListView() {
		if(listView.getHeaderViewsCount() < 2) {
			WanttobuyListHeadView headView = new WanttobuyListHeadView(getActivity(), WantobuyFragment.this);
			listView.addHeaderView(headView);
		}
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		
		listAdapter = new WanttobuyAdapter(getActivity(), WantobuyFragment.this);
		listAdapter.setItems(WanttobuyListCache.getInstance(getActivity()).getMyList());
		listView.setAdapter(listAdapter);
		
		listView.setOnItemClickListener(itemClickListener);
		
		Logger.verbose(TAG, "===========WantobuyFragment is init!===========");
	}
	
	/**
	 * The adapter update is skipped when it is null, as after onDestroy, but the empty image is
	 * still toggled from the cached list size.
	 */
	void refreshList() {
		if(listAdapter != null) {
			listAdapter.setItems(WanttobuyListCache.getInstance(getActivity()).getMyList());
			listAdapter.notifyDataSetChanged();
		}
		
		if(WanttobuyListCache.getInstance(getActivity()).getMyList().size() > 0) {
			emptyView.setVisibility(View.INVISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 加载当前求购数据
	 */
	public void loadWantToBuyList(){
		// The last argument tells the API whether the cached list is empty. Logged-out users only
		// redraw from the cache.
		if(InfoBuyerStorage.getInstance(getActivity()).isLoggedIn()) {
			AskToBuyApi.getInstance().getAskToBuyInfo(getActivity(), InfoBuyerStorage.getInstance(getActivity()).getBuyerId(), new WantobuyLoadCallback(this), 
					WanttobuyListCache.getInstance(getActivity()).isMyListEmpty());
		} else {
			refreshList();
		}
	}
	
	@Click(R.id.history)
	public void onHistoryClick() {
		if(!InfoBuyerStorage.getInstance(getActivity()).isLoggedIn()) {
			new LoginPrompt().showPrompt(getActivity());
		} else {
			Intent i = new Intent(getActivity(), WanttobuyHistoryActivity_.class);
			startActivityForResult(i, REQUEST_HISTORY);
		}
	}
	
	/**
	 * Clears the cache that setupListView and refreshList read, and drops the adapter and handler.
	 * An exception while unregistering is logged and does not stop the teardown.
	 */
	@Override
	public void onDestroy() {
		Logger.verbose(TAG, "===========WantobuyFragment is onDestroy!===========");
		super.onDestroy();
		WanttobuyListCache.getInstance(getActivity()).clearAll();
		listAdapter = null;
		handler = null;
		if(dataObserver != null) {
			try {
				InfoBuyerStorage.getInstance(getActivity()).unregisterObserver(dataObserver);
			} catch (Exception e) {
				Logger.verbose(TAG, "" + e);
			}
		}
	}
	
	@SuppressLint("ShowToast")
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// History returns reload regardless of resultCode. Search results need RESULT_OK, and an
		// empty or missing result string shows a toast instead of searching.
		if(requestCode == REQUEST_HISTORY) {
			loadWantToBuyList();
		}
		if(requestCode == REQUEST_SEARCH){
			if(resultCode == Activity.RESULT_OK){
				Bundle b=data.getExtras();
				String scanResult = b.getString("result");
				if(TextUtils.isEmpty(scanResult)){
					Toast.makeText(getActivity(), this.getResources().getString(R.string.search_result_null), Toast.LENGTH_LONG).show();
				}else{
					search(scanResult);
				}
			}
		}
	}
	
	private void search(String keyWord) {
		// Looks up the scanned code with the fixed arguments 1 and 5; the callback is given this
		// fragment and the keyword.
		SearchApi.getInstance().getBarcodeProducts(getActivity(),keyWord,1,5l, new SearchResultCallback( WantobuyFragment.this , keyWord));
	}
	
	// XListView implementation -->
	@Override
	public void onRefresh() {
		// Waits 2000 ms before running RefreshRunnable on handler.
		handler.postDelayed(new RefreshRunnable(this),2000l);
	}
	@Override
	public void onLoadMore() {
		handler.postDelayed(new LoadMoreStopRunnable(this),2000l);
	}
	
	/**
	 * Stops both pull states and shows the current time as the last refresh, formatted as
	 * year-month-day hours:minutes:seconds.
	 */
	final void onLoadComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		lastRefreshDate = new Date();
		listView.setRefreshTime(dateFormat.format(lastRefreshDate));
	}
	// <-- XListView implementation
	
	/**
	 * 数据变化时通知刷新列表
	 */
	private class ListChangeObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			// Posts only while the fragment is visible, so changes made while it is hidden send no
			// message.
			if(isVisible()){
				handler.sendEmptyMessage(MSG_DATA_CHANGED);
			}
		}
	}
}
