/*
 * Shows the inbox of message summaries stored through MsgInfoService. reloadMessages runs on
 * initData and on every onResume: it shows the cached rows through refreshAdapter, then asks the
 * server for the latest push log, with FragmentMsgCallback receiving it. A progress indicator is
 * shown only when the cache is empty. Tapping a row opens the chat screen for chat-like types, or
 * the detail list for other types. A long press offers deletion, except for notices. onDestroyView
 * clears adapter and messages, and later calls rebuild them.
 */
package com.weldavio.zxht.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.ui.dialog.CommonDialogFactory;
import com.weldavio.zxht.ui.sqlite.service.MsgInfoService;
import com.weldavio.zxht.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.msg_layout)
public class MsgFragment extends BaseFragment {

    /**
     * These strings are stored in MessageInfoEntity.msgType and compared here and in the chat and
     * detail screens.
     */
    public static String TYPE_ORDER = "orderMsg";// 订单
    public static String TYPE_EVALUATE = "cueBuyerEvaluate";// 评论
    public static String TYPE_IM = "im";// 聊天气泡
    public static String TYPE_SYSTEM = "systemMsg";// 系统消息
    /**
     * Matched both exactly and as a prefix, so any type starting with "buyer_sender" is treated as
     * a chat.
     */
    public static String TYPE_BUYER_SENDER = "buyer_sender";
    public static String TYPE_NOTICE = "noticeMsg";// 公告

    protected final String TAG = "MsgFragment";

    @ViewById(R.id.message_lv_msg)
    ListView listView;
    @ViewById(R.id.emptyLayout)
    RelativeLayout emptyLayout;
    private MsgAdapter adapter;
    private List<MessageInfoEntity> messages = new ArrayList<MessageInfoEntity>(1);

    /**
     * 初始化消息
     */
    @Override
    public void initData() {
        reloadMessages();
    }

    @AfterViews
    public void initListeners() {
        listView.setOnItemClickListener(new MsgItemClickListener());
        listView.setOnItemLongClickListener(new MsgLongClickListener());
    }

    @Override
    public void onResume() {
        // Reloading on each resume picks up summary rows written by the chat screen while it was
        // open.
        reloadMessages();
        super.onResume();
    }

    /**
     * 加载缓存中的消息列表，并且从服务器拉最新数据
     */
    private void reloadMessages() {
        // refreshAdapter clears messages and queries again, so the rows added here are replaced by
        // its own query.
        List<MessageInfoEntity> all = MsgInfoService.getInstance(getActivity()).findAll();
        // 刷新列表
        if (messages == null || messages.isEmpty()) {
            messages = new ArrayList<MessageInfoEntity>(1);
            if (all != null && all.size() > 0) {
                messages.addAll(all);
                refreshAdapter();
                // false because cached rows are already on screen, so no progress indicator is
                // shown.
                fetchFromServer(false);
            } else {
                fetchFromServer(true);
            }
        } else {
            messages.clear();
            if (all != null && all.size() > 0) {
                messages.addAll(all);
                refreshAdapter();
                fetchFromServer(false);
            } else {
                refreshAdapter();
                fetchFromServer(true);
            }
        }
    }

    /**
     * Rebuilds the list from the database and switches views. With 0 rows the list is GONE and
     * emptyLayout is VISIBLE; with 1 or more it is the reverse.
     */
    final void refreshAdapter() {
        messages.clear();
        List<MessageInfoEntity> all = MsgInfoService.getInstance(getActivity()).findAll();
        // The adapter is created and attached once, then only notified of changes.
        if (adapter == null) {
            adapter = new MsgAdapter();
            listView.setAdapter(adapter);
        }
        if (all != null && all.size() > 0) {
            messages.addAll(all);
        }
        if (messages.size() > 0) {
        	listView.setVisibility(View.VISIBLE);
        	emptyLayout.setVisibility(View.GONE);
        }else{
        	listView.setVisibility(View.GONE);
        	emptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    void fetchFromServer(boolean showProgress) {
        MessageApi.getInstance().getLastPushLog(getActivity(), new FragmentMsgCallback(this), showProgress);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so reloadMessages recreates the list, and refreshAdapter creates and attaches a
        // new adapter.
        adapter = null;
        messages = null;
    }

    private class MsgItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The click position is used directly as an index into messages.
            MessageInfoEntity info = messages.get(arg2);
            if (info == null || StringUtils2.isEmpty(info.msgType)) {
                return;
            }
            if (TYPE_IM.equals(info.msgType) || TYPE_BUYER_SENDER.equals(info.msgType) || info.msgType.startsWith(TYPE_BUYER_SENDER)) {
                // The extras use the keys MsgContactActivity reads in init. senderId is passed as
                // a string, so for example 42 becomes "42".
                Intent intent = new Intent(getActivity(), MsgContactActivity_.class);
                intent.putExtra("key_seller_id", String.valueOf(info.senderId));
                intent.putExtra("key_seller_name", info.senderName);
                intent.putExtra("key_seller_icon", info.senderHead);
                startActivity(intent);
            } else {
                // The detail screen uses msgType to choose its title and the type of push log it
                // requests.
                Intent intent = new Intent(getActivity(), MsgDetailsListActivity_.class);
                intent.putExtra("msgType", info.msgType);
                startActivity(intent);
            }
        }
    }

