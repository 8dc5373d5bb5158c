/*
 * Shows a paged list of SellerInfo rows in an XListView and reloads it when the user comes back
 * from the seller search screen, or when the "attention_ischange" preference has been set. init
 * hands off to initList. On its first call, initList sets up the handler, adapter, click listener
 * and empty view, then asks CollectApi for a page with an AttentionListCallback; later calls only
 * send the request again. page, pageSize, attentions, adapter and handler live on this activity
 * and are shared with that callback and with the delayed refresh and load-more tasks. getView
 * reads attentions by position, so attentions must hold an entry for every row the adapter
 * reports.
 */
package com.weldavio.zxht.ui.info.attention;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的关注
 */
@EActivity(R.layout.infoattention_layout)
public class InfoAttentionActivity extends BaseActivity implements IXListViewListener{
	@ViewById XListView listView;
	@ViewById RelativeLayout emptyLayout;
	@ViewById ImageView searchButton;
	/**
	 * Created in initList. onRefresh and onLoadMore post to it, so they only work after initList
	 * has run.
	 */
	private Handler handler;
	AttentionAdapter adapter;
	List<SellerInfo> attentions;
	/**
	 * Set back to 1 before each full reload: the first load, a return from search and a restart
	 * after a change.
	 */
	int page = 1;
	/**
	 * Each request asks the server for 5 rows.
	 */
	int pageSize = 5;
	/**
	 * onActivityResult compares against this to recognise the result coming back from
	 * InfoSearchActivity_.
	 */
	private final int requestCode = 100; //搜索商家request
	
	@AfterViews public void init(){
		initList();
	}
	
	private void initList() {
		if (handler == null) {
			handler = new Handler();
			page = 1; //如果是第一次加载
		}
		
		// A null adapter means setup has not happened yet. That branch starts with pull-to-refresh
		// and load-more turned off. A later call only re-requests the current page.
		if (adapter == null) {
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			listView.setXListViewListener(this);
			
			adapter = new AttentionAdapter(this);
			listView.setAdapter(adapter);
			requestData();
			listView.setOnItemClickListener(itemClickListener);
			listView.setEmptyView(emptyLayout);
		}else {
			requestData();
		}
	}
	private AdapterView.OnItemClickListener itemClickListener = new AttentionItemClickListener(this);
	class AttentionAdapter extends BaseAdapter {
		final InfoAttentionActivity activity = InfoAttentionActivity.this;
		Context context;
		private LayoutInflater inflater;
		
		public AttentionAdapter(Context ctx) {
			context = ctx;
			inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// attentions is null before any data arrives and after resetList. Null gives zero
			// rows, so the list shows emptyLayout instead.
			return attentions == null ? 0 : attentions.size();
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
			AttentionHolder holder;
			// A recycled row already carries its AttentionHolder as its tag. A new row is inflated
			// and its child views are looked up once.
			if (convertView != null) {
				holder = (AttentionHolder) convertView.getTag();
			}else {
				convertView = inflater.inflate(R.layout.infoattention_item, null);
				holder = new AttentionHolder();
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.ivAvater); //头像
				holder.flagIcon = (ImageView) convertView.findViewById(R.id.tvGuoqi);  //国旗
				holder.name = (TextView) convertView.findViewById(R.id.scanseller_username); //用户名称
				holder.level = (TextView) convertView.findViewById(R.id.attention_dengji); //用户等级
				holder.country = (TextView) convertView.findViewById(R.id.tvCountry); //国家地址
				holder.rating = (TextView) convertView.findViewById(R.id.scanseller_uservaluate);//用户评分
				holder.saleText = (TextView) convertView.findViewById(R.id.scanseller_shangou); //上一次记录
				holder.timeLabel = (TextView) convertView.findViewById(R.id.infoattentitem_time); //改签到时间
				holder.timeText = (TextView) convertView.findViewById(R.id.scanseller_time); //签到时间
				holder.deleteIcon = (ImageView)convertView.findViewById(R.id.attention_delete); //删除按钮
				holder.topIcon = (ImageView)convertView.findViewById(R.id.infoattention_top);
				holder.noSaleText = (TextView) convertView.findViewById(R.id.scanseller_zanwushangou); //暂无商品
				convertView.setTag(holder);
			}
			
