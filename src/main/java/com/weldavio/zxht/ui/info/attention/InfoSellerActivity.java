/*
 * Shows a seller's page: a header and a list of the seller's on-sale goods, a second list built
 * from endedGoods, and a follow button. initView attaches the header and both adapters, then
 * loadSellerInfo asks CollectApi for the seller detail of the sellerId intent extra and hands the
 * reply to SellerDetailHandler. Each on-sale row gets its own favorite, share and buy listeners,
 * which call back into OnSaleGoodsAdapter and read or write the shared onSaleGoods list by the
 * position captured at bind time. An item's pageSize holds its favorite state, with 0 meaning not
 * favorited. Following and favorites need a logged-in buyer from InfoBuyerStorage; otherwise a
 * LoginPrompt is shown.
 */
package com.weldavio.zxht.ui.info.attention;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ShareHelper;
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.adapter.SpecAdapter;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

/**
 * 卖家信息Activity
 */
@org.androidannotations.annotations.EActivity(R.layout.infoseller_layout)
public class InfoSellerActivity extends BaseActivity {

	@ViewById
	CircleImageView avatar;

	@ViewById
	TextView nicknameView;
	@ViewById
	TextView levelView;
	@ViewById
	TextView typeView;
	@ViewById
	TextView countryView;
	@ViewById
	ImageView expiredIcon;

	@ViewById
	TextView fansView;

	@ViewById
	TextView totalSoldView;

	@ViewById
	TextView publishedView;

	@ViewById
	Button followButton;

	@ViewById
	ListView onSaleList;

	@ViewById
	ListView endedList;

	@ViewById
	ImageView noDataView;

	/**
	 * Children of headerView, looked up in initView each time the header is attached.
	 */
	RelativeLayout actInfoLayout;
	TextView liveView;

	HeaderView headerView;
	private long userId;
	private long sellerId;
	OnSaleGoodsAdapter onSaleAdapter;
	/**
	 * Decides whether onFollowClick sends addAttention or deleteAttention; FollowListener and
	 * UnfollowListener flip it when their request succeeds.
	 */
	boolean following = false;
	EndedGoodsAdapter endedAdapter;
	/**
	 * Read by HeaderView.bindSellerInfo; while it is null the header texts stay unchanged.
	 */
	Activity2 sellerInfo;
	/**
	 * Stays null until assigned, which EndedGoodsAdapter counts as zero rows.
	 */
	List<Activity2> endedGoods;
	/**
	 * onFollowClick reads the seller id and avatar key from this reference.
	 */
	CacheEntry goodsRef;
	private final int pageIndex = 0;
	/**
	 * Shared by both adapters; whichever adapter is constructed first fetches it from the system
	 * service.
	 */
	private LayoutInflater inflater;
	/**
	 * Backs onSaleList and is indexed by the row listeners and result callbacks using positions
	 * captured in getView.
	 */
	public List<UserSummary> onSaleGoods = new ArrayList<UserSummary>();

	@AfterViews
	public void initView() {
		// The header is attached only while onSaleList has fewer than two header views, and an
		// existing headerView is reused rather than rebuilt, because initView runs again whenever
		// the content view changes.
		if (onSaleList.getHeaderViewsCount() < 2) {
			if (headerView == null) {
				headerView = new HeaderView(this);
			}
			actInfoLayout = (RelativeLayout) headerView.findViewById(R.id.actinfo);
			liveView = (TextView) headerView.findViewById(R.id.infocollect_live);
			onSaleList.addHeaderView(headerView);

		}
		// Adapters and the item click listener are set up on the first call; later calls only
		// reload the seller detail.
		if (onSaleAdapter == null) {

			onSaleAdapter = new OnSaleGoodsAdapter();
			onSaleList.setAdapter(onSaleAdapter);
			endedAdapter = new EndedGoodsAdapter();
			endedList.setAdapter(endedAdapter);
			loadSellerInfo();
			onSaleList.setOnItemClickListener(onSaleItemClickListener);
		} else {
			loadSellerInfo();
		}
	}

	/**
	 * The buyer id and seller id are reread on every call, so a reload uses the current login and
	 * intent.
	 */
	private void loadSellerInfo() {
		userId = InfoBuyerStorage.getInstance(this).getBuyerId();
		// A missing extra yields 0, which is then sent as the seller id.
		sellerId = getIntent().getLongExtra("sellerId", 0);
		CollectApi.getInstance().getSellerDetail(this, userId, sellerId, new SellerDetailHandler(this));
	}

