/*
 * Turns a list of chat entries into chat rows. setData copies entries into the adapter's own list,
 * and getView builds one row from one entry. The entry's isseller flag picks one of two row
 * layouts. A day header appears only when the day changes, the time is placed beside either the
 * text or the image, and the matching avatar is loaded. The seller icon is fixed at construction,
 * while the other avatar is read from InfoBuyerStorage for each row.
 */
package com.weldavio.zxht.ui.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.common.ApiConfig;
import com.weldavio.zxht.tools.AsyncImageLoader;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.utils.DateFormatUtils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ChatEntity> chatList = new ArrayList<ChatEntity>(1);
	private String sellerIcon;

	public ContactAdapter(Context context, String sellerIcon) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.sellerIcon = sellerIcon;
	}

	/**
	 * 更新数据
	 * 
	 * @param data
	 */
	public void setData(List<ChatEntity> data) {
		// Null and empty input both leave the list empty; this method does not call
		// notifyDataSetChanged itself.
		if (data != null && !data.isEmpty()) {
			this.chatList.clear();
			this.chatList.addAll(data);
		} else {
			this.chatList.clear();
		}
	}

	@Override
	public int getCount() {
		return chatList.size();
	}

	@Override
	public Object getItem(int position) {
		return chatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatEntity entity = chatList.get(position);
		if (entity != null) {
			// An isseller value of 0 selects the other_item layout and the buyer-logo avatar; any
			// other value selects the my_item layout and sellerIcon.
			boolean isMy = entity.isseller == 0;
			if (isMy) {
				// A new row is inflated on every call, so a recycled convertView passed in is not
				// reused.
				convertView = mInflater.inflate(
						R.layout.contact_list_other_item, null);
			} else {
				convertView = mInflater
						.inflate(R.layout.contact_list_my_item, null);
			}
			CircleImageView headImg = (CircleImageView) convertView
					.findViewById(R.id.ivAvater);
			TextView time = (TextView) convertView.findViewById(R.id.tvtime);
			TextView date = (TextView) convertView.findViewById(R.id.tvdate);
			TextView content = (TextView) convertView
					.findViewById(R.id.tvcontent);
			ImageView contentImg = (ImageView) convertView
					.findViewById(R.id.ivinfoimage);

			String dateStr = DateFormatUtils.formatWithYMD(entity.timestamp);
			date.setText(dateStr);
			// Example: two entries on the same day give equal formatWithYMD strings, so the second
			// row hides its date; row 0, or a row whose date string is empty, always shows it.
			if (position > 0) {
				ChatEntity lastEntity = chatList.get(position - 1);
				String lastdateStr = DateFormatUtils
						.formatWithYMD(lastEntity.timestamp);
				if (!StringUtils2.isEmpty(dateStr) && dateStr.equals(lastdateStr)) {
					date.setVisibility(View.GONE);
				} else {
					date.setVisibility(View.VISIBLE);
				}
			} else {
				date.setVisibility(View.VISIBLE);
			}

			// 0: 文字, 1: 图片
			if (entity.contentType == 0) {
				// The time label is anchored beside the text view, on its left for the isseller-0
				// layout and on its right otherwise.
				if (isMy) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time
							.getLayoutParams();
					params.addRule(RelativeLayout.LEFT_OF, R.id.tvcontent);
					time.setLayoutParams(params);
				} else {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time
							.getLayoutParams();
					params.addRule(RelativeLayout.RIGHT_OF, R.id.tvcontent);
					time.setLayoutParams(params);
				}
				if (!StringUtils2.isEmpty(entity.content)) {
					content.setText(entity.content);
				}
				content.setVisibility(View.VISIBLE);
				contentImg.setVisibility(View.GONE);
			} else if (entity.contentType == 1) {
				if (isMy) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time
							.getLayoutParams();
					params.addRule(RelativeLayout.LEFT_OF, R.id.ivinfoimage);
					time.setLayoutParams(params);
				} else {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time
							.getLayoutParams();
					params.addRule(RelativeLayout.RIGHT_OF, R.id.ivinfoimage);
					time.setLayoutParams(params);
				}
				// For image entries, content is passed to ApiConfig.getImageUrl as the image
				// location for the asynchronous load; an empty value skips the load.
				if (!StringUtils2.isEmpty(entity.content)) {
					AsyncImageLoader.setAsynUploadImages(contentImg,
							ApiConfig.getImageUrl(entity.content));
				}
				content.setVisibility(View.GONE);
				contentImg.setVisibility(View.VISIBLE);
			}

			// Entries whose contentType is neither 0 nor 1 reach this point with the layout's
			// default visibilities and time placement.
			String timeStr = DateFormatUtils.formatWithHm(entity.timestamp);
			time.setText(timeStr);

			headImg.setImageResource(R.drawable.icon_head);
			if (isMy) {
				AsyncImageLoader.setAsynAvatarImages(headImg, ApiConfig
						.getImageUrl(InfoBuyerStorage.newInstance(mContext)
								.getBuyerLogo()));
			} else {
				AsyncImageLoader.setAsynAvatarImages(headImg,
						ApiConfig.getImageUrl(sellerIcon));
			}
		}
		// If the entry at this position is null, the convertView passed in is returned unchanged.
		return convertView;
	}
}
