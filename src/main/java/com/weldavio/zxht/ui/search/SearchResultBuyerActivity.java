/*
 * Result list for a buyer-side search. initView fills items once from SearchDataHolder and binds
 * BuyerAdapter, which renders each WanttobuyInfo row with its first image, name, brand, price,
 * quantity and a buy button wired to AlsoWantToBuyClick. Refresh and load-more each post a task to
 * handler with a two-second delay; loadData asks SearchApi for page pageNum of five results with
 * BuyerSearchCallback, and stopLoading resets both list states. A scan result with request code 0
 * starts a new want-to-buy flow.
 */
package com.weldavio.zxht.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.ImportOptionsDialog;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;
import com.weldavio.zxht.ui.wantobuy.WanttobuyLauncher;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the want-to-buy items passed through SearchDataHolder. Pull-to-refresh and load-more
 * both run through XListView.
 */
@EActivity(R.layout.searchresult_buyer_layout)
public class SearchResultBuyerActivity extends BaseActivity implements IXListViewListener {

	@ViewById TextView titleView;
	@ViewById XListView listView;
	
	private LayoutInflater inflater;
	/**
	 * Read from the intent in initView; while it is null or empty, loadData sends no request.
	 */
	private String keyword;
	
	BuyerAdapter adapter;
	
	private Handler handler;
	/**
	 * Page number sent by loadData, starting at 1.
	 */
	int pageNum = 1;
	private final int pageSize = 5;

	/**
	 * Backing list for BuyerAdapter, filled from SearchDataHolder in initView.
	 */
	List<WanttobuyInfo> items = new ArrayList<WanttobuyInfo>();

	@Click(R.id.back_button)
	public void onBackClick() {
		finish();
	}
	
	@Click(R.id.scan_button)
	public void onScanClick() {
		new ImportOptionsDialog().showImportDialog(this);
	}

	@AfterViews
	@SuppressLint("InflateParams")
	public void initView() {
		titleView.setText(R.string.search_result);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		
		View headerView = inflater.inflate(R.layout.searchresult_buyer_header, null);
		listView.addHeaderView(headerView);
		
		// 读取关键字
		keyword = getIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
		
		// The items are copied and the holder is then cleared, so the cached data is used only
		// once.
		items.clear();
		items.addAll(SearchDataHolder.getInstance(getApplicationContext()).getWantToBuyList());
		// 数据读取完成后，清除缓存
		SearchDataHolder.getInstance(getApplicationContext()).clearAll();
		
		adapter = new BuyerAdapter();
		listView.setAdapter(adapter);
		
		 // Created on the UI thread in initView; onRefresh and onLoadMore use it, so they must not
		 // run before this.
		 handler = new Handler();
	}

	@Override
	public void onRefresh() {
		// After the 2000 ms delay BuyerRefreshTask runs on this handler's thread.
		handler.postDelayed(new BuyerRefreshTask(this), 2000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new BuyerLoadMoreTask(this), 2000);
	}

	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh time label gets a fixed text rather than a formatted time.
		listView.setRefreshTime("刚刚");
	}
	
	final void loadData() {
		if(!TextUtils.isEmpty(keyword)) {
			SearchApi.getInstance().getAllProducts(this, keyword, pageNum, pageSize, new BuyerSearchCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//处理扫描结果
		if (resultCode == RESULT_OK && requestCode == 0) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");
			if(TextUtils.isEmpty(result)) {
				ToastUtil.showToast(SearchResultBuyerActivity.this, R.string.scan_fail);
			}else {
				WanttobuyLauncher.getInstance().startNewWanttobuy(this, result);
			}
		}
	}

	private static class ResultViewHolder {
		public ImageView goodsImage;
		public TextView nameView;
		public TextView brandView;
		public TextView priceView;
		public TextView numberView;
		public Button buyButton;
	}

	class BuyerAdapter extends BaseListAdapter {
		/**
		 * Lets code holding this adapter reach the enclosing activity.
		 */
		final SearchResultBuyerActivity activity = SearchResultBuyerActivity.this;

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResultViewHolder holder;
			// A recycled row reuses the holder from its tag; a new row is inflated once and its
			// views cached in a holder.
			if(convertView != null) {
				holder = (ResultViewHolder) convertView.getTag();
			}else {
				convertView = inflater.inflate(R.layout.searchresult_buyer_item2, null);
				
				holder = new ResultViewHolder();
				holder.goodsImage = (ImageView) convertView.findViewById(R.id.ivGoodsImg);
				holder.nameView = (TextView) convertView.findViewById(R.id.tvGoodsName);
				holder.brandView = (TextView) convertView.findViewById(R.id.tvGoodsBrand);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
				holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
				holder.buyButton = (Button) convertView.findViewById(R.id.bt_gotobuy);
				
				convertView.setTag(holder);
			}
			
			WanttobuyInfo result = items.get(position);
			// 显示数据
			if(result.imageUrls.size() > 0) {
				displayImage(result.imageUrls.get(0), holder.goodsImage);
			}else {
				displayImage(null, holder.goodsImage);
			}
			holder.nameView.setText(result.goodsName);
			holder.brandView.setText(getResources().getString(R.string.wanttobuy_brand2) + result.brand);
			holder.priceView.setText(getString(R.string.search_rmb_symbol) + PriceFormatter.format(result.price));
			holder.numberView.setText(result.quantity + "");
			// Button text is the startTime value placed between two string resources.
			holder.buyButton.setText(getResources().getString(R.string.search_wyyqg) + result.startTime + getResources().getString(R.string.search_wyyqg2));
			// Each bind sets a fresh listener holding this row's item, so a recycled row acts on
			// the item it now shows.
			holder.buyButton.setOnClickListener(new AlsoWantToBuyClick(this, result));
			
			return convertView;
		}
	}
}
