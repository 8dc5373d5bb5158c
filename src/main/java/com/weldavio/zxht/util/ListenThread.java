package com.weldavio.zxht.util;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.tools.ByteUtils;

import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

/**
 * Receive loop for one SocketClient. It blocks in select() and, for each readable key, brackets
 * owner.readData with onStreamRecive and onStreamReceiveFinish. It runs while the thread is not
 * interrupted and owner.listening is true. A closed channel ends it. Any exception clears
 * listening and listenThread, which is what isConnected reports.
 */
class ListenThread extends Thread {

	ListenThread(SocketClient client) {
		owner = client;
	}

	final SocketClient owner;

	public void run() {
		while (!this.isInterrupted() && owner.listening == true) {
			Logger.verbose(owner.tag, (new StringBuilder("startListener:"))
					.append(owner.lastActivityTime).toString());
			try {
				if (owner.channel.isOpen()) {
					int available = owner.selector.select();
					if (available > 0) {
						// The static receive stamp is updated whenever select reports ready keys,
						// before any data is read.
						SocketClient.lastReceiveTime = ByteUtils.currentTimeMillis();
						// 使用迭代器取得事件中所有的Key集合
						Iterator<SelectionKey> keys = owner.selector
								.selectedKeys().iterator();
						while (keys.hasNext()) {
							SelectionKey key = keys.next();
							// 删除已选的key,以防重复处理
							keys.remove();
							// 有可能由于调用的key.channel().close()导致后面的key失效
							if (!key.isValid()) {
								continue;
							}
							if (key.isReadable()) {// 接收数据
								if (owner.callback != null) {
									owner.callback.onStreamRecive();
								}
								// 使用NIO读取Channel中的数据
								boolean ret = owner.readData((SocketChannel) key
										.channel());
								if (owner.callback != null) {
									owner.callback.onStreamReceiveFinish();
								}
								if (ret == false) {
									// readData returns false on end of stream or an IOException,
									// and throwing here routes that into the catch, which tears
									// the listener down.
									throw new Exception();
								}
								//调整感兴趣操作
								key.interestOps(SelectionKey.OP_READ);
								sleep(200);
							}
						}
						owner.selector.selectedKeys().clear();
					}
				} else {
					break;
				}
			} catch (Exception e) {
				owner.listening = false;
				owner.listenThread = null;
				// An interrupt during sleep also clears owner.listening above, so the loop
				// condition ends the thread after the log.
				if (!(e instanceof InterruptedException)) {
					break;
				} else {
					Logger.verbose(owner.tag, (new StringBuilder(
							"thread InterruptedException")).toString());
				}
			}
		}
		return;
	}
}