	/**
	 * Bound to the btnReturn button; RESULT_OK tells the caller the page was closed normally.
	 */
	@org.androidannotations.annotations.Click(R.id.btnReturn)
	public void onBackClick() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Bound to the goodslist_btn_right button. A logged-in buyer toggles following through
	 * CollectApi; otherwise a login prompt is shown.
	 */
	@org.androidannotations.annotations.Click(R.id.goodslist_btn_right)
	public void onFollowClick() {
		if (InfoBuyerStorage.getInstance(this).isLoggedIn()) {
			long userId = InfoBuyerStorage.getInstance(this).getBuyerId();
			// goodsRef supplies both the seller id and the avatar key; until it is set, the click
			// does nothing.
			if (goodsRef == null) {
				return;
			}
			// The seller id here comes from goodsRef.recordId, not from the sellerId intent extra
			// used by loadSellerInfo.
			long sellerId = goodsRef.recordId;
			// following changes only when a listener reports success, so a second tap before the
			// reply arrives repeats the same request.
			if (!following) {
				String nickname = InfoBuyerStorage.getInstance(this).getNick();
				// The follow request sends the buyer's own nickname together with the avatar key
				// taken from goodsRef.
				String avatar = goodsRef.key;
				CollectApi.getInstance().addAttention(this, userId, sellerId, nickname, avatar, new FollowListener(this));
			} else {
				CollectApi.getInstance().deleteAttention(this, userId, sellerId, new UnfollowListener(this));
			}
		} else {
			new LoginPrompt().showPrompt(this);
		}
	}

	/**
	 * Header placed above onSaleList that shows the seller's brand, description and address.
	 */
	class HeaderView extends RelativeLayout {

		private TextView brandView;
		private TextView descView;
		private TextView addressView;

		/**
		 * Inflates infoattention_headview into this layout, which provides the actinfo and
		 * infocollect_live views that initView looks up.
		 */
		public HeaderView(Context context) {
			super(context);
			inflate(context, R.layout.infoattention_headview, this);
		}

		/**
		 * This constructor does not inflate the header layout, so the header's child views are
		 * absent.
		 */
		public HeaderView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * Looks up the three text views on every call and fills them from sellerInfo when it is
		 * set.
		 */
		public void bindSellerInfo() {
			brandView = (TextView) findViewById(R.id.tvHisPinPai);
			descView = (TextView) findViewById(R.id.goods_item_miaoshu);
			addressView = (TextView) findViewById(R.id.goods_item_address);
			if (sellerInfo != null) {
				brandView.setText(sellerInfo.brand);
				descView.setText(sellerInfo.description);
				addressView.setText(sellerInfo.address);
			}
		}

	}

	/**
	 * Fills endedList from endedGoods using infoattention_endactivity_item rows that show brand,
	 * description and address.
	 */
	class EndedGoodsAdapter extends BaseListAdapter {

		public EndedGoodsAdapter() {
			if (inflater == null) {
				inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			}
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the adapter can be attached before any data arrives.
			return endedGoods == null ? 0 : endedGoods.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are read straight from endedGoods by position, so getItem and getItemId carry
			// no data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EndedHolder holder;
			// Recycled rows reuse the holder stored in their tag and skip the view lookups. New
			// rows are inflated without a parent, which the lint suppression covers, and then
			// tagged.
			if (convertView != null) {
				holder = (EndedHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.infoattention_endactivity_item, null);
				holder = new EndedHolder();
				holder.brandView = (TextView) convertView.findViewById(R.id.tvHisPinPai);
				holder.descView = (TextView) convertView.findViewById(R.id.goods_item_miaoshu);
				holder.addressView = (TextView) convertView.findViewById(R.id.goods_item_address);
				convertView.setTag(holder);
			}
			holder.brandView.setText(endedGoods.get(position).brand);
			holder.descView.setText(endedGoods.get(position).description);
			holder.addressView.setText(endedGoods.get(position).address);
			return convertView;
		}

		class EndedHolder {
			TextView brandView;
			TextView descView;
			TextView addressView;
		}
	}

	/**
	 * onSaleItemClickListener is attached to onSaleList in initView.
	 */
	AdapterView.OnItemClickListener onSaleItemClickListener = new SellerGoodsClickListener(this);
	AdapterView.OnItemClickListener endedItemClickListener = new SellerShopClickListener(this);

