/*
 * Seller search screen. The text in searchInput is sent, together with page and a page size of 8,
 * to CollectApi.getSellerList. SearchResultCallback receives the reply and fills results, and
 * SearchAdapter renders each CacheEntry in results as a row. init sets the list up once and loads
 * with whatever text the field already holds. The back button sets RESULT_OK before finishing,
 * which InfoAttentionActivity takes as its cue to reload from page 1. Pull-to-refresh and
 * load-more go through tasks posted with a delay on handler.
 */
package com.weldavio.zxht.ui.info.attention;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的关注搜索界面
 */
@EActivity(R.layout.infosearch_seller_layout)
public class InfoSearchActivity extends BaseActivity implements IXListViewListener{
	@ViewById ImageView clearButton;
	@ViewById XListView listView;
	@ViewById EditText searchInput;
	@ViewById ImageView emptyView;
	
	private Handler handler;
	int page = 1;
	/**
	 * 8 rows per request here, compared with 5 on the attention list.
	 */
	private final int pageSize = 8;
	SearchAdapter adapter;
	/**
	 * Starts as an empty list, but resetList sets it to null, so any code that reads it must allow
	 * for null, as getCount does.
	 */
	List<CacheEntry> results = new ArrayList<CacheEntry>();
	public static String searchContentKey = "search_content";
	@AfterViews public void init(){
		// All setup is nested under this check. Once handler exists, later calls do nothing, and
		// the inner else only runs if an adapter exists while handler does not.
		if (handler == null) {
			handler = new Handler();
			page = 1;
			if (adapter == null) {
				listView.setPullLoadEnable(false);
				listView.setPullRefreshEnable(false);
				listView.setXListViewListener(this);
				
				adapter = new SearchAdapter();
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(itemClickListener);
				searchInput.addTextChangedListener(textWatcher);
				searchInput.setHint(getString(R.string.infosearch_shurutishi));
				// The first load uses the field's current text, which is usually empty at this
				// point.
				loadData();
				listView.setEmptyView(emptyView);
				searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
			}else {
				loadData();
			}
		}
		
	}
	
	@Click(R.id.search_clear) public void onClearClick(){
		searchInput.setText("");
	}

	//返回
	@Click(R.id.search_btn_left) public void onBackClick(){
		// RESULT_OK is what tells InfoAttentionActivity to reload its list.
		setResult(RESULT_OK);
		finish();
	}
	
	//搜索
	@Click(R.id.search_btn_right) public void onSearchClick(){
		// TextUtils.isEmpty only rejects an empty field, so a query made of spaces is still sent.
		// Each new search starts again from page 1.
		if (!TextUtils.isEmpty(searchInput.getText())) {
			page = 1;
			loadData();
		}else {
			ToastUtil.showToast(this, R.string.search_qsrssnr);
		}
	}	
	
	final void loadData(){
		CollectApi.getInstance().getSellerList(this, searchInput.getText().toString(), page, pageSize, new SearchResultCallback(this));
	}
	
	/**
	 * 判断数据是否重复
	 * 
	 */
	public boolean isDuplicate(List<CacheEntry> attentions){
		// Same idea as InfoAttentionActivity.isDuplicate, but on recordId. With 16 results and a
		// batch of 8, results[8] is compared with the batch's first entry. The batch must be
		// non-empty and results must be at least as long, otherwise get throws.
		long fromId = attentions.get(0).recordId;
		int location = results.size() - attentions.size();
		long toId = results.get(location).recordId;
		return fromId == toId;
	}
	/**
	 * 结果成功后是否重置
	 */
	final void resetList(){
		// adapter is used here without a null check, so this must only be called after init has
		// created it.
		results = null;
		adapter.notifyDataSetChanged();
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	/**
	 * 顶部下拉
	 */
	@Override
	public void onRefresh() {
		// Both tasks wait 1.5 s on handler, which init creates.
		handler.postDelayed(new SearchRefreshTask(this), 1500);
	}
	/**
	 * 底部上拉
	 */
	@Override
	public void onLoadMore() {
		handler.postDelayed(new SearchLoadMoreTask(this), 1500);
	}
	
	/**
	 * 停止刷新
	 */
	final void finishLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);
	
