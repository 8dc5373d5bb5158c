/*
 * Product detail screen for a search hit. initView builds the image pager and comment list, takes
 * and clears the item held in SearchDataHolder, and requests the product by id through AskToBuyApi
 * with GoodsDetailLoadCallback. showGoods copies a UserSummary into the text views, spec list,
 * image pages and comments. The contact, collect, favorite, share and buy handlers each check
 * login through InfoBuyerStorage first and then work from goodsInfo, returning early or sending no
 * extras when it is null.
 */
package com.weldavio.zxht.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.util.DetailViewBuilder;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.adapter.SpecAdapter;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.ShopGoodsSpecDialog;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;
import com.weldavio.zxht.ui.wantobuy.EvaluationInfo;
import com.weldavio.zxht.ui.wantobuy.UploadedPicture;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ShareHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.search_goods_detail_layout)
public class SearchGoodsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	public static final String EXTRA_PRODUCT_ID = "productId";

	// 图片滚动相关
	private List<View> pageViews;
	/**
	 * One indicator view per pager page, filled together with pageViews by DetailViewBuilder;
	 * updateIndicator highlights the one for the selected page.
	 */
	private List<View> indicatorViews;
	
	private ImagePagerAdapter pagerAdapter;
	private LayoutInflater inflater;
	
	private CommentAdapter commentAdapter;
	
	// 评论列表数据
	private List<EvaluationInfo> comments;
	
	private Dialog loadingDialog;
	
	@ViewById Button backButton;
	@ViewById Button contactButton;
	@ViewById TextView titleView;
	@ViewById ImageView collectIcon;
	@ViewById ImageView shareIcon;
	
	@ViewById Button collectButton;
	@ViewById Button favoriteButton;
	@ViewById Button reportButton;
	@ViewById Button shareButton;
	@ViewById Button buyButton;
	
	@ViewById TextView nameView;
	@ViewById TextView priceView;
	@ViewById TextView oldPriceView;
	@ViewById TextView stockView;
	@ViewById TextView brandView;
	@ViewById TextView sizeView;
	@ViewById TextView salesView;
	@ViewById TextView detailView;
	@ViewById ListView specListView;
	@ViewById ViewPager imagePager;
	@ViewById LinearLayout indicatorLayout;
	@ViewById ListView commentListView;
	
	@ViewById TextView freightView, taxView;
	@ViewById RelativeLayout commentLayout;
	/**
	 * Handed to ShareHelper in share() to receive the share outcome.
	 */
	private SocializeListeners.SnsPostListener shareListener = new ShareResultListener(this);
	/**
	 * goodsInfo is the product the action handlers act on; they return early or skip the seller
	 * extras while it is null.
	 */
	UserSummary goodsInfo;
	UserSummary cachedGoodsInfo;

	@AfterViews
	public void initView() {
		titleView.setText(R.string.search_detail);
		
		pageViews = new ArrayList<View>();
		indicatorViews = new ArrayList<View>();
		
		// Used later by CommentAdapter.getView to inflate comment rows.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		pagerAdapter = new ImagePagerAdapter();
		imagePager.setAdapter(pagerAdapter);
		// Page changes arrive in onPageSelected, which moves the highlighted indicator.
		imagePager.setOnPageChangeListener(this);
		imagePager.setCurrentItem(0);
		
		// The selected item is read and then cleared so it is not picked up again; a value that is
		// not a UserSummary is dropped.
		Object cached = SearchDataHolder.getInstance(this).getSelectedItem();
		SearchDataHolder.getInstance(this).clearSelectedItem();
		if(cached instanceof UserSummary) {
			cachedGoodsInfo = (UserSummary) cached;
		}
		
		SearchDataHolder.getInstance(this).clearSelectedItem();
		// A missing extra gives 0, and 0 means no product request is sent.
		long productId = getIntent().getLongExtra(EXTRA_PRODUCT_ID, 0);
		if(productId != 0) {
			loadGoods(productId);
		}
		
		// showGoods clears and refills comments and notifies commentAdapter, so both must exist
		// before showGoods runs.
		comments = new ArrayList<EvaluationInfo>();
		commentAdapter = new CommentAdapter();
		commentListView.setAdapter(commentAdapter);
	}

	private void loadGoods(long productId) {
		AskToBuyApi.getInstance().getOfferProductDetail(this, productId, new GoodsDetailLoadCallback(this));
	}

	/**
	 * Field mapping used here: phone is the title, version 1 shows the freight and tax views,
	 * index and gender each pick one of two suffix strings, amount is the price, pageSize 1 marks
	 * the item as collected, and wantBuyItems and wantBuyRecords feed the image pager and the
	 * comments.
	 */
	void showGoods(UserSummary goods) {
		nameView.setText(goods.phone); // 商品标题
		
		if(goods.version == 1) {
			freightView.setVisibility(View.VISIBLE);
			taxView.setVisibility(View.VISIBLE);
		}else {
			freightView.setVisibility(View.GONE);
			taxView.setVisibility(View.GONE);
		}
		
		String extInfo = "";
		if(goods.index == 0) {
			extInfo += getString(R.string.goodsdetail_noyoufei);
		}else {
			extInfo += getString(R.string.goodsdetail_youfei);
		}
		
		if(goods.gender == 0) {
			extInfo += getString(R.string.goodsdetail_nobaoshui2);
		}else {
			extInfo += getString(R.string.goodsdetail_baoshui2);
		}
		
		// Price reads symbol, then amount with two decimals, then the two suffixes; for amount
		// 12.5, index 0 and gender 1 it is the symbol, 12.50, the goodsdetail_noyoufei text and
		// the goodsdetail_baoshui2 text.
		priceView.setText(getResources().getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(goods.amount) + extInfo);
		// Only pageSize 1 gives the btn_round_heart_p icon; every other value gives
		// btn_round_heart_n.
		if(goods.pageSize == 1) {
			collectIcon.setBackgroundResource(R.drawable.btn_round_heart_p);
		}else {
			collectIcon.setBackgroundResource(R.drawable.btn_round_heart_n);
		}
		
		brandView.setText(goods.description); // 品牌
		sizeView.setText(goods.title); // 尺码
		salesView.setText(goods.endTime + "");// 销量
		
		detailView.setText(StringUtils2.getString(this, R.string.goodsdetail_detail) + goods.address); // 详情文字
		// 规格显示
		SpecAdapter specAdapter = new SpecAdapter(this, goods.shoppingItems);
		specListView.setAdapter(specAdapter);
		// The spec list is kept from taking focus, and its touches go to ConsumeTouchListener.
		specListView.setFocusable(false);
		specListView.setFocusableInTouchMode(false);
		specListView.setOnTouchListener(new ConsumeTouchListener(this));
		
		// 滚动图片显示
		if(goods.wantBuyItems.size() > 0) {
			indicatorLayout.setVisibility(View.VISIBLE);
			List<String> images = new ArrayList<String>();
			for (UploadedPicture picture : goods.wantBuyItems) {
				images.add(picture.url);
			}
			DetailViewBuilder.buildImages(this, indicatorLayout, pageViews, indicatorViews, images);
		}else {
			DetailViewBuilder.buildDefaultImages(this, indicatorLayout, pageViews, indicatorViews);
			indicatorLayout.setVisibility(View.INVISIBLE);
		}
		
		//刷新
		pagerAdapter.notifyDataSetChanged();
		// Set after the pager adapter is told about the rebuilt pageViews, so display starts from
		// the first image.
		imagePager.setCurrentItem(0);
		// With no records the comment area and the previously shown comments are left as they
		// were.
		if(goods.wantBuyRecords.size() > 0) {
			commentLayout.setVisibility(View.VISIBLE);
			
			comments.clear();
			comments.addAll(goods.wantBuyRecords);
			
			commentAdapter.notifyDataSetChanged();
		}
	}

	@Click(R.id.detail_back_button)
	public void onBackClick() {
		finish();
	}

	@Click(R.id.contact_button)
	public void onContactClick() {
		// Seller id comes from duration as text, name from url and icon from code; with no
		// goodsInfo the chat screen still opens, just without these extras.
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			Intent intent = new Intent(this, MsgContactActivity_.class);
			if(goodsInfo != null) {
				intent.putExtra("key_seller_id", goodsInfo.duration + "");
				intent.putExtra("key_seller_name", goodsInfo.url);
				intent.putExtra("key_seller_icon", goodsInfo.code);
			}
			startActivity(intent);
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}

	@Click(R.id.collect_button)
	public void onCollectClick() {
		if (InfoBuyerStorage.getInstance(getApplicationContext())
				.isLoggedIn()) {
			if (goodsInfo == null) {
				return;
			}
			// createdAt serves as the product id and 1 is passed as the product type to
			// CollectApi; pageSize 0 means not yet collected, so it adds, and any other value
			// removes.
			long productId = goodsInfo.createdAt;
			
			if(goodsInfo.pageSize == 0) {
				collect(productId, 1);
			}else {
				cancelCollect(productId, 1);
			}
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}

	@Click(R.id.share_button)
	public void onShareClick() {
		share();
	}

	private void share() {
		if (!InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			new LoginPrompt().showPrompt(this);
			return;
		}
		if (goodsInfo == null) {
			return;
		}
		List<UploadedPicture> pictures = goodsInfo.wantBuyItems;
		if (pictures != null && pictures.size() > 0) {
			// The share uses the title (phone) and the first picture's url as the image, or null
			// when there are no pictures.
			ShareHelper.showWithContent(this, goodsInfo.phone,
					(pictures.get(0)).url, shareListener);
		} else {
			ShareHelper.showWithContent(this, goodsInfo.phone, null,
					shareListener);
		}
	}

	@Click(R.id.contact_button2)
	public void onContactClick2() {
		// Same steps as onContactClick, for the second contact button.
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			Intent intent = new Intent(this, MsgContactActivity_.class);
			if(goodsInfo != null) {
				intent.putExtra("key_seller_id", goodsInfo.duration + "");
				intent.putExtra("key_seller_name", goodsInfo.url);
				intent.putExtra("key_seller_icon", goodsInfo.code);
			}
			startActivity(intent);
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}

	@Click(R.id.share_button2)
	public void onShareClick2() {
		share();
	}

	@Click(R.id.favorite_button)
	public void onFavoriteClick() {
		// Same toggle as onCollectClick, for the favorite button.
		if (InfoBuyerStorage.getInstance(getApplicationContext())
				.isLoggedIn()) {
			if (goodsInfo == null) {
				return;
			}
			long productId = goodsInfo.createdAt;
			if(goodsInfo.pageSize == 0) {
				collect(productId, 1);
			}else {
				cancelCollect(productId, 1);
			}
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}

	@Click(R.id.buy_button)
	public void onBuyClick() {
		if (!InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			new LoginPrompt().showPrompt(this);
			return;
		}
		if (goodsInfo == null) {
			return;
		}
		Logger.verbose("myTest", "====" + goodsInfo.shoppingItems);
		// The spec dialog gets the spec items, the product id from createdAt, the price from
		// amount and the endTime value, with fixed 2, 0L and 0L for its remaining arguments.
		new ShopGoodsSpecDialog(SearchGoodsDetailActivity.this, goodsInfo.shoppingItems, goodsInfo.createdAt, goodsInfo.amount, goodsInfo.endTime, 2, 0L, 0L).show();
	}
	
	// 图片滚动相关方法
	
	@Override
	public void onPageScrollStateChanged(int position) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
	}
	
	/**
	 * With three indicators and position 1, index 1 gets ic_next_p and indexes 0 and 2 get
	 * ic_next_n; a position past the end leaves every indicator on ic_next_n.
	 */
	private void updateIndicator(int position) {
		for(int i = 0; i < indicatorViews.size(); i ++) {
			if(i == position) {
				indicatorViews.get(i).setBackgroundResource(R.drawable.ic_next_p);
			}else {
				indicatorViews.get(i).setBackgroundResource(R.drawable.ic_next_n);
			}
		}
	}
	
	/**
	 * Serves the views in pageViews as pager pages, with each page's view used as its own key
	 * object.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return pageViews.size();
		}
		
		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// This is the PagerAdapter default, POSITION_UNCHANGED, so pages already shown are
			// kept when notifyDataSetChanged runs.
			return super.getItemPosition(object);
		}
		
		/**
		 * Adds the page's view to the pager at index 0 and returns that same view, which
		 * isViewFromObject then matches by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		
		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores what it is given.
			return null;
		}
		
		@Override
		public void startUpdate(View container) {
		}
		
		@Override
		public void finishUpdate(View container) {
		}
		
		/**
		 * For an index inside pageViews the modulo leaves it unchanged, so the view for that page
		 * is removed.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position % pageViews.size()));
		}
		
	}
	
	/**
	 * Rows come from comments; getItem and getItemId return null and 0, so callers cannot look
	 * items up through the adapter.
	 */
	private class CommentAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return comments.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			CommentViewHolder holder;
			// Recycled rows reuse the holder stored in the view tag; new rows are inflated and
			// their child views looked up once.
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.no_flashing_goods_detail_item, null);
				
				holder = new CommentViewHolder();
				
				holder.headView = (ImageView) convertView.findViewById(R.id.iv_head);
				holder.vipView = (ImageView) convertView.findViewById(R.id.iv_vip);
				holder.buyerNameView = (TextView) convertView.findViewById(R.id.tvBuyerName);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.contentView = (TextView) convertView.findViewById(R.id.content);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_goods);
				
				convertView.setTag(holder);
			}else {
				holder = (CommentViewHolder) convertView.getTag();
			}
			
			EvaluationInfo comment = comments.get(position);
			holder.buyerNameView.setText(comment.nick);
			// comment.createdTime is read as epoch milliseconds and shown as a date in the device's
			// time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			holder.timeView.setText(format.format(new Date(comment.createdTime)));
			holder.contentView.setText(comment.content);
			holder.ratingBar.setProgress(comment.productDescriberLevel);
			
			ImageLoader.displayImage(holder.headView, ApiConfig.imageUrl(comment.logo, ImageConfig.SIZE_TYPE_4));
			ImageLoader.displayImage(holder.vipView, ApiConfig.imageUrl(comment.logoImg, 0));
			
			return convertView;
		}
	}
	
	private class CommentViewHolder {
		ImageView headView;
		ImageView vipView;
		TextView buyerNameView;
		TextView timeView;
		TextView contentView;
		RatingBar ratingBar;
	}
	
	private void cancelCollect(long productId, int productType) {
		// The removal result goes to FavoriteCancelCallback; the add path in collect uses
		// FavoriteAddCallback.
		CollectApi.getInstance().deleteCollection(this, productId, productType, new FavoriteCancelCallback(this));
	}

	private void collect(long productId, int productType) {
		CollectApi.getInstance().addCollection(this, productId, productType, new FavoriteAddCallback(this));
	}
}