	/**
	 * Fills onSaleList from onSaleGoods using goods_item rows, and holds the favorite and share
	 * actions that the row listeners call back into.
	 */
	class OnSaleGoodsAdapter extends BaseListAdapter {

		// enclosing activity, used by the item click and result listeners
		final InfoSellerActivity activity = InfoSellerActivity.this;

		public OnSaleGoodsAdapter() {
			if (inflater == null) {
				inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			}
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return onSaleGoods == null ? 0 : onSaleGoods.size();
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
			GoodsHolder holder;
			// Holder reuse works as in EndedGoodsAdapter: recycled rows skip the lookups of the
			// twelve views and the spec list.
			if (convertView != null) {
				holder = (GoodsHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.goods_item, null);
				holder = new GoodsHolder();
				holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.gooditem_shouchang);
				holder.shareIcon = (ImageView) convertView.findViewById(R.id.gooditem_share);
				holder.shopIcon = (ImageView) convertView.findViewById(R.id.ivShop);
				holder.buyButton = (TextView) convertView.findViewById(R.id.scanbuy_btn);

				holder.brandView = (TextView) convertView.findViewById(R.id.gooditem_tvHisPinPai);
				holder.descView = (TextView) convertView.findViewById(R.id.tvDesc);
				holder.priceView = (TextView) convertView.findViewById(R.id.gooditem_jiage);
				holder.postageView = (TextView) convertView.findViewById(R.id.goodsdetail_youfei);
				holder.taxView = (TextView) convertView.findViewById(R.id.goodsdetail_baoshui);
				holder.returnView = (TextView) convertView.findViewById(R.id.goodsdetail_tuiding);
				holder.stockView = (TextView) convertView.findViewById(R.id.gooditem_number);
				holder.depositView = (TextView) convertView.findViewById(R.id.gooditem_dingjinnum);

				holder.specList = (ListView) convertView.findViewById(R.id.lvSpec);
				convertView.setTag(holder);
			}
			// favoriteFlag is an adapter field, so each bind overwrites it with this row's
			// pageSize; 1 draws the pressed heart and any other value draws the normal one.
			favoriteFlag = onSaleGoods.get(position).pageSize;
			if (favoriteFlag == 1) {
				holder.favoriteIcon.setBackground(getResources().getDrawable(R.drawable.btn_round_heart_p));
			} else {
				holder.favoriteIcon.setBackground(getResources().getDrawable(R.drawable.btn_round_heart_n));
			}
			holder.brandView.setText(onSaleGoods.get(position).phone);
			holder.descView.setText(onSaleGoods.get(position).address);
			// The price and the deposit are both shown as the rmb symbol string followed by the
			// raw number, so an amount of 99.5 appears as the symbol and then 99.5.
			holder.priceView.setText(getString(R.string.search_rmb_symbol) + onSaleGoods.get(position).amount);
			// Prefixing an empty string turns the numeric endTime into its decimal text.
			holder.stockView.setText("" + onSaleGoods.get(position).endTime);
			holder.depositView.setText(getString(R.string.search_rmb_symbol) + onSaleGoods.get(position).rate);

			// A new SpecAdapter is created on every bind, including for recycled rows, so the
			// nested list shows this row's shoppingItems.
			SpecAdapter sAdapter = new SpecAdapter(InfoSellerActivity.this, onSaleGoods.get(position).shoppingItems);
			holder.specList.setAdapter(sAdapter);
			// Keeps the nested spec list from taking focus away from its row.
			holder.specList.setFocusable(false);
			// avatarUrl may hold several comma-separated URLs; only the first is passed to
			// displayPlaceholder, so "a,b" passes a. A null or empty value passes an empty string.
			if (onSaleGoods.get(position).avatarUrl != null && onSaleGoods.get(position).avatarUrl.length() > 0) {
				if (onSaleGoods.get(position).avatarUrl.contains(",")) {
					displayPlaceholder(onSaleGoods.get(position).avatarUrl.split(",")[0], holder.shopIcon);
				} else {
					displayPlaceholder(onSaleGoods.get(position).avatarUrl, holder.shopIcon);
				}
			} else {
				displayPlaceholder("", holder.shopIcon);
			}