			// remark holds the avatar path. When it lists several paths separated by commas, only
			// the first is used, so "a.jpg,b.jpg" loads a.jpg at SIZE_TYPE_4. An empty remark, or
			// any exception while building or loading the URL, shows the image from imageUrl(null,
			// 0) instead.
			String imagesUrl = attentions.get(position).remark;
			if (!StringUtils2.isEmpty(imagesUrl)) {
				try {
					if (imagesUrl.contains(",")) {
						String customerLogo[] = imagesUrl.split(",");
						ImageLoader.displayImage(holder.avatar, ApiConfig.imageUrl(customerLogo[0], ImageConfig.SIZE_TYPE_4));
					}else {
						ImageLoader.displayImage(holder.avatar, ApiConfig.imageUrl(imagesUrl, ImageConfig.SIZE_TYPE_4));
					}
				} catch (Exception e) {
					ImageLoader.displayImage(holder.avatar, ApiConfig.imageUrl(null, 0));
				}
			}else {
				ImageLoader.displayImage(holder.avatar, ApiConfig.imageUrl(null, 0));
			}
			
			holder.name.setText(attentions.get(position).description);//用户名
			//用户等级设置
			holder.level.setText("");
			// The level and country texts are cleared before their null checks, so a recycled row
			// never keeps the previous seller's text. A non-null title is shown between
			// infoattention_leftk and infoattention_rightk.
			if (attentions.get(position).title != null) {
				holder.level.setText(getString(R.string.infoattention_leftk)+attentions.get(position).title+getString(R.string.infoattention_rightk));
			}
			//地址设置
			holder.country.setText("");
			if (attentions.get(position).imageUrl != null) {
				String adress = attentions.get(position).imageUrl;
				// Only the part before the first "-" is shown: "Canada-Toronto" shows "Canada". An
				// address without "-" shows no country text.
				if (adress.contains("-")) {
					String ads[] = adress.split("-");
					holder.country.setText(getString(R.string.goodslist_dizhi)+ads[0]);
				}
				
			}
			// The rating line shows shopId after its label, and the sale line shows startTime
			// after its label.
			holder.rating.setText(getString(R.string.infoattentitem_attent)+attentions.get(position).shopId);
			holder.saleText.setText(getString(R.string.infoattentitem_shangou)+attentions.get(position).startTime);
			// When startTime is 0, timeText becomes INVISIBLE (it keeps its space), timeLabel
			// becomes GONE, and noSaleText is shown. Any other value reverses all three.
			if (attentions.get(position).startTime == 0) {
				holder.timeText.setVisibility(View.INVISIBLE);
				holder.timeLabel.setVisibility(View.GONE);
				holder.noSaleText.setVisibility(View.VISIBLE);
			}else {
				holder.noSaleText.setVisibility(View.GONE);
				holder.timeLabel.setVisibility(View.VISIBLE);
				holder.timeText.setVisibility(View.VISIBLE);
				
				// Status 0, 1 and 2 each choose a different label string for timeText. All three
				// put brand in timeLabel.
				if (attentions.get(position).status == 0) {//待开始
					holder.timeText.setText(getString(R.string.infoattentitem_willstarttime));
					holder.timeLabel.setText(attentions.get(position).brand);
				}else if (attentions.get(position).status == 1) {
					holder.timeText.setText(getString(R.string.infoattentitem_starttime));
					holder.timeLabel.setText(attentions.get(position).brand);
				}else if (attentions.get(position).status == 2) {
					holder.timeText.setText(getString(R.string.infoattentitem_zuijintime));
					holder.timeLabel.setText(attentions.get(position).brand);
					
				}
				
			}
			//取消关注
			holder.deleteIcon.setOnClickListener(new CancelAttentionClickListener(this, position));
			// Both listeners are created on every bind, so each one carries the position that this
			// possibly recycled row now shows.
			holder.topIcon.setOnClickListener(new AttentionTopClickListener(this, position));
			return convertView;
		}
		