    class MsgLongClickListener implements AdapterView.OnItemLongClickListener {
        final MsgFragment fragment = MsgFragment.this;

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Every path returns true, which consumes the long press so no item click follows it.
            if (messages == null || messages.size() < arg2) {
                return true;
            }
            MessageInfoEntity entity = messages.get(arg2);
            // Notices only show a toast; every other type must be confirmed before
            // DeleteClickListener runs.
            if (MsgFragment.TYPE_NOTICE.equals(entity.msgType)) {
                // 显示通知
                ToastUtil.showToast(getActivity(), R.string.msg_notice_tips);
            } else {
                CommonDialogFactory.getInstance().showConfirmDialog(getActivity(), getString(R.string.msg_dialog_remove_tips), null, null,
                        new DeleteClickListener(this, entity), null);
            }
            return true;
        }
    }

    private class MsgItemHolder {
        public ImageView avatar;
        public TextView titleText;
        public TextView timeText;
        public TextView contentText;
    }

    private class MsgAdapter extends BaseListAdapter {
        private LayoutInflater inflater;

        public MsgAdapter() {
            // The inflater comes from the host activity, so the adapter must be built while the
            // fragment is attached, as refreshAdapter does.
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MsgItemHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.msg_item, null);
                holder = new MsgItemHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.ivAvater);
                holder.titleText = (TextView) convertView.findViewById(R.id.msgitem_username);
                holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
                holder.contentText = (TextView) convertView.findViewById(R.id.msgitem_content);
                convertView.setTag(holder);
            } else {
                holder = (MsgItemHolder) convertView.getTag();
            }
            MessageInfoEntity entity = messages.get(position);
            // A null entity or a blank msgType leaves the recycled row's previous contents
            // unchanged.
            if (entity != null && !StringUtils2.isBlank(entity.msgType)) {
                if (TYPE_ORDER.equals(entity.msgType)) {
                    // 消息头像和标题
                    holder.titleText.setText(R.string.msg_order_title);
                    holder.avatar.setImageResource(R.drawable.pic_head_portrait);
                } else if (TYPE_IM.equals(entity.msgType)) {
                    // 消息头像和标题
                    if (!StringUtils2.isEmpty(entity.senderName)) {
                        holder.titleText.setText(entity.senderName);
                    }
                    // The avatar is loaded from the URL that ApiConfig.imageUrl builds from
                    // senderHead at SIZE_TYPE_4, while fixed types use bundled drawables.
                    ImageLoader.displayImage(holder.avatar, ApiConfig.imageUrl(entity.senderHead, ImageConfig.SIZE_TYPE_4));
                } else if (TYPE_BUYER_SENDER.equals(entity.msgType) || entity.msgType.startsWith(TYPE_BUYER_SENDER)) {
                    // 消息头像和标题
                    if (!StringUtils2.isEmpty(entity.senderName)) {
                        holder.titleText.setText(entity.senderName);
                    }
                    ImageLoader.displayImage(holder.avatar, ApiConfig.imageUrl(entity.senderHead, ImageConfig.SIZE_TYPE_4));
                } else if (TYPE_EVALUATE.equals(entity.msgType)) {
                    // 消息头像和标题
                    holder.titleText.setText(R.string.msg_evo_title);
                    holder.avatar.setImageResource(R.drawable.pic_systemnotice_headportrait);
                } else if (TYPE_NOTICE.equals(entity.msgType)) {
                    // 消息头像和标题
                    holder.titleText.setText(R.string.msg_notice_title);
                    holder.avatar.setImageResource(R.drawable.pic_systemnotice_headportrait);
                } else {
                    // 消息头像和标题
                    holder.titleText.setText(R.string.msg_sys_title);
                    holder.avatar.setImageResource(R.drawable.pic_systemnotice_headportrait);
                }
                // 消息内容
                if (!StringUtils2.isEmpty(entity.content)) {
                    holder.contentText.setText(entity.content);
                } else {
                    holder.contentText.setText("");
                }
                // 时间显示
                if (!StringUtils2.isEmpty(entity.date) && !StringUtils2.isEmpty(entity.time)) {
                    holder.timeText.setText(entity.date + " " + entity.time);
                } else {
                    holder.timeText.setText("");
                }
                holder.titleText.setSelected(true);
            }
            return convertView;
        }
    }
}
