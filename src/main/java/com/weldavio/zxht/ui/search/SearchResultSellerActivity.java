/*
 * Shows search results as a pull-to-refresh list of product rows built from UserSummary entries.
 * initViews runs once the views are bound. It fills goodsList with the seller goods and then the
 * buyer goods from SearchDataHolder, clears that holder and attaches GoodsListAdapter.
 * Pull-to-refresh and load-more each post a task to handler with a 2000 ms delay.
 * loadSearchResults queries SearchApi with keyword, pageNum and pageSize, and finishRefreshing
 * stops both list indicators. Buy, favorite and item clicks go to helper classes that hold this
 * activity, and addCollect and removeCollect forward favorite changes to CollectApi.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.adapter.SpecAdapter;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.ImportOptionsDialog;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.ui.wantobuy.WanttobuyLauncher;
import com.weldavio.zxht.widget.NoScrollListView;
import com.weldavio.zxht.widget.timer.TimerTextView;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;

/**
 * 搜索 商品列表
 */
@org.androidannotations.annotations.EActivity(R.layout.searchresult_seller_layout)
public class SearchResultSellerActivity extends BaseActivity implements IXListViewListener{
	@org.androidannotations.annotations.ViewById
	TextView titleView;
	@org.androidannotations.annotations.ViewById
	XListView listView;
	/**
	 * Assigned in initViews before the adapter is attached, so it is ready when getView inflates
	 * new rows.
	 */
	private LayoutInflater inflater;
	GoodsListAdapter adapter;
	private Handler handler;
	/**
	 * Page number that loadSearchResults sends to SearchApi; it starts at 1.
	 */
	int pageNum = 1;
	/**
	 * Each request asks for 5 items per page.
	 */
	private final int pageSize = 5, firstPage = 1;
	private String keyword;
	/**
	 * Backs GoodsListAdapter: row positions index directly into this list, with seller entries
	 * first and buyer entries after them.
	 */
	List<UserSummary> goodsList = new ArrayList<UserSummary>();
	
