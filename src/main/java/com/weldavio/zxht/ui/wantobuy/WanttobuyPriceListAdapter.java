/*
 * Fills a list with one row per price offer in the supplied list, showing the seller's name and
 * avatar, the goods name, a currency-prefixed formatted fixed price and a timer view. Rows are
 * inflated once and then recycled: the child views found on inflation are cached in a holder
 * stored as the row's tag, so later calls only rebind data. The list is held by reference, so the
 * row count follows whatever it contains when the list view asks.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.common.ApiConfig;
import com.weldavio.zxht.tools.AsyncImageLoader;
import com.weldavio.zxht.utils.NumberFormatUtils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.util.List;

/**
 * 报价列表
 */
public class WanttobuyPriceListAdapter extends BaseAdapter {

	private Context context;
	LayoutInflater mInflater;
	private List<PriceOfferEntity> offers;
	public WanttobuyPriceListAdapter(Context mContext,List<PriceOfferEntity> offers) {
		super();
		this.context=mContext;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.offers=offers;
	}

	@Override
	public int getCount() {
		return offers.size();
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
		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once here.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wanttobuy_pricelist_item,null);
			holder = new ViewHolder();
			holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.sellerName = (TextView) convertView.findViewById(R.id.seller_name);
			holder.goodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
			holder.goodsPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.time = (TimerTextView) convertView.findViewById(R.id.tvTime);
			// The holder is kept as the row's tag so the else branch can reuse these lookups
			// instead of calling findViewById again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PriceOfferEntity price=offers.get(position);
		holder.sellerName.setText(price.sellerName);
		holder.goodsName.setText(price.name);
		// The price text is the currency symbol string followed by the formatted fixPrice.
		holder.goodsPrice.setText(StringUtils2.getString(context,R.string.search_rmb_symbol) + NumberFormatUtils.getPriceFormat(price.fixPrice));
		holder.time.setTimeOver(context.getString(R.string.wanttobuy_time_over));
		holder.time.setTime(price.timeOut, "", 0, 0);
        AsyncImageLoader.setAsynAvatarImages(holder.head, ApiConfig.getImageUrl(price.sellerImage));
		return convertView;
	}

	static class ViewHolder {
		public ImageView head;
		public TextView sellerName,goodsName,goodsPrice;
		public TimerTextView time;
	}
	
}
