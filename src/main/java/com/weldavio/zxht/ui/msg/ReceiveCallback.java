/*
 * Turns bytes received from the socket into a string, logs it, and hands it to the activity's
 * handler as message 10002 for parsing and saving.
 */
package com.weldavio.zxht.ui.msg;

import android.os.Message;

import com.weldavio.zxht.tools.ByteUtils;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.util.SocketManager;

/**
 * 接收消息的回调
 */
class ReceiveCallback implements SocketManager.ManagerCallback {
    final MsgContactActivity activity;

    ReceiveCallback(MsgContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBytes(byte[] bytes) {
        // 接收到消息
        Message msgHandler = Message.obtain();
        String content = ByteUtils.bytesToString(bytes);
        Logger.verbose("MsgContactActivity", "receiver \uff1a " + content);
        msgHandler.obj = content;
        // MsgContactHandler treats 10002 as pipe-separated incoming chat text.
        msgHandler.what = 10002;
        activity.handler.sendMessage(msgHandler);
    }

    @Override
    public void onMessage(String tip) {

    }
}
