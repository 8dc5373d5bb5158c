/*
 * Shows a paged list of push messages of one type, given by the "msgType" extra. initView sets the
 * title, builds the adapter over messages and requests page 1 through MessageApi.getPushLogByType,
 * with DetailsListCallback receiving the result. Pulling to refresh or to load more posts
 * RefreshTask or LoadMoreTask to run 2000 ms later, and finishRefresh stops both indicators.
 * dateHidden decides per row whether the date is drawn. A long press asks to delete an entry,
 * except for notices.
 */
package com.weldavio.zxht.ui.msg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.CommonDialogFactory;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.msg_sys_layout)
public class MsgDetailsListActivity extends BaseActivity implements IXListViewListener {
	
	@ViewById(R.id.listView)
	XListView listView;
	@ViewById(R.id.leftButton)
    Button backButton;
    @ViewById(R.id.title)
    TextView titleText;
	private LayoutInflater inflater;
	List<MessageInfoEntity> messages;
	DetailAdapter adapter;
	
	/**
	 * Keyed by adapter position. getView unboxes the value, so each position drawn needs an entry.
	 */
	Map<Integer, Boolean> dateHidden;
	/**
	 * This default is replaced in initView by the intent extra, which may be null.
	 */
	private String msgType = "systemMsg";
	/**
	 * Rows requested per page; pageIndex starts at 1.
	 */
	private final int pageSize = 5;
	private Handler handler;
	int pageIndex = 1;
	
	@Click(R.id.leftButton)
	public void onBackClick() {
		finish();
	}
	
	@SuppressLint("UseSparseArrays")
	@AfterViews
	void initView(){
		//加载消息类型
		msgType =  getIntent().getStringExtra("msgType");
		//设置标题
		if(MsgFragment.TYPE_EVALUATE.equals(msgType)){
			titleText.setText(R.string.msg_evo_title);
		}else if(MsgFragment.TYPE_ORDER.equals(msgType)){
			titleText.setText(R.string.msg_order_title);
		}else if(MsgFragment.TYPE_NOTICE.equals(msgType)){
			titleText.setText(R.string.msg_notice_title);
		}else{
			titleText.setText(R.string.msg_sys_title);
		}
		//加载布局
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		messages = new ArrayList<MessageInfoEntity>();
		//适配器
		adapter = new DetailAdapter();
		//设置属性
		listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
		listView.setOnItemLongClickListener(new DetailLongClickListener());
		listView.setAdapter(adapter);
		//限制部分条目时间显示。
		dateHidden = new HashMap<Integer, Boolean>();
		// onRefresh and onLoadMore post to this handler, so they depend on initView having run.
		handler = new Handler();
		//开始加载请求
		pageIndex = 1;
		loadMessages();
	}
	
	final void loadMessages(){
		MessageApi.getInstance().getPushLogByType(this, msgType,pageIndex, pageSize, new DetailsListCallback(this));
	}
	
	@Override
	public void onRefresh() {
		handler.postDelayed(new RefreshTask(this), 2000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new LoadMoreTask(this), 2000);
	}

	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh time label is set to a fixed "just now" text rather than a clock time.
		listView.setRefreshTime("刚刚");
	}
	
	private class DetailItemHolder {
		TextView dateText;
		TextView timeText;
		TextView contentText;
		TextView titleText;
		ImageView image;
	}
	
	
	class DetailAdapter extends BaseListAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailItemHolder holder = null;
            if (convertView == null) {
                // Each row view is inflated once and then reused through the holder stored in its
                // tag.
                convertView = inflater.inflate(R.layout.msg_system_item, null);
                holder = new DetailItemHolder();
                holder.dateText = (TextView) convertView.findViewById(R.id.date);
                holder.titleText = (TextView) convertView.findViewById(R.id.orderTittle);
                holder.timeText = (TextView) convertView.findViewById(R.id.time);
                holder.contentText = (TextView) convertView.findViewById(R.id.content);
                holder.image = (ImageView) convertView.findViewById(R.id.orderImg);
                convertView.setTag(holder);
            } else {
                holder = (DetailItemHolder) convertView.getTag();
            }
            //隐藏日期
            if(dateHidden.get(position)){
            	holder.dateText.setVisibility(View.INVISIBLE);
            }else{
            	 holder.dateText.setVisibility(View.VISIBLE);
	             holder.dateText.setText(messages.get(position).date);
            }
            //时间
            holder.timeText.setText(messages.get(position).time);
            //消息内容
            holder.contentText.setText(messages.get(position).content);
            //消息标题
            holder.titleText.setText(messages.get(position).msgTitle);
            //图标显示
            if(MsgFragment.TYPE_ORDER.equals(msgType))
            	holder.image.setImageResource(R.drawable.pic_head_portrait);
            else
            	holder.image.setImageResource(R.drawable.pic_systemnotice_headportrait);
            return convertView;
        }
    }
	
	/**
	 * 消息长按事件
	 */
	class DetailLongClickListener implements AdapterView.OnItemLongClickListener {
		final MsgDetailsListActivity activity = MsgDetailsListActivity.this;

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        	// Positions here are one ahead of indices in messages, so position 1 maps to
        	// messages.get(0). The guard returns when position - 1 is past the end of the list.
        	if(messages == null || messages.size() <= position - 1){
        		return true;
        	}
        	MessageInfoEntity entity = messages.get(position - 1);
        	if(entity == null){
        		return true;
        	}
        	// Notices cannot be deleted; a toast is shown instead. Every other type asks for
        	// confirmation before DeleteSingleClickListener runs.
        	if(MsgFragment.TYPE_NOTICE.equals(entity.msgType)){
        		//显示通知
				ToastUtil.showToast(getApplicationContext(), R.string.msg_notice_tips);
        	}else{
        		CommonDialogFactory.getInstance().showConfirmDialog(MsgDetailsListActivity.this, getString(R.string.msg_dialog_remove_tips), null, null, new DeleteSingleClickListener(this, entity), null);
        	}
            return true;
        }
    }

}
