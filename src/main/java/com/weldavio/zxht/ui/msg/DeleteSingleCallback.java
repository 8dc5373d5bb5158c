package com.weldavio.zxht.ui.msg;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

/**
 * 根据消息ID来删除的逻辑
 */
class DeleteSingleCallback implements MessageApi.DeleteByIdCallback {
    final DeleteSingleClickListener holder;

    DeleteSingleCallback(DeleteSingleClickListener holder) {
        this.holder = holder;
    }

    /**
     * Every outcome shows a toast. On success, the toast text is the second callback argument, and
     * the list reloads from page 1 once the server has deleted the message.
     */
    @Override
    public void onSuccess(int code, String msg) {
        // 提示删除成功
        ToastUtil.showToast(holder.binder.activity, msg);

        // 重新加载数据
        holder.binder.activity.pageIndex = 1;
        holder.binder.activity.loadMessages();
    }

    @Override
    public void onNetworkError() {
        // 网络错误
        ToastUtil.showToast(holder.binder.activity, R.string.search_net_error);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // 提示删除失败
        ToastUtil.showToast(holder.binder.activity, msg);
    }
}