			// index, gender and type act as zero or non-zero switches for the postage, tax and
			// return texts; 0 picks the goodsdetail_no string in each case.
			if (onSaleGoods.get(position).index == 0) {
				holder.postageView.setText(getString(R.string.goodsdetail_noyoufei));// 包邮
			} else {
				holder.postageView.setText(getString(R.string.goodsdetail_youfei));// 邮费另算
			}

			if (onSaleGoods.get(position).gender == 0) {
				holder.taxView.setText(getString(R.string.goodsdetail_nobaoshui));
			} else {
				holder.taxView.setText(getString(R.string.goodsdetail_baoshui));
			}

			if (onSaleGoods.get(position).type == 0) {
				holder.returnView.setText(getString(R.string.goodsdetail_notuiding));
			} else {
				holder.returnView.setText(getString(R.string.goodsdetail_tuiding));
			}
			// New listeners are created on every bind so that a recycled row's buttons act on the
			// current position, not on the position the row was first built for.
			holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, position));
			holder.shareIcon.setOnClickListener(new ShareClickListener(this, position));
			holder.buyButton.setOnClickListener(new BuyClickListener(this, position));
			return convertView;
		}

		/**
		 * Opens the share panel through ShareHelper, using the item's phone field as the text and
		 * the first avatarUrl entry as the image, or null when there is none. The outcome goes to
		 * a SharePostListener for this position.
		 */
		final void shareGoods(int position) {
			UserSummary goodsItem = onSaleGoods.get(position);
			String url = goodsItem.avatarUrl;
			if (!StringUtils2.isEmpty(url)) {
				String[] result = url.split(",");
				// split drops trailing empty strings, so a value made only of commas, such as
				// ",,", gives zero elements and falls back to a null image.
				if (result != null && result.length > 0) {
					ShareHelper.showWithContent(InfoSellerActivity.this, goodsItem.phone, result[0], new SharePostListener(position));
				} else {
					ShareHelper.showWithContent(InfoSellerActivity.this, goodsItem.phone, null, new SharePostListener(position));
				}
			} else {
				ShareHelper.showWithContent(InfoSellerActivity.this, goodsItem.phone, null, new SharePostListener(position));
			}
		}

		/**
		 * Sends createdAt and 0 to deleteCollection. CancelFavoriteCallback then updates the
		 * tapped row's view and the item's pageSize.
		 */
		void cancelFavorite(int position, View itemView) {
			CollectApi.getInstance().deleteCollection(InfoSellerActivity.this, onSaleGoods.get(position).createdAt, 0,
					new CancelFavoriteCallback(this, itemView, position));
		}

		/**
		 * Holds the pageSize of the row bound or clicked most recently; FavoriteClickListener sets
		 * it before choosing between add and cancel.
		 */
		int favoriteFlag;
		/**
		 * FavoriteClickListener sets this to 0 before each favorite action.
		 */
		int actionType;

		/**
		 * Sends createdAt and 0 to addCollection. AddFavoriteCallback then updates the tapped
		 * row's view and the item's pageSize.
		 */
		void addFavorite(int position, View itemView) {
			CollectApi.getInstance().addCollection(InfoSellerActivity.this, onSaleGoods.get(position).createdAt, 0, new AddFavoriteCallback(this, itemView, position));
		}

		class GoodsHolder {
			ImageView favoriteIcon;
			ImageView shopIcon;
			ImageView shareIcon;
			TextView buyButton;
			TextView brandView;
			TextView descView;
			TextView priceView;
			TextView postageView;
			TextView taxView;
			TextView returnView;
			TextView stockView;
			TextView depositView;

			ListView specList;
		}

		/**
		 * Receives the result of a social share for one on-sale item.
		 */
		class SharePostListener implements SocializeListeners.SnsPostListener {

			// enclosing adapter, used by ShareResultCallback
			final OnSaleGoodsAdapter adapter = OnSaleGoodsAdapter.this;

			private int position;

			public SharePostListener(int position) {
				this.position = position;
			}

			@Override
			public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity entity) {
				// Only status 200 reports the share to AskToBuyApi, keyed by the item's createdAt,
				// with ShareResultCallback handling the reply; any other status is ignored.
				if (stCode == 200) {// share success
					AskToBuyApi.getInstance().shareProduct(InfoSellerActivity.this, onSaleGoods.get(position).createdAt, new ShareResultCallback(this));
				}
			}

			@Override
			public void onStart() {
			}
		}
	}
}
