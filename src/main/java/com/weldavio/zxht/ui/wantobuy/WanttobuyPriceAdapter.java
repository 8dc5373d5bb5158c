/*
 * List adapter that shows seller quotes for a request, one row per UserSummary, each with an
 * avatar, two text lines, a price and a countdown. Rows are recycled through a ViewHolder kept in
 * the view tag. Each bound row registers a PriceTimerListener so the countdown value is written
 * back into its quote.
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
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.util.List;

public class WanttobuyPriceAdapter extends BaseAdapter {
	/**
	 * Caches a row's child views so that recycled rows skip findViewById.
	 */
	static class ViewHolder {
		public ImageView headImage;
		public TextView sellerName;
		public TextView goodsName;
		public TextView priceText;
		public TimerTextView timer;
	}
	
	LayoutInflater inflater;
	
	private Context context;
	
	/**
	 * Held by reference, not copied: getCount and getView read it directly.
	 */
	private List<UserSummary> quotes;
	
	public WanttobuyPriceAdapter(Context context, List<UserSummary> quotes) {
		this.context = context; 
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.quotes = quotes;
	}
	
	@Override
	public int getCount() {
		return quotes.size();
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
		ViewHolder viewHolder;
		
		if(convertView == null) {
			// Inflated with no parent, hence the lint suppression. The root's layout parameters
			// from the XML are not resolved against a parent here.
			convertView = inflater.inflate(R.layout.wanttobuy_pricelist_item, null);
			
			viewHolder = new ViewHolder();
			viewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
			viewHolder.sellerName = (TextView) convertView.findViewById(R.id.seller_name);
			viewHolder.goodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.tvPrice);
			viewHolder.timer = (TimerTextView) convertView
					.findViewById(R.id.tvTime);
			
			// The holder travels in the view's tag, and the else branch relies on every recycled
			// view having been built in this branch.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		UserSummary summary = quotes.get(position);
		viewHolder.sellerName.setText(summary.url);
		viewHolder.goodsName.setText(summary.phone);
		// The price text is the yuan symbol string followed by the formatted balance.
		viewHolder.priceText.setText(StringUtils2.getString(context, R.string.search_rmb_symbol) + PriceFormatter.format(summary.balance));
		viewHolder.timer.setTimeOver(context.getString(R.string.wanttobuy_time_over));
		// The countdown starts from the quote's stored timestamp, which PriceTimerListener updates
		// on each tick.
		viewHolder.timer.setTime(summary.timestamp, "", TimerTextView.NONE, 0);
		viewHolder.timer.addObserve(new PriceTimerListener(this, summary));
		
		// The avatar URL is built from the quote's code at ImageConfig.SIZE_TYPE_2.
		ImageLoader.displayImage(viewHolder.headImage,ApiConfig.imageUrl(summary.code,ImageConfig.SIZE_TYPE_2));
		
		return convertView;
	}
}
