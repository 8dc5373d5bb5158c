/*
 * Sends a delete request for one message by its msg_id, with the long-click binder's activity as
 * context; DeleteSingleCallback reports the outcome and reloads the list.
 */
package com.weldavio.zxht.ui.msg;

import android.view.View;

/**
 * 删除单条的点击监听
 */
class DeleteSingleClickListener implements View.OnClickListener {
    final MsgDetailsListActivity.DetailLongClickListener binder;
    final MessageInfoEntity entity;

    DeleteSingleClickListener(MsgDetailsListActivity.DetailLongClickListener binder, MessageInfoEntity entity) {
        this.binder = binder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // 删除
        MessageApi.getInstance().deleteMsgById(binder.activity, entity.msg_id, new DeleteSingleCallback(this));
    }
}
