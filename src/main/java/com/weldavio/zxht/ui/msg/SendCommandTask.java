/*
 * Sends a command over the shared socket as "b" + command + "|"; for command "42" the string sent
 * is "b42|".
 */
package com.weldavio.zxht.ui.msg;

import com.weldavio.zxht.util.SocketManager;

/**
 * 发送命令的任务
 */
class SendCommandTask implements Runnable {
    final MsgContactActivity activity;
    final String command;

    SendCommandTask(MsgContactActivity activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public void run() {
        SocketManager.getInstance().send("b" + this.command + "|");
    }
}
