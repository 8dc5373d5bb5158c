/*
 * Runs message-screen work on this handler's thread, chosen by msg.what. An upload success carries
 * the uploaded picture, whose URL becomes the content of an image message (contentType 1) that is
 * then sent. Code 10001 refreshes the message list. Code 10002 carries raw socket text of
 * pipe-separated messages; each is parsed, tagged with the current user as replier and saved, and
 * then a 10001 is posted back to this handler.
 */
package com.weldavio.zxht.ui.msg;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.util.FileUploader;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.sqlite.service.ChatService;
import com.weldavio.zxht.ui.wantobuy.UploadedPicture;

/**
 * 消息交互界面的操作handler
 */
class MsgContactHandler extends Handler {
    final MsgContactActivity activity;

    MsgContactHandler(MsgContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == FileUploader.MSG_SUCCESS) {
            // 上传的图片
            UploadedPicture picture = (UploadedPicture) msg.obj;
            Logger.verbose("MsgContactActivity", "msgPicUrl:" + picture.url);
            // 发送图片类型的消息
            activity.contentType = 1;
            activity.content = picture.url;

            // 发送消息
            activity.sendMessage();
        } else if (msg.what == 10001) {
            // 刷新messageList 列表
            activity.refreshMessages();
        } else if (msg.what == 10002) {
            if (msg.obj != null) {
                String message = String.valueOf(msg.obj);
                // The pipe is a regex metacharacter, so it is escaped to split on the literal
                // character; "a|b|" gives two parts because trailing empty strings are dropped.
                String[] netWorkMessages = message.split("\\|");
                for (int index = 0; index < netWorkMessages.length; index++) {
                    String netMsg = netWorkMessages[index];
                    // 1、把以|分隔的消息解析为实体对象

                    ChatEntity entity = MsgUtils.parse(netMsg);
                    if (entity != null) {
                        entity.replierId = activity.userId;
                    }

                    // 2、把msg存储到数据库
                    ChatService.getInstance(activity).saveOrUpdate(entity);

                }
                // An empty payload posts no refresh; otherwise 10001 is queued and handled on a
                // later pass of this handler.
                if (!StringUtils2.isEmpty(message)) {
                    // 3、刷新适配器
                    activity.handler.sendEmptyMessage(10001);
                }
            }
        }
    }
}
