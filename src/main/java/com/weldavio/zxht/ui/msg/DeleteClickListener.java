/*
 * Handles the delete button for one message row. It sends a delete-by-type request through
 * MessageApi and, without waiting for the reply, removes the matching rows from local storage
 * through MsgInfoService.
 */
package com.weldavio.zxht.ui.msg;

import android.view.View;

import com.weldavio.zxht.ui.sqlite.service.MsgInfoService;

class DeleteClickListener implements View.OnClickListener {

    final MsgFragment.MsgLongClickListener owner;
    final MessageInfoEntity message;

    DeleteClickListener(MsgFragment.MsgLongClickListener owner,
                        MessageInfoEntity message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // A null message makes the click do nothing.
        if (message != null) {
            MessageApi.getInstance().deleteMsgByType(owner.fragment.getActivity(),
                    message.msgType, new DeleteCallback(this));

            // Types other than IM are removed locally by type; an IM entry is removed only by its
            // own id, while the server request still deletes by type.
            if (!MsgFragment.TYPE_IM.equals(message.msgType)) {
                MsgInfoService.getInstance(owner.fragment.getActivity()).removeByType(message.msgType);
            } else {
                MsgInfoService.getInstance(owner.fragment.getActivity()).removeById(message.id);
            }
        }
    }
}