	@org.androidannotations.annotations.Click(R.id.titlebar_return_button)
	public void onBackClick() {
		finish();
	}
	@org.androidannotations.annotations.Click(R.id.sellerdetail_shop_photo_iv)
	public void openImportDialog(){
		new ImportOptionsDialog().showImportDialog(this);
	}	
	/**
	 * Runs after the annotated views are bound, so titleView and listView are non-null here.
	 */
	@AfterViews public void initViews(){
		titleView.setText(R.string.search_result);	
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both pull gestures are enabled and routed to onRefresh and onLoadMore in this class.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);	
		// 得到Search结果
		goodsList.clear();
		// Seller goods are appended before buyer goods, so buyer rows always follow seller rows.
		goodsList.addAll(SearchDataHolder.getInstance(getApplicationContext()).getSellerGoods());
		goodsList.addAll(SearchDataHolder.getInstance(getApplicationContext()).getBuyerGoods());
		// Called only after both getters have been copied into goodsList, so this list keeps its
		// entries whatever clearAll discards.
		SearchDataHolder.getInstance(getApplicationContext()).clearAll();
		adapter = new GoodsListAdapter();
		listView.setAdapter(adapter);
		// itemClickListener is already set at this point, because field initializers run before
		// initViews.
		listView.setOnItemClickListener(itemClickListener);
		// keyword is null if the intent lacks the extra; loadSearchResults then sends no request.
		keyword = getIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
		// handler is created only here, so onRefresh and onLoadMore depend on initViews having run
		// first; it posts to the looper of the thread that runs initViews.
		handler = new Handler();
	}
	
	@Override
	public void onRefresh() {
		// Runs a SellerRefreshTask holding this activity after a 2000 ms delay rather than at
		// once.
		handler.postDelayed(new SellerRefreshTask(this), 2000);
	}

	final void loadSearchResults() {
		// Requests nothing when keyword is null or empty; otherwise it fetches page pageNum of
		// pageSize items and hands the reply to SellerSearchCallback.
		if(!TextUtils.isEmpty(keyword))
			SearchApi.getInstance().getAllProducts(this, keyword, pageNum, pageSize, new SellerSearchCallback(this));
	}
	
	@Override
	public void onLoadMore() {
		// Runs a SellerLoadMoreTask holding this activity after a 2000 ms delay.
		handler.postDelayed(new SellerLoadMoreTask(this), 2000);
	}

	/**
	 * Stops both the refresh and the load-more indicators, whichever was active, and labels the
	 * last refresh time "刚刚".
	 */
	final void finishRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	// adapter
	class GoodsListAdapter extends BaseListAdapter{
		final SearchResultSellerActivity activity = SearchResultSellerActivity.this;

		@Override
		public int getCount() {
			// getItem and getItemId return fixed values, so rows are read by position straight
			// from goodsList.
			return goodsList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			GoodsItemViewHolder holder = null;
			// A recycled row already carries its holder in its tag; a new row is inflated, and its
			// child views are looked up once and stored in the tag.
			if (null != convertView) {
				holder = (GoodsItemViewHolder) convertView.getTag(); 
			} else {
				// Inflated without a parent, which is why the InflateParams lint warning is
				// suppressed on this method.
				convertView = inflater.inflate(R.layout.searchresult_seller_item, null);
				holder = new GoodsItemViewHolder();
				holder.shopImage = (ImageView) convertView
						.findViewById(R.id.ivShop);
				holder.goodsName = (TextView) convertView
						.findViewById(R.id.tvGoodsName);
				holder.descText = (TextView) convertView.findViewById(R.id.tvDesc);
				holder.priceText = (TextView) convertView.findViewById(R.id.gooditem_jiage);
				holder.depositText = (TextView) convertView.findViewById(R.id.gooditem_dingjin);
				holder.depositNumText = (TextView) convertView.findViewById(R.id.gooditem_dingjinnum);
				holder.collectIcon = (ImageView) convertView.findViewById(R.id.gooditem_shouchang);
				holder.numberText = (TextView) convertView.findViewById(R.id.gooditem_number);
				holder.buyButton = (TextView) convertView.findViewById(R.id.scanbuy_btn);
				holder.liveText = (TextView) convertView.findViewById(R.id.infocollect_live);
				holder.tagText = (TextView) convertView.findViewById(R.id.shop_goods_tag);
				holder.timeText = (TimerTextView) convertView.findViewById(R.id.tv_time);
				holder.shippingText = (TextView) convertView.findViewById(R.id.goodsdetail_youfei);
				holder.taxText = (TextView) convertView.findViewById(R.id.goodsdetail_baoshui);
				holder.refundText = (TextView) convertView.findViewById(R.id.goodsdetail_tuiding);
				holder.specList = (NoScrollListView) convertView.findViewById(R.id.lvSpec);
				holder.serviceText = (TextView) convertView.findViewById(R.id.tv_goods_service);
				holder.serviceTipsText = (TextView) convertView.findViewById(R.id.tv_goods_service_tips);
				convertView.setTag(holder);
			}
			UserSummary entity = goodsList.get(position);
			
			// Visibilities are reset on every bind. An age 2 row hides these views, and a recycled
			// row would otherwise keep them hidden when it is reused for an age 1 row.
			holder.liveText.setVisibility(View.VISIBLE);
			holder.tagText.setVisibility(View.VISIBLE);
			holder.timeText.setVisibility(View.VISIBLE);
			holder.depositText.setVisibility(View.VISIBLE);
			holder.depositNumText.setVisibility(View.VISIBLE);
			// age selects the row style. 1 hides only the tag; 2 hides the live label, the timer
			// and the deposit views. Any other value gets only the visibility reset and the click
			// listeners.
			if(entity.age == 1){
				holder.tagText.setVisibility(View.GONE);
				// The first entry of tags is used as the image; an empty tags list passes null to
				// displayImage.
				if(entity.tags.size()>0){
					displayImage(entity.tags.get(0),holder.shopImage);
				}else{
					displayImage(null,holder.shopImage);
				}
				// version 1 shows both service labels; any other value hides them.
				if(entity.version == 1){
					holder.serviceText.setVisibility(View.VISIBLE);
					holder.serviceTipsText.setVisibility(View.VISIBLE);
				}else{
					holder.serviceText.setVisibility(View.GONE);
					holder.serviceTipsText.setVisibility(View.GONE);
				}
				holder.goodsName.setText(entity.phone);
				holder.descText.setText(entity.address);
				holder.numberText.setText(""+entity.endTime); //商品数量
				holder.depositNumText.setText(getResources().getString(R.string.search_rmb_symbol)+PriceFormatter.format(entity.rate)); //保证金人民币
				//规格
				if(entity.status == 1){
					// A new SpecAdapter over shoppingItems is built on each bind when status is 1.
					// The nested list is made non-focusable so it does not take focus from the row
					// and block the outer list's item clicks.
					SpecAdapter adapter = new SpecAdapter(SearchResultSellerActivity.this, entity.shoppingItems);
					holder.specList.setAdapter(adapter);
					holder.specList.setFocusable(false);
					holder.specList.setVisibility(View.VISIBLE);
				}else{
					holder.specList.setVisibility(View.GONE);
				}
				//收藏
				if(entity.pageSize == 1){
					// pageSize 1 shows btn_round_heart_p; any other value shows btn_round_heart_n.
					holder.collectIcon.setImageResource(R.drawable.btn_round_heart_p);
				}else{
					holder.collectIcon.setImageResource(R.drawable.btn_round_heart_n);
				}
				// Three suffixes follow the price. index, gender and type each pick the "no"
				// string when 0 and the other string for any other value. For example, index 0,
				// gender 1 and type 0 give symbol, amount, goodsdetail_noyoufei,
				// goodsdetail_baoshui, goodsdetail_notuiding.
				String shuoming = "";  // 商品包邮 包税 退订
				if(entity.index == 0){
					shuoming += getString(R.string.goodsdetail_noyoufei);
				}else{
					shuoming += getString(R.string.goodsdetail_youfei);
				}
				if(entity.gender == 0){
					shuoming += getString(R.string.goodsdetail_nobaoshui);
				}else{
					shuoming += getString(R.string.goodsdetail_baoshui);
				}
				
				if(entity.type == 0){
					shuoming += getString(R.string.goodsdetail_notuiding);
				}else{
					shuoming += getString(R.string.goodsdetail_tuiding);
				}				 
				holder.priceText.setText(getResources().getString(R.string.search_rmb_symbol)+PriceFormatter.format(entity.amount) + shuoming);
				// 商品销售时间
				holder.timeText.setTime(entity.timestamp,getString(R.string.goodslist_sy),TimerTextView.LEFT,position);
				// The timer gets timestamp, the goodslist_sy label, LEFT and the row position,
				// plus the home_time_over string for setTimeOver.
				holder.timeText.setTimeOver(getString(R.string.home_time_over));
			}else if(entity.age == 2){
				holder.liveText.setVisibility(View.GONE);
				// The timer is made INVISIBLE rather than GONE, so it keeps its space in the
				// layout while the deposit views collapse.
				holder.timeText.setVisibility(View.INVISIBLE);
				holder.depositText.setVisibility(View.GONE);
				holder.depositNumText.setVisibility(View.GONE);
				if(entity.tags.size()>0){
					displayImage(entity.tags.get(0),holder.shopImage);
				}else{
					displayImage(null,holder.shopImage);
				}
				if(entity.version == 1){
					holder.serviceText.setVisibility(View.VISIBLE);
					holder.serviceTipsText.setVisibility(View.VISIBLE);
				}else{
					holder.serviceText.setVisibility(View.GONE);
					holder.serviceTipsText.setVisibility(View.GONE);
				}
				holder.goodsName.setText(entity.phone);
				holder.descText.setText(entity.address);
				holder.numberText.setText(""+entity.endTime);
				// age 2 rows always use the goodsdetail_youfei and goodsdetail_baoshui2 suffixes
				// instead of choosing by index, gender and type.
				holder.priceText.setText(getString(R.string.search_rmb_symbol)+PriceFormatter.format(entity.amount)
						+getString(R.string.goodsdetail_youfei)+getString(R.string.goodsdetail_baoshui2));
				//规格
				if(entity.status == 1){
					SpecAdapter adapter = new SpecAdapter(SearchResultSellerActivity.this, entity.shoppingItems);
					holder.specList.setAdapter(adapter);
					holder.specList.setFocusable(false);
					holder.specList.setVisibility(View.VISIBLE);
				}else{
					holder.specList.setVisibility(View.GONE);
				}
				//收藏
				if(entity.pageSize == 1){
					holder.collectIcon.setImageResource(R.drawable.btn_round_heart_p);
				}else{
					holder.collectIcon.setImageResource(R.drawable.btn_round_heart_n);
				}
			}
			//购买
			holder.buyButton.setOnClickListener(new SellerItemDialogClick(this, position));
			//收藏
			holder.collectIcon.setOnClickListener(new SellerFavoriteClick(this, entity));
			// The buy and favorite listeners set just above are replaced on every bind, so a
			// recycled row acts on its current position and entity.
			return convertView;
		}
		
	}
	
	// list item view holder
	private static class GoodsItemViewHolder {
		/**
		 * Child views of one row, looked up once when the row is inflated and kept in the row's
		 * tag.
		 */
		public ImageView shopImage;
		public TextView goodsName, descText, priceText, spareText;
		public TextView numberText, shippingText, taxText, refundText;
		public NoScrollListView specList;
		public ImageView collectIcon;
		public TextView liveText,buyButton,tagText,depositText,depositNumText,serviceText,serviceTipsText;
		public TimerTextView timeText;
	}
	
	/**
	 * Passes entityId and state to CollectApi.deleteCollection; the row view and the entity go to
	 * SellerUnfavoriteCallback, which receives the reply.
	 */
	final void removeCollect(final UserSummary entity, final View convertView,
			final long entityId, final int state) {
		CollectApi.getInstance().deleteCollection(
				SearchResultSellerActivity.this,entityId, state,
				new SellerUnfavoriteCallback(this, convertView, entity));

	}

	/**
	 * Passes entityId and state to CollectApi.addCollection; the row view and the entity go to
	 * SellerFavoriteCallback for the reply.
	 */
	final void addCollect(final UserSummary entity, final View convertView,
			final long entityId, final int state) {
		CollectApi.getInstance().addCollection(
				SearchResultSellerActivity.this, entityId,state,
				new SellerFavoriteCallback(this, convertView, entity));
	}
	
	// ListView item点击事件
	private AdapterView.OnItemClickListener itemClickListener = new SellerItemClick(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies are handled; request code 0 carries a scanned code in the
		// "result" extra.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0: // 二维码
				Bundle bundle = data.getExtras();
				String scanResult = bundle.getString("result");
				// An empty or missing scan result shows scan_fail and stops; otherwise the text is
				// passed to WanttobuyLauncher.startNewWanttobuy.
				if(TextUtils.isEmpty(scanResult)){
					ToastUtil.showToast(this, R.string.scan_fail);
					return;
				}
				WanttobuyLauncher.getInstance().startNewWanttobuy(this, scanResult);					
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void onRestart() {
		// Rebinds every visible row from goodsList when the activity comes back, before the
		// superclass restart logic runs.
		adapter.notifyDataSetChanged();
		super.onRestart();
	}
}