	class SearchAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		
		
		public SearchAdapter() {
			// Calls the enclosing activity's getSystemService, since this is an inner class.
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return results == null ? 0 : results.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
			SearchHolder holder;
			// A recycled row reuses the SearchHolder stored in its tag, so child views are only
			// looked up once per inflated row.
			if (convertView != null) {
				holder = (SearchHolder) convertView.getTag();
			}else {
				convertView = inflater.inflate(R.layout.infosearch_item, null);
				holder = new SearchHolder();
				holder.avatar = (CircleImageView)convertView.findViewById(R.id.ivAvater); //头像
				holder.name = (TextView)convertView.findViewById(R.id.scanseller_username); //用户名称
				holder.level = (TextView) convertView.findViewById(R.id.attention_dengji); //用户等级
				holder.country = (TextView) convertView.findViewById(R.id.tvCountry); //国家地址
				holder.rating = (TextView) convertView.findViewById(R.id.scanseller_uservaluate);//用户评分
				holder.saleText = (TextView) convertView.findViewById(R.id.scanseller_shangou); //上一次记录
				holder.timeLabel = (TextView) convertView.findViewById(R.id.infoattentitem_time); //改签到时间
				holder.timeValue = (TextView) convertView.findViewById(R.id.scanseller_time); //签到时间
				holder.noSaleText = (TextView) convertView.findViewById(R.id.scanseller_zanwushangou); //暂无商品
				convertView.setTag(holder);
			}
			
			
			// value holds the avatar path and, unlike on the attention list, is used whole without
			// splitting on commas. A null or "" value shows the image from imageUrl(null, 0).
			String imagesUrl = results.get(position).value;
			if (imagesUrl != null && !imagesUrl.equals("")) {
				ImageLoader.displayImage(holder.avatar, ApiConfig.imageUrl(imagesUrl, ImageConfig.SIZE_TYPE_4));
			}else {
				ImageLoader.displayImage(holder.avatar, ApiConfig.imageUrl(null, 0));
			}
			
			holder.name.setText(results.get(position).key);//用户名
			//用户等级设置
			if (results.get(position).etag != null) {
				holder.level.setText(getString(R.string.infoattention_leftk)+results.get(position).etag+getString(R.string.infoattention_rightk));
			}else {
				holder.level.setText("");
			}
			//地址设置
				holder.country.setText(getString(R.string.goodslist_dizhi)+results.get(position).path);
			holder.rating.setText(getString(R.string.infoattentitem_attent)+results.get(position).version);
			holder.saleText.setText(getString(R.string.infoattentitem_shangou)+results.get(position).fetchedAt);
			// When fetchedAt is 0, the time pair is hidden and noSaleText is shown. Otherwise
			// timeValue always shows infoattentitem_zuijintime and timeLabel shows encoding;
			// unlike the attention list, there is no choice by status.
			if (results.get(position).fetchedAt == 0) {
				holder.timeValue.setVisibility(View.INVISIBLE);
				holder.timeLabel.setVisibility(View.GONE);
				holder.noSaleText.setVisibility(View.VISIBLE);
			}else {
				holder.noSaleText.setVisibility(View.GONE);
				holder.timeLabel.setVisibility(View.VISIBLE);
				holder.timeValue.setVisibility(View.VISIBLE);
				holder.timeValue.setText(getString(R.string.infoattentitem_zuijintime));
				holder.timeLabel.setText(results.get(position).encoding);
			}
			return convertView;
		}
		
		class SearchHolder {
			CircleImageView avatar;//头像
			TextView name; //用户名称
			TextView level; //用户等级 
			TextView country; //所选国家
			TextView rating; //总积分
			TextView saleText; //上一次直播
			TextView timeValue; //签到时间
			TextView noSaleText; //暂无直播
			TextView timeLabel; //签到时间
		} 
	
	}
}
