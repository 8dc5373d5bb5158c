/*
 * Binds a list of UserSummary items to goods_item rows, reusing inflated rows through a
 * GoodsViewHolder stored as the view tag. Each bind sets the favorite icon, texts, price line,
 * spec list and stock-dependent buy button, and attaches fresh click listeners that carry the row
 * index. On the favorite path, FavoriteClickListener stores goodsId, collectType and favoriteState
 * in adapter fields. addFavorite or cancelFavorite then sends the request through CollectApi, and
 * the result callbacks update the icon and the item's pageSize.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.adapter.SpecAdapter;
import com.weldavio.zxht.ui.info.collect.CollectApi;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsListAdapter extends BaseListAdapter {

	public static interface OnGoodsActionListener {
		void onShareClick(int index);

		void onBuyClick(int index);
	}

	/**
	 * Shared scratch fields. FavoriteClickListener fills them just before a favorite request, and
	 * getView overwrites favoriteState on every bind, so they hold whatever row was touched last.
	 */
	int favoriteState;
	long goodsId;
	int collectType;

	/**
	 * Must be set before any share or buy tap, because ShareClickListener and BuyClickListener
	 * call it without a null check.
	 */
	OnGoodsActionListener listener = null;
	/**
	 * Holds the caller's list rather than a copy, so changes the activity makes appear after
	 * notifyDataSetChanged.
	 */
	List<UserSummary> goodsList = null;
	Context context;

	public GoodsListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setGoods(List<UserSummary> goodsList) {
		this.goodsList = goodsList;
		notifyDataSetChanged();
	}

	public void setListener(OnGoodsActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data arrives.
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public Object getItem(int index) {
		return goodsList.get(index);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	protected static final String TAG = "GoodsListAdapter";

	private LayoutInflater inflater;


	/**
	 * Caches a row's child views, so findViewById runs only when the row is first inflated.
	 */
	static class GoodsViewHolder {

		ImageView favoriteIcon;
		ImageView shareIcon;
		TextView buyButton;
		ImageView shopIcon;
		TextView brandText;
		TextView descText;
		TextView priceText;
		TextView postageText;
		TextView taxText;
		TextView refundText;
		TextView numberText;
		TextView depositText;
		TextView reduceText;
		ListView specList;
		TextView serviceText;
		TextView serviceTipsText;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		if (convertView != null) {
			holder = (GoodsViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.goods_item, null);

			holder = new GoodsViewHolder();
			holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.gooditem_shouchang);
			holder.shareIcon = (ImageView) convertView.findViewById(R.id.gooditem_share);
			holder.shopIcon = (ImageView) convertView.findViewById(R.id.ivShop);
			holder.buyButton = (TextView) convertView.findViewById(R.id.scanbuy_btn);
			holder.brandText = (TextView) convertView.findViewById(R.id.gooditem_tvHisPinPai);
			holder.descText = (TextView) convertView.findViewById(R.id.tvDesc);
			holder.priceText = (TextView) convertView.findViewById(R.id.gooditem_jiage);
			holder.postageText = (TextView) convertView.findViewById(R.id.goodsdetail_youfei);
			holder.taxText = (TextView) convertView.findViewById(R.id.goodsdetail_baoshui);
			holder.refundText = (TextView) convertView.findViewById(R.id.goodsdetail_tuiding);
			holder.numberText = (TextView) convertView.findViewById(R.id.gooditem_number);
			holder.depositText = (TextView) convertView.findViewById(R.id.gooditem_dingjinnum);
			holder.reduceText = (TextView) convertView.findViewById(R.id.gooditem_jian);
			holder.specList = (ListView) convertView.findViewById(R.id.lvSpec);
			holder.serviceText = (TextView) convertView.findViewById(R.id.tv_goods_service);
			holder.serviceTipsText = (TextView) convertView.findViewById(R.id.tv_goods_service_tips);

			convertView.setTag(holder);
		}

		// version 1 shows both service texts. Any other value hides them with GONE, so they take
		// up no space.
		int version = goodsList.get(index).version;
		if (version == 1) {
			holder.serviceText.setVisibility(View.VISIBLE);
			holder.serviceTipsText.setVisibility(View.VISIBLE);
		} else {
			holder.serviceText.setVisibility(View.GONE);
			holder.serviceTipsText.setVisibility(View.GONE);
		}

		// pageSize is read as the favorite flag: 1 draws the filled heart and anything else draws
		// the empty one.
		favoriteState = goodsList.get(index).pageSize;
		if (favoriteState == 1) {
			holder.favoriteIcon.setBackgroundResource(R.drawable.btn_round_heart_p);
		} else {
			holder.favoriteIcon.setBackgroundResource(R.drawable.btn_round_heart_n);
		}

		holder.brandText.setText(goodsList.get(index).phone);
		holder.descText.setText(goodsList.get(index).address);

		// Amounts are formatted with two decimals. For example, a rate of 12.5 shows as the
		// currency symbol followed by 12.50.
		holder.depositText.setText(StringUtils2.getString(context, R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(goodsList.get(index).rate));

		// A new SpecAdapter is built on every bind. The nested ListView is made non-focusable,
		// because focusable children can keep the outer list's row from receiving clicks.
		SpecAdapter adapter = new SpecAdapter(context, goodsList.get(index).shoppingItems);
		holder.specList.setAdapter(adapter);
		holder.specList.setFocusable(false);
		// The first tag is shown in the shop icon; with no tags, an empty string is passed to
		// displayPlaceholder.
		if (goodsList.get(index).tags.size() > 0) {
			displayPlaceholder(goodsList.get(index).tags.get(0), holder.shopIcon);
		} else {
			displayPlaceholder("", holder.shopIcon);
		}

		// The price suffix gets one label per step: postage from index, tax from gender and refund
		// from type. In each step, 0 picks the goodsdetail_no string and any other value picks the
		// plain one. For example, index 0, gender 1 and type 0 give noyoufei, then baoshui, then
		// notuiding.
		String postage = "";
		if (goodsList.get(index).index == 0) {
			postage += "" + context.getString(R.string.goodsdetail_noyoufei);
		} else {
			postage += "" + context.getString(R.string.goodsdetail_youfei);
		}

		String tax = postage;
		if (goodsList.get(index).gender == 0) {
			tax += context.getString(R.string.goodsdetail_nobaoshui);
		} else {
			tax += context.getString(R.string.goodsdetail_baoshui);
		}

		String type = tax;
		if (goodsList.get(index).type == 0) {
			type += context.getString(R.string.goodsdetail_notuiding);
		} else {
			type += context.getString(R.string.goodsdetail_tuiding);
		}

		// The amount in two decimals is followed by the three labels built above.
		holder.priceText
				.setText(StringUtils2.getString(context, R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(goodsList.get(index).amount) + type);

		// Listeners are replaced on every bind, so a recycled row never acts on the index it
		// showed before.
		holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, index));
		holder.shareIcon.setOnClickListener(new ShareClickListener(this, index));
		// endTime is used as the stock count. A value of 0 shows the sold-out text, a grey button
		// and EmptyClickListener. Any other value is printed as the number, with a live buy
		// button.
		if (goodsList.get(index).endTime == 0) {
			holder.reduceText.setVisibility(View.INVISIBLE);
			holder.numberText.setText(context.getString(R.string.goodslist_huobaonogoods));
			holder.buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
			holder.buyButton.setText(context.getString(R.string.goodslist_nogoods));
			holder.buyButton.setOnClickListener(new EmptyClickListener(this));
		} else {
			holder.reduceText.setVisibility(View.VISIBLE);
			holder.numberText.setText("" + goodsList.get(index).endTime);
			holder.buyButton.setBackgroundResource(R.drawable.sl_login_btn);
			holder.buyButton.setText(context.getString(R.string.goodslist_buy));
			holder.buyButton.setOnClickListener(new BuyClickListener(this, index));
		}
		return convertView;
	}

	/**
	 * Both requests take goodsId and collectType from the fields set by FavoriteClickListener, not
	 * from index. index and itemView go only to the callback for the UI update.
	 */
	void cancelFavorite(int index, View itemView) {
		CollectApi.getInstance().deleteCollection(context, goodsId, collectType, new CancelFavoriteCallback(this, itemView, index));
	}

	void addFavorite(int index, View itemView) {
		CollectApi.getInstance().addCollection(context, goodsId, collectType, new AddFavoriteCallback(this, itemView, index));
	}
}
