/*
 * Product detail screen: AndroidAnnotations injects the views and calls init, which sets up the
 * image pager, takes any item left in SearchDataHolder and requests the detail for the id passed
 * in the intent. showGoods fills the price, fee tags, countdown, image pages and spec list from a
 * UserSummary. Chat, collect and buy actions need a logged-in user and otherwise show LoginPrompt.
 * The login listener registered in init is removed in onDestroy, and imageViews and indicatorViews
 * are shared by DetailViewBuilder, the pager adapter and updateIndicator.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Intent;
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
import com.weldavio.zxht.share.SocialLoginManager;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.util.DetailViewBuilder;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.ShareHelper;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.adapter.SpecAdapter;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.GoodsSpecDialog;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;
import com.weldavio.zxht.ui.search.SearchDataHolder;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.goods_detail_layout)
public class GoodsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	
	private static final String TAG = "GoodsDetailActivity";

	/** header pager */
	@ViewById
	ViewPager imagePager;

	@ViewById
	Button btnBack;
	/** chat with seller */
	@ViewById
	Button btnChat;
	@ViewById
	Button btnBuy;
	/** selling price */
	@ViewById
	TextView tvPrice;
	/** 包邮、退税 */
	@ViewById
	TextView tvFreeShipping;
	@ViewById
	TextView tvRefund;
	/** count down timer */
	@ViewById
	TimerTextView countdownTimer;
	
	@ViewById
	LinearLayout specLayout;

	/** header pager adapter */
	private DetailPagerAdapter pagerAdapter;

	/**
	 * Countdown length read from the intent extra timeOut; showGoods gives this value to the
	 * timer, not any value from goods.
	 */
	private long timeOutMillis;

	/**
	 * Product id from the intent; it is 0 when absent, which skips loading.
	 */
	private long detailId;

	/**
	 * Filled by DetailViewBuilder in showGoods; the pager adapter reads imageViews directly, and
	 * updateIndicator walks indicatorViews by page index.
	 */
	private List<View> imageViews;
	private List<View> indicatorViews;

	/** title */
	@ViewById
	TextView tvTitle;

	@ViewById
	TextView tvOrigin;
	@ViewById
	TextView tvBrand;
	@ViewById
	TextView tvQuantity;
	
	@ViewById
	TextView tvDetail;
	@ViewById
	Button btnCollect;
	@ViewById
	Button btnShare;
	@ViewById
	Button btnBottomChat;
	@ViewById
	Button btnBottomBuy;
	@ViewById
	Button btnBottomCollect;
	@ViewById
	ImageView imgHeart;
	@ViewById
	ImageView imgCover;
	@ViewById
	TextView tvPriceWithFee;
	@ViewById
	TextView tvSales;
	@ViewById
	TextView tvStock;
	@ViewById
	TextView tvDetailLabel;
	
	@ViewById
	ListView specList;

	private final int mode = 0;

	/**
	 * Read by the chat, collect, share and purchase handlers, which check it for null before using
	 * it.
	 */
	UserSummary goods;

	/**
	 * Item handed over through SearchDataHolder, kept only when it is a UserSummary.
	 */
	UserSummary cachedGoods;

	@AfterViews
	public void init() {
		// Paired with removeListener in onDestroy.
		AccountChangeNotifier.getInstance().addListener(loginListener);
		
		imageViews = new ArrayList<View>();
		indicatorViews = new ArrayList<View>();

		pagerAdapter = new DetailPagerAdapter();

		imagePager.setAdapter(pagerAdapter);
		imagePager.setOnPageChangeListener(this);
		imagePager.setCurrentItem(0);

		// Reading and then clearing means only this screen instance receives the handed-over item.
		Object selectedData = SearchDataHolder.getInstance(this).getSelectedItem();
		SearchDataHolder.getInstance(this).clearSelectedItem();
		if (selectedData instanceof UserSummary) {
			cachedGoods = (UserSummary) selectedData;
		}

		Intent intent = getIntent();
		detailId = intent.getLongExtra("id", 0);
		timeOutMillis = intent.getLongExtra("timeOut", 0);

		// Without a positive id no request is made, and the screen keeps its empty views.
		if (detailId > 0) {
			loadGoods();
		}

	}

	private void loadGoods() {
		// The result comes back through GoodsDetailLoadListener, which is built with this
		// activity.
		FlashSaleApi.getInstance().fetchProductDetail(this, detailId, new GoodsDetailLoadListener(this));
	}

	void showGoods(UserSummary goods) {
		this.tvTitle.setText(goods.title);
		// 价格显示
		tvPrice.setText(this.getResources().getString(R.string.search_rmb_symbol)
				+ new DecimalFormat("0.00").format(goods.price));
		tvPrice.setSelected(true);
		// tagState 1 shows both the free-shipping and refund tags; any other value hides them
		// without keeping their space.
		if (goods.tagState == 1) {
			tvFreeShipping.setVisibility(View.VISIBLE);
			tvRefund.setVisibility(View.VISIBLE);
		}else {
			tvFreeShipping.setVisibility(View.GONE);
			tvRefund.setVisibility(View.GONE);
		}
		
		 // 43448.0(原价) 包邮 包税
		String temp = "";
		// 包邮
		if (goods.freeShipping == 0) {
			temp += "" + this.getString(R.string.goodsdetail_noyoufei);
		} else {
			temp += "" + this.getString(R.string.goodsdetail_youfei);
		}

		// 包税
		if (goods.taxIncluded == 0) {
			temp += this.getString(R.string.goodsdetail_nobaoshui);
		} else {
			temp += this.getString(R.string.goodsdetail_baoshui);
		}

		if (goods.refundable == 0) {
			temp += this.getString(R.string.goodsdetail_notuiding);
		} else {
			temp += this.getString(R.string.goodsdetail_tuiding);
		}

		// The original price uses the same two-decimal format and is followed by the fee text
		// built above.
		this.tvPriceWithFee.setText(this.getResources().getString(R.string.search_rmb_symbol)
				+ new DecimalFormat("0.00").format(goods.originalPrice) + temp);
		
		
		
		tvOrigin.setText(this.getString(R.string.goodsdetail_chandi) + goods.origin);
		tvBrand.setText(goods.brand);
		tvQuantity.setText("" + goods.quantity);
		this.tvDetail.setText(StringUtils2.getString(this, R.string.goodsdetail_detail) + " " + goods.detail);

		countdownTimer.setTime(timeOutMillis, this.getString(R.string.goodslist_zbjs), TimerTextView.LEFT2, 0);
		countdownTimer.setTimeOver(this.getString(R.string.home_time_over));

		// goods.pageSize drives the heart: 1 shows the pressed drawable and anything else the
		// normal one, and the collect handlers read the same field.
		heartState = goods.pageSize;
		if (heartState == 1) {
			imgHeart.setBackgroundResource(R.drawable.btn_round_heart_p);
		} else {
			imgHeart.setBackgroundResource(R.drawable.btn_round_heart_n);
		}

		// With no images, default pages are built and the spec layout is hidden but keeps its
		// space.
		if (goods.images.size() > 0) {
			specLayout.setVisibility(View.VISIBLE);
			DetailViewBuilder.buildImages(this, specLayout, imageViews, indicatorViews, goods.images);
		} else {
			DetailViewBuilder.buildDefaultImages(this, specLayout, imageViews, indicatorViews);
			specLayout.setVisibility(View.INVISIBLE);
		}

		// Needed because the adapter reads imageViews directly and the builder has just changed
		// it.
		pagerAdapter.notifyDataSetChanged();
		imagePager.setCurrentItem(0);
		
		// Built from this.goods, the field, rather than from the goods parameter.
		SpecAdapter specAdapter = new SpecAdapter(this, this.goods.specs);
		specList.setAdapter(specAdapter);
		specList.setFocusable(false);
		specList.setFocusableInTouchMode(false);
		// Focus is turned off for the list inside the page, and its touches go to
		// TouchConsumeListener.
		specList.setOnTouchListener(new TouchConsumeListener(this));
		
		// A quantity of zero or less switches the buy button to the btn_wufagoumai drawable.
		if(this.goods.quantity <= 0){
			btnBuy.setBackgroundResource(R.drawable.btn_wufagoumai);
		}else{
			btnBuy.setBackgroundResource(R.drawable.sl_goodsdetail_buy);
		}

	}

	@Click(R.id.btnBack)
	public void onBackClick() {
			finish();
	}

	@Click(R.id.btnChat)
	public void onChatClick() {
		// Logged-in users open the chat screen; the seller extras come from goods.duration, url
		// and code, and are left out while goods is null.
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			Intent intent = new Intent(this, MsgContactActivity_.class);
			if (goods != null) {
				intent.putExtra("key_seller_id", String.valueOf(goods.duration));
				intent.putExtra("key_seller_name", goods.url);
				intent.putExtra("key_seller_icon", goods.code);
			}
			startActivity(intent);
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}
	
	@Click(R.id.btnCollect)
	public void onCollectClick() {
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			// goodsId and collectType are fields read by removeCollect and addCollect, so they are
			// set first. Until goods is loaded the click does nothing.
			if (goods == null) {
				return;
			}
			goodsId = goods.createdAt;
			collectType = 0;
			heartState = goods.pageSize;
			if (heartState == 0) {
				this.addCollect();
			} else {
				this.removeCollect();
			}
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}

	@Click(R.id.btnShare)
	public void onShareClick() {
		shareGoods();
	}

	private void shareGoods() {
		// Does nothing until goods is loaded; the first image, if there is one, becomes the shared
		// picture, and otherwise null is passed.
		if (this.goods == null) {
			return;
		}
		List<String> images = this.goods.images;
		if (images != null && images.size() > 0) {
			ShareHelper.showWithContent(this, goods.title, images.get(0), shareListener);
		} else {
			ShareHelper.showWithContent(this, goods.title, null, shareListener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the Umeng SSO handler registered for this request code, so a social
		// login started from sharing can finish; codes with no registered handler are passed over.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = SocialLoginManager.getInstance(this).getController().getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	private SocializeListeners.SnsPostListener shareListener = new GoodsDetailShareListener(this);

	@Click(R.id.btnBottomChat)
	public void onBottomChatClick() {
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			Intent intent = new Intent(this, MsgContactActivity_.class);
			if (goods != null) {
				intent.putExtra("key_seller_id", String.valueOf(goods.duration));
				intent.putExtra("key_seller_name", goods.url);
				intent.putExtra("key_seller_icon", goods.code);
			}
			startActivity(intent);
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}

	@Click(R.id.btnBottomShare)
	public void onBottomShareClick() {
		shareGoods();
	}
	 
	/**
	 * Same flow as onCollectClick: a goods.pageSize of 0 adds the collection, and any other value
	 * removes it.
	 */
	@Click(R.id.btnBottomCollect)
	public void onBottomCollectClick() {
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			if (goods == null) {
				return;
			}
			goodsId = goods.createdAt;
			collectType = 0;
			heartState = goods.pageSize;
			if (heartState == 0) {
				this.addCollect();
			} else {
				this.removeCollect();
			}
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}

	@Click(R.id.btnBuy)
	public void onReportClick() {
		if (InfoBuyerStorage.getInstance(getApplicationContext()).isLoggedIn()) {
			// Reports detailId for logged-in users, whether or not goods has loaded.
			FlashSaleApi.getInstance().reportDirectProduct(this, detailId, new GoodsDetailRequestListener(this));
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}

	@Click(R.id.btnBottomBuy)
	public void onPurchaseClick() {
		// The spec dialog opens only when goods is loaded and quantity is positive; otherwise the
		// click is ignored.
		if(this.goods != null && this.goods.quantity > 0){
			Logger.verbose("myTest","===="+this.goods.specs);
			new GoodsSpecDialog(this, this.goods.specs, this.goods.createdAt, this.goods.price, this.goods.quantity, 0).show();
		}
		
	}

	// ============= For Viewpager =================//
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		updateIndicator(arg0);
	}

	private void updateIndicator(int arg0) {
		// Only the indicator at the selected index gets ic_next_p; for example, with three
		// indicators and page 1, indices 0 and 2 get ic_next_n.
		for (int i = 0; i < indicatorViews.size(); i++) {
			if (i == arg0) {
				indicatorViews.get(i).setBackgroundResource(R.drawable.ic_next_p);
			} else {
				indicatorViews.get(i).setBackgroundResource(R.drawable.ic_next_n);
			}
		}
	}

	/**
	 * Reads imageViews from the activity on each call, so changes appear after
	 * notifyDataSetChanged.
	 */
	private class DetailPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imageViews.size();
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
			((ViewPager) container).addView(imageViews.get(position), 0);
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(imageViews.get(position % imageViews.size()));
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * No pager state is kept: saveState returns null and restoreState ignores its input.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

	}

	/**
	 * Target id and type for the collection requests, set by the collect handlers just before
	 * addCollect or removeCollect runs.
	 */
	private long goodsId;

	/**
	 * Copied from goods.pageSize by showGoods and by each collect click.
	 */
	private int heartState;

	private int collectType;

	AccountChangeListener loginListener = new LoginFinishListener(this);


	private void removeCollect() {
		CollectApi.getInstance().deleteCollection(this, goodsId, collectType,
				new CollectRemoveListener(this));
	}

	private void addCollect() {
		CollectApi.getInstance().addCollection(this, goodsId, collectType,
				new CollectAddListener(this));
	}

	@Override
	protected void onDestroy() {
		// Balances the registration in init so the notifier no longer holds this activity.
		AccountChangeNotifier.getInstance().removeListener(loginListener);
		super.onDestroy();
	}

}
