/*
 * Applies one loaded page of message details to the list activity. A failure shows the server
 * message or a network-error toast. On success, a first page replaces the list, a short page turns
 * off loading more, and dateHidden is rebuilt so only the first message in a run of equal dates
 * shows its date.
 */
package com.weldavio.zxht.ui.msg;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.LayoutAnimationUtils;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

/**
 * 消息明细列表载入的回调
 */
class DetailsListCallback implements MessageApi.MsgListCallback {
    final MsgDetailsListActivity activity;

    DetailsListCallback(MsgDetailsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity, R.string.search_net_error);
    }

    @Override
    public void onSuccess(int code, List<MessageInfoEntity> messages) {
        if (activity.pageIndex == 1) {
            activity.messages.clear();
        }
        // 最后一页
        if (activity.messages.size() + messages.size() < (activity.pageIndex * 5)) {
            activity.listView.setPullLoadEnable(false);
        }
        // 消息内容
        activity.messages.addAll(messages);
        // 判断日期是否与上一条相同
        activity.dateHidden.clear();
        for (int i = 0; i < activity.messages.size(); i++) {
            if (i == 0) {
                activity.dateHidden.put(i, false);
            } else if (activity.messages.get(i).date.equals(activity.messages.get(i - 1).date)) {
                activity.dateHidden.put(i, true);
            } else {
                activity.dateHidden.put(i, false);
            }
        }
        // 刷新适配器
        activity.adapter.notifyDataSetChanged();
        // 没有返回新消息时回退页码
        if (messages.size() == 0) {
            // An empty page steps pageIndex back, so the next load-more requests the same page
            // again.
            activity.pageIndex--;
        }
        // 播放列表动画
        activity.listView.setLayoutAnimation(LayoutAnimationUtils.createLayoutAnimation());
    }
}
