package com.weldavio.zxht.ui.msg;

import android.view.View;

/**
 * 删除单条的点击监听
 */
class DeleteClickListener2 implements View.OnClickListener {
    final MsgDetailsListActivity.DetailLongClickListener binder;
    final MessageInfoEntity entity;

    DeleteClickListener2(MsgDetailsListActivity.DetailLongClickListener binder, MessageInfoEntity entity) {
        this.binder = binder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // 删除
        MessageApi.getInstance().deleteMsgById(binder.activity, entity.msg_id, new DeleteCallback2(this));

        // 重新加载数据
        binder.activity.pageIndex = 1;
        // The reload is issued right after the delete request, not from DeleteCallback2, and
        // restarts from page 1.
        binder.activity.loadMessages();
    }
}