		class AttentionHolder {
			CircleImageView avatar;//头像
			ImageView flagIcon; //国旗
			TextView name; //用户名称
			TextView level; //用户等级 
			TextView country; //所选国家
			TextView rating; //总积分
			TextView saleText; //上一次直播
			TextView timeText; //签到时间
			TextView noSaleText; //暂无直播
			TextView timeLabel; //签到时间
			ImageView deleteIcon; //删除按钮 
			ImageView topIcon;
		} 
	
	}
	
	
	 /**
	  * Checks whether a freshly fetched batch already sits at the end of attentions. It compares
	  * the batch's first goodsId with the goodsId at index attentions.size() - skuList.size(). For
	  * example, with 10 stored rows and a batch of 5, index 5 is compared. skuList must be
	  * non-empty and attentions must be at least as long as the batch, otherwise get throws.
	  */
	 public boolean isDuplicate(List<SellerInfo> skuList) {
		long fromId = skuList.get(0).goodsId;
		int location = attentions.size() - skuList.size();
		long toId = attentions.get(location).goodsId;
		return fromId == toId;
	 }
	
	 
	 
	/**
	 * 请求网络数据
	 */
	final void requestData(){
		// Sends the current page and pageSize. The reply goes to AttentionListCallback, which is
		// given this activity.
		CollectApi.getInstance().getAttentionList(this, page, pageSize, new AttentionListCallback(this));
	}
	/**
	 * 结果成功后是否重置
	 */
	final void resetList(){
		// Nulling attentions makes getCount return 0, so the empty layout shows, and both pull
		// actions are turned off again. The adapter null check lets this run before initList has
		// created the adapter.
		attentions = null;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}
	
	//返回
	@Click(R.id.btnReturn) public void onBackClick(){
		finish();
	}
	
	//搜索
	@Click(R.id.search_btn_right) public void onSearchClick(){
		startActivityForResult(new Intent(this,InfoSearchActivity_.class), requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// this.requestCode refers to the field, because the parameter shadows it.
		// InfoSearchActivity's back button sets RESULT_OK, so leaving search that way reloads from
		// page 1.
		if (requestCode == this.requestCode && resultCode == RESULT_OK){
			page = 1;
			requestData();
	}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 关闭页面
	 */
	@Click(R.id.infoorder_goshop) public void onCloseClick(){
		finish();
	}
	
	/**
	 * 顶部下拉
	 */
	@Override
	public void onRefresh() {
		// The refresh task and the load-more task both run 1.5 s later on handler.
		handler.postDelayed(new AttentionRefreshTask(this), 1500);
	}
	/**
	 * 底部上拉
	 */
	@Override
	public void onLoadMore() {
		handler.postDelayed(new AttentionLoadMoreTask(this), 1500);
	}
	
	/**
	 * 停止刷新
	 */
	final void finishLoading(){
		// Stops both the pull-down and the pull-up indicator, whichever one was active.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	@Override
	protected void onRestart() {
		// When the flag is true, the list reloads from page 1. The flag is then cleared so the
		// next restart does not reload again.
		boolean isMyAttentionChanged = PrefsUtil.getBoolean(this.getApplicationContext(), "attention_ischange", false);
		if (isMyAttentionChanged) {
			page = 1;
			initList();
			PrefsUtil.putBoolean(getApplicationContext(), "attention_ischange", false);
		}
		super.onRestart();
	}
	
}
