package com.weldavio.zxht.util;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.tools.ByteUtils;

import java.nio.ByteBuffer;

class SendThread extends Thread {

	final SocketClient owner;

	final byte[] data;

	SendThread(SocketClient client,byte bytes[]) {
		super();
		owner = client;
		data = bytes;
	}

	/**
	 * Writes until all the data is sent, logs the byte count and stamps lastActivityTime. On
	 * failure, pause and reconnect through start2 happen only when a callback is set.
	 */
	public void run() {
		int size = 0;
		try {
			ByteBuffer out = ByteBuffer.wrap(data);
			synchronized (owner) {
				while (out.hasRemaining()) {
					int written = owner.channel.write(out);
					size += written;
					if (written == 0) {
						Thread.yield();
					}
				}
			}
			owner.lastActivityTime = ByteUtils.currentTimeMillis();
			Logger.verbose(owner.tag,
					(new StringBuilder("SendSocketMsg:")).append(
							owner.lastActivityTime).append(", sendsize:")
							.append(size).toString());
		} catch (Exception e) {
			Logger.verbose(owner.tag, "发送数据失败。");
			e.printStackTrace();
			if (owner.callback != null) {
				owner.callback.onSocketPause();
				owner.start2();
			}
		}
	}
}
