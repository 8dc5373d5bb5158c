/*
 * Shows one seller's quoted product for a want-to-buy request. init reads the product ID, quote
 * price, time left, request ID and count from the launching Intent, and a non-zero product ID
 * starts an AskToBuyApi load whose listener is given this activity. showProduct fills the text
 * fields, the countdown, the attribute list and the image pager from a UserSummary, but the shown
 * price always comes from the Intent. The messaging, collecting, sharing and bidding handlers read
 * the product field, and several check login through InfoBuyerStorage first. The pager and its
 * dots share the pageViews and dotViews lists, which DetailViewBuilder fills and updateDots
 * restyles as pages change.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ShareHelper;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.adapter.SpecAdapter;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.ShopGoodsSpecDialog;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;
import com.weldavio.zxht.util.DetailViewBuilder;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 商家报价 - 查看商品详情
 */
@EActivity(R.layout.wanttobuy_seller_price_detail_layout)
public class SellerPriceDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	
	/** 商品 ID */
	public static final String EXTRA_PRODUCT_ID = "productId";
	
	/** 结束时间 */
	public static final String EXTRA_TIME_OUT = "time_out";
	
	/** 卖家报价 */
	public static final String EXTRA_FIX_PRICE = "fix_price";
	
	/**
	 * Intent key for the want-to-buy request ID, read into askToBuyId and handed to the spec
	 * dialog when bidding.
	 */
	public static final String EXTRA_ASK_TO_BUY_ID = "asktobuyid";
	
	/**
	 * Intent key for a count read as a long into count, which is also handed to the spec dialog.
	 */
	public static final String EXTRA_COUNT = "count";
	
	@ViewById TextView vipTag;
	@ViewById ViewPager imagePager;
	@ViewById LinearLayout imageContainer; // 图片容器
	
	
	/**
	 * Product read by the click handlers; each of them returns early, or opens the contact screen
	 * without seller extras, while it is null.
	 */
	UserSummary product;
	
	/** 收藏状态 */
	private int collectState;
	
	/** 当前收藏的目标资源 ID */
	private long targetId;
	
	/** 操作类型 */
	private int actionType;
	
	/** 距离结束时间 */
	private long timeOut;
	
	/**
	 * pageViews sets the pager adapter's page count and dotViews holds the indicator dots; both
	 * are created empty in init and filled by DetailViewBuilder in showProduct.
	 */
	private List<View> pageViews; // 左右滑动的图片View
	private List<View> dotViews; // 底部小点View
	private PricePageAdapter pagerAdapter; // 轮换图片的adapter
	private double fixPrice; // 报价
	private long askToBuyId;
	
	@ViewById Button sendMessageButton; // 发送信息
	@ViewById Button shareButton; // 分享
	@ViewById TextView titleText; // 标题
	@ViewById ImageView favoriteIcon; // 喜欢
	@ViewById ImageView moreIcon;
	@ViewById Button collectButton;
	@ViewById Button bidButton; // 报价
	@ViewById Button buyButton; // 购买的按钮
	@ViewById Button cartButton; // 放到购物车的按钮
	@ViewById Button backButton; 
	@ViewById TextView productNameText;
	@ViewById TextView priceText;
	@ViewById TextView shippingText;
	@ViewById TextView taxText;
	
	/** 商品品牌 */
	@ViewById TextView brandText;
	
	/** 商品型号 */
	@ViewById TextView modelText;
	
	/** 商品数量 */
	@ViewById TextView quantityText;
	
	/** 商品详情 */
	@ViewById TextView countText;
	
	/** 商品剩余时间 */
	@ViewById TimerTextView countdownTimer;
	
	/** 商品属性 */
	@ViewById ListView attributeList;
	
	@ViewById TextView stockLabel;
	
	/**
	 * Defaults to 0 and is replaced from EXTRA_COUNT in init; it is only used as the last argument
	 * of the spec dialog.
	 */
	private long count = 0;
	
	Handler handler = new SellerPriceDetailHandler(this);
	
	/**
	 * The empty pager and its adapter are set up before the extras are read, so the adapter
	 * already exists when showProduct calls notifyDataSetChanged. Missing extras fall back to 0,
	 * and a product ID of 0 skips the load, leaving the fields unfilled.
	 */
	@AfterViews
	public void init(){
		titleText.setText(R.string.wanttobuy_maijiabaojiaxiangqing);
	
		// ========== ViewPager
		pageViews = new ArrayList<View>();
		dotViews = new ArrayList<View>();
		pagerAdapter = new PricePageAdapter();
		imagePager.setAdapter(pagerAdapter);
		imagePager.setOnPageChangeListener(SellerPriceDetailActivity.this);
		imagePager.setCurrentItem(0);
		
		Intent intent = getIntent();
		long productId = intent.getLongExtra(EXTRA_PRODUCT_ID, 0);
		timeOut = intent.getLongExtra(EXTRA_TIME_OUT, 0);
		fixPrice = intent.getDoubleExtra(EXTRA_FIX_PRICE, 0);
		askToBuyId = intent.getLongExtra(EXTRA_ASK_TO_BUY_ID, 0);
		count = intent.getLongExtra(EXTRA_COUNT, 0);
		if(productId != 0){
			loadProduct(productId);
		}
	}
	
	private void loadProduct(long productId) {
		AskToBuyApi.getInstance().getOfferProductDetail(this, productId, new SellerPriceDetailLoadListener(this));
	}
	
	/**
	 * Fields of product map to views as they stand: version 1 shows the stock label and VIP tag,
	 * phone fills the name, index 0 picks the no-postage text, gender 0 the not-bonded text,
	 * pageSize 1 the filled heart, endTime the quantity, and address follows the detail prefix.
	 */
	void showProduct(UserSummary product) {
		if (product.version == 1) {
			stockLabel.setVisibility(View.VISIBLE);
			vipTag.setVisibility(View.VISIBLE);
		} else {
			stockLabel.setVisibility(View.GONE);
			vipTag.setVisibility(View.GONE);
		}
		
		productNameText.setText(product.phone);
		// The price comes from fixPrice rather than the product and is formatted to two decimals:
		// 12.5 shows as the currency symbol then 12.50, and a missing extra gives 0.00.
		priceText.setText(getResources().getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(fixPrice));
		if ( product.index == 0 ) {
			shippingText.setText(getString(R.string.goodsdetail_noyoufei));
		} else {
			shippingText.setText(getString(R.string.goodsdetail_youfei));
		}
		if ( product.gender == 0 ) {
			taxText.setText(getString(R.string.goodsdetail_nobaoshui2));
		} else {
			taxText.setText(getString(R.string.goodsdetail_baoshui2));
		}
		if (product.pageSize == 1){
			favoriteIcon.setBackgroundResource(R.drawable.btn_round_heart_p);
			
		} else {
			favoriteIcon.setBackgroundResource(R.drawable.btn_round_heart_n);
		}
		
		brandText.setText(product.description); 
		modelText.setText(product.title); 
		
		quantityText.setText(product.endTime + ""); 
		countText.setText(getString(R.string.wanttobuy_goodsdetail) + product.address); 
		
		// Counts down from the Intent's timeOut, not from a product field, with the remaining-time
		// string as the prefix.
		countdownTimer.setTime(timeOut, StringUtils2.getString(this, R.string.goodslist_sy), TimerTextView.LEFT, 0);
		countdownTimer.setTimeOver(getResources().getString(R.string.wanttobuy_time_over));
		
		// ======= 属性适配器
		SpecAdapter specAdapter = new SpecAdapter(this, product.shoppingItems); 
		attributeList.setAdapter(specAdapter);
		
		// Focus is turned off on the attribute list, and its touches go to
		// SellerPriceDetailTouchListener, which is given this activity.
		attributeList.setFocusable(false); 
		attributeList.setFocusableInTouchMode(false); 
		attributeList.setOnTouchListener(new SellerPriceDetailTouchListener(this));
		
		// When there are pictures, DetailViewBuilder fills pageViews and dotViews from them. When
		// there are none, default images are built but the container is hidden.
		if ( product.wantBuyItems.size() > 0) {
			imageContainer.setVisibility(View.VISIBLE);
			DetailViewBuilder.bindImages(this, imageContainer, pageViews, dotViews, product.wantBuyItems);
		} else {
			DetailViewBuilder.buildDefaultImages(this, imageContainer, pageViews, dotViews);
			imageContainer.setVisibility(View.INVISIBLE);
		}
		
		// getCount reads pageViews.size() on each call, so this notification lets the pager see
		// the pages just added.
		pagerAdapter.notifyDataSetChanged();
		imagePager.setCurrentItem(0);
	}
	
	
	/**
	 * Each page object is the View itself from pageViews, so isViewFromObject compares identity
	 * and instantiateItem returns the view it adds. getItemPosition keeps the PagerAdapter default
	 * of POSITION_UNCHANGED, so pages already shown are not rebuilt on notifyDataSetChanged.
	 */
	private class PricePageAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return pageViews.size();
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			
			return pageViews.get(position);
		}
		
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
		
		@Override
		public Parcelable saveState() {
			return null;
		}
		
		@Override
		public void startUpdate(View arg0) {
		}
		
		@Override
		public void finishUpdate(View arg0) {
		}
		
		/**
		 * The modulo keeps the index inside pageViews for any position the pager passes in.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position % pageViews.size()));
		}
		
	}
	
	@Click(R.id.back_btn)
	public void onBackClick() {
		finish();
	}
	
	/**
	 * Logged-in users go to the contact screen. The seller ID from duration, the name from url and
	 * the icon from code are added only once product is set, otherwise the screen opens without
	 * them. Logged-out users get the login prompt.
	 */
	@Click(R.id.send_message)
	public void onMessageClick() {
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()){
			Intent intent = new Intent(this, MsgContactActivity_.class);
			if (product != null) {
				intent.putExtra("key_seller_id", String.valueOf(product.duration));
				intent.putExtra("key_seller_name", product.url);
				intent.putExtra("key_seller_icon", product.code);
			}
			startActivity(intent);
		} else {
			new LoginPrompt().showPrompt(SellerPriceDetailActivity.this);
		}
	}
	
	@Click(R.id.favorite_collect)
	public void onCollectClick() {
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()){
			// Nothing happens until the product is loaded. collectState 0 adds the collection; any
			// other value removes it.
			if (product == null) {
				return;
			}
			// The target and action are stored in fields before the call, because addCollect and
			// removeCollect read these fields instead of taking arguments.
			targetId = product.createdAt;
			actionType = 1;
			collectState = product.pageSize;
			if (collectState == 0){
				addCollect();
			} else {
				removeCollect();
			}
		} else {
			new LoginPrompt().showPrompt(SellerPriceDetailActivity.this);
		}
	}
	
	@Click(R.id.share_button)
	public void onShareClick() {
		shareProduct();
	}
	
	/**
	 * Same flow as onMessageClick, bound to the contact view.
	 */
	@Click(R.id.contact)
	public void onContactClick() {
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()){
			Intent intent = new Intent(this, MsgContactActivity_.class);
			if (product != null) {
				intent.putExtra("key_seller_id", String.valueOf(product.duration));
				intent.putExtra("key_seller_name", product.url);
				intent.putExtra("key_seller_icon", product.code);
			}
			startActivity(intent);
		} else {
			new LoginPrompt().showPrompt(SellerPriceDetailActivity.this);
		}
		
		
	}
	
	@Click(R.id.share_btn)
	public void onShareButtonClick() {
		shareProduct();
	}
	
	/**
	 * Same flow as onCollectClick, for the heart icon: targetId is product.createdAt, actionType
	 * is fixed at 1, and product.pageSize of 0 adds while any other value removes.
	 */
	@Click(R.id.favorite_icon)
	public void onFavoriteClick() {
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()){
			if (product == null) {
				return;
			}
			targetId = product.createdAt;
			actionType = 1;
			collectState = product.pageSize;
			if (collectState == 0){
				addCollect();
			} else {
				removeCollect();
			}
		} else {
			new LoginPrompt().showPrompt(SellerPriceDetailActivity.this);
		}
	}
	
	/**
	 * Bidding needs a loaded product and time left. A timeOut of 0, the default when the extra is
	 * missing, shows a toast instead. The dialog gets the spec items, product ID, the Intent's
	 * fixPrice, endTime, a fixed 1, the request ID and count.
	 */
	@Click(R.id.bid_product)
	public void onBidClick() {
		if (product == null) {
			return;
		}
		if(timeOut > 0) {
			ShopGoodsSpecDialog specDialog = new ShopGoodsSpecDialog(this, product.shoppingItems, product.createdAt, fixPrice, product.endTime, 1, askToBuyId, count);
			specDialog.setUseAltPrice(true);
			specDialog.show();
		} else {
			ToastUtil.showToast(this, R.string.dialog_baojiagoods_msg);
		}
	}
	
	/**
	 * Shares product.phone as the text plus the URL of the first picture when one exists; a null
	 * or empty picture list shares with a null image.
	 */
	private void shareProduct() {
		if (product == null) {
			return;
		}
		List<UploadedPicture> list = product.wantBuyItems;
		if(list != null && list.size() > 0) {
			ShareHelper.showWithContent(this, product.phone, list.get(0).url, shareListener);
		} else {
			ShareHelper.showWithContent(this, product.phone, null, shareListener);
		}
	}
	
	private SocializeListeners.SnsPostListener shareListener = new SellerPriceDetailShareListener(this);
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageSelected(int arg0) {
		updateDots(arg0);
	}
	
	/**
	 * Highlights only the dot whose index matches the selected page: with three dots and page 1,
	 * dot 1 gets ic_next_p and dots 0 and 2 get ic_next_n.
	 */
	private void updateDots(int currentPage) {
		for (int i = 0; i < dotViews.size(); i++) {
			if (i == currentPage) {
				dotViews.get(i).setBackgroundResource(R.drawable.ic_next_p);
			} else {
				dotViews.get(i).setBackgroundResource(R.drawable.ic_next_n);
			}
		}
	}
	
	/**
	 * 删除收藏
	 */
	private void removeCollect() {
		// Sends the targetId and actionType just stored by the click handler.
		CollectApi.getInstance().deleteCollection(this, targetId, actionType, new CollectRemoveListener(this));
	}
	
	/**
	 * 添加收藏
	 */
	private void addCollect() {
		CollectApi.getInstance().addCollection(this, targetId, actionType, new CollectAddListener(this));
	}
}
