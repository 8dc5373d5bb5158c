/*
 * Binds a list of ChatEntity rows to a ListView as chat bubbles. setData replaces the contents of
 * the backing list but does not call notifyDataSetChanged, so the caller must make that call
 * before the list shows the new rows. getView builds each row in four steps: it picks the layout
 * from the isseller flag, shows the date header only when the date differs from the row above,
 * places the time label beside the text or the image according to contentType, and loads the
 * avatar from the stored buyer profile or from the buyerHead given to the constructor.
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
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.util.DateUtils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so getCount returns 0 until setData is called; setData changes this same list
	 * and never replaces it.
	 */
	private List<ChatEntity> chatList = new ArrayList<ChatEntity>(1);
	private LayoutInflater inflater;
	/**
	 * Avatar key used for rows whose isseller is not 0, turned into a URL by ApiConfig.imageUrl.
	 */
	private String buyerHead;
	public ChatMessageAdapter(Context context,String buyerHead){
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.buyerHead = buyerHead;
	}

	/**
	 * 给ListView加载数据
	 */
	public void setData(List<ChatEntity> data){            
	    // A null or empty argument just empties the list, so the adapter never holds a null list.
	    if(data == null || data.isEmpty())
	        chatList.clear();
	    else{
	        chatList.clear();
	        chatList.addAll(data);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatEntity m = chatList.get(position);
		View vi = convertView;
		// A null entry skips all binding and returns convertView as given, which may be null.
		if(m!=null){
			// An isseller of 0 selects contact_list_other_item and the stored buyer avatar; any
			// other value selects contact_list_my_item and buyerHead.
			boolean isMyMessage = m.isseller == 0?true:false;
			if (isMyMessage) {  
				// A new view is inflated on every call and convertView is not reused, so the
				// layout rules added to the time label below never pile up across recycled rows.
				vi = inflater.inflate(R.layout.contact_list_other_item, null);
			}else{
				vi = inflater.inflate(R.layout.contact_list_my_item, null);
			}
			CircleImageView imageView = (CircleImageView) vi.findViewById(R.id.ivAvater); 
			TextView textView = (TextView) vi.findViewById(R.id.tvtime); 
			TextView titleView = (TextView) vi.findViewById(R.id.tvdate); 
			TextView messageView = (TextView) vi.findViewById(R.id.tvcontent); 
			ImageView contentImageView = (ImageView)vi.findViewById(R.id.ivinfoimage);
			String nowdate = DateUtils.formatDate(m.timestamp);
			titleView.setText(nowdate);
			// The first row always shows its header; for example, rows at 09:00 and 17:00 on the
			// same day format to the same date string, so the second row hides its header; an
			// empty date string keeps the header visible.
			if (position > 0) {
				String predate = DateUtils.formatDate(chatList.get(position - 1).timestamp);
				if (!StringUtils2.isEmpty(nowdate) && nowdate.equals(predate)) {
					titleView.setVisibility(View.GONE);
				} else {
					titleView.setVisibility(View.VISIBLE);
				}
			} else {
				titleView.setVisibility(View.VISIBLE);
			}
			if(m.contentType == 0){//文本
				if (isMyMessage) {
					// Text rows anchor the time label to the left of the text bubble in this
					// layout and to the right of it in the other.
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
					lp.addRule(RelativeLayout.LEFT_OF, R.id.tvcontent);
					textView.setLayoutParams(lp);
				}else{
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
					lp.addRule(RelativeLayout.RIGHT_OF, R.id.tvcontent);
					textView.setLayoutParams(lp);
				}
				
				if (!StringUtils2.isEmpty(m.content)) {
					messageView.setText(m.content);
				}
				messageView.setVisibility(View.VISIBLE);
				contentImageView.setVisibility(View.GONE);
			}else if(m.contentType == 1){//图片
				if (isMyMessage) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
					lp.addRule(RelativeLayout.LEFT_OF, R.id.ivinfoimage);
					textView.setLayoutParams(lp);
				}else{
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
					lp.addRule(RelativeLayout.RIGHT_OF, R.id.ivinfoimage);
					textView.setLayoutParams(lp);
				}
				
				// An empty content loads no image, so the image view keeps whatever it had when it
				// was inflated.
				if (!StringUtils2.isEmpty(m.content)) {
					ImageLoader.displayImageOrClear(contentImageView, ApiConfig.imageUrl(m.content,0));
				}
				messageView.setVisibility(View.GONE);
				contentImageView.setVisibility(View.VISIBLE);
			}
			// For a contentType other than 0 or 1 neither branch above runs, so the text and image
			// views keep their inflated visibility and only the time and avatar are set.
			textView.setText(DateUtils.formatTime(m.timestamp));
			// A default head icon shows until ImageLoader replaces it with the loaded avatar.
			imageView.setImageResource(R.drawable.icon_head);
			if (isMyMessage) {
				ImageLoader.displayImage(imageView, ApiConfig.imageUrl(InfoBuyerStorage.getInstance(context).getHeadPortrait(),ImageConfig.SIZE_TYPE_4));
			}else{
				ImageLoader.displayImage(imageView, ApiConfig.imageUrl(buyerHead,ImageConfig.SIZE_TYPE_4));
			}

		}
		return vi;
	}

}
