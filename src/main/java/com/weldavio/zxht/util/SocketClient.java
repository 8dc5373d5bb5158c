/*
 * Keeps one TCP connection over NIO. The constructor starts a ConnectThread that calls connect,
 * which opens a selector and channel, registers for reads, reports onSocketAvailable and starts a
 * ListenThread. That thread hands each readable channel to readData, which splits the byte stream
 * into packets for parseReceived. Each send spawns a SendThread, and a failed send or
 * setAutoReconnect can call start2, which closes everything and reconnects when autoReconnect is
 * set. The listening flag is shared across these threads.
 */
package com.weldavio.zxht.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import org.apache.http.util.ByteArrayBuffer;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.tools.ByteUtils;

public class SocketClient {

	/**
	 * Static, so every client instance shares one value.
	 */
	static public long lastReceiveTime = 0;
	String tag = "SocketClient2";

	Selector selector = null;

	ByteBuffer buffer = null;

	SocketChannel channel = null;

	InetSocketAddress address = null;

	SocketListener callback = null;

	int retries = -1;

	Thread listenThread = null;

	boolean listening = false;

	/**
	 * SendThread sets this to the current time after a successful write, and parseReceived resets
	 * it to 0 on every received packet.
	 */
	long lastActivityTime = 0;

	boolean autoReconnect = true;

	boolean starting = false;

	String host = null;

	int port = 0;

	/* 该接口用来将socket中读取的数据回调给外面来即其实现类----> 外面调用其中的方法 */
	public interface SocketListener {

		void onStreamReceiveFinish();

		void onStreamRecive();

		void onStreamComing(byte[] data);

		void onSocketPause();

		void onSocketAvailable();

		void onHeartBack();
	}

	/**
	 * The connection starts asynchronously here, so listener callbacks can fire from the
	 * ConnectThread while the caller carries on.
	 */
	public SocketClient(String ip, int port, SocketListener sc) {
		buffer = ByteBuffer.allocate(8192);
		this.callback = sc;
		this.host = ip;
		this.port = port;
		startConnectThread();
	}

	/**
	 * Only stores the address. It takes effect at the next connect through start2 or
	 * reconnectIfNeeded.
	 */
	public void reconfigure(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public boolean isStarting() {
		return starting;
	}

	/* 该方法中使用了内部类的方式实现线程,在新的线程中建立socket连接 */
	private void startConnectThread() {
		Thread t = new ConnectThread(this);
		t.setName("start socket thread," + ByteUtils.currentTimeMillis());
		t.start();
	}

	/* 进行重新连接 */
	final void reconnectIfNeeded() {
		// A failed connect returns false after its 10 s wait and is not retried here.
		if (autoReconnect) {
			connect(host, port);
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	private void onConnected() {
		if (this.callback != null) {
			Logger.verbose(tag, "网络已经修复,开始登陆");
			this.callback.onSocketAvailable();
		}
	}

	/**
	 * Runs on the caller's thread, which blocks through the whole connect attempt.
	 */
	public void start2() {
		close();
		reconnectIfNeeded();
	}

	private boolean connect(String ip, int port) {
		boolean flag = true;
		int num = 0;
		if (this.callback != null) {
			// Reporting a pause first makes the manager stop its heartbeat before the new channel
			// exists.
			this.callback.onSocketPause();
		}
		try {
			// 得到selector,通道,地址
			selector = Selector.open();
			channel = SocketChannel.open();
			channel.socket().setSoTimeout(5000);
			address = new InetSocketAddress(ip, port);
			// The channel is still blocking here, so connect finishes or throws before returning.
			// Switching to non-blocking mode has to come before register, which rejects blocking
			// channels.
			channel.connect(address);
			// 将通道设置为非阻塞
			channel.configureBlocking(false);
			// 注册自己感兴趣的事件,感兴趣的事件是OP_READ.
			channel.register(selector, SelectionKey.OP_READ);
			// 完成套接字通道的连接过程
			while (!channel.finishConnect()) {
				Logger.verbose(tag, "等待非阻塞连接建立....");
				Thread.sleep(50);
				if (num >= 100) {
					break;
				}
				num++;
			}
			// After the fixed 500 ms pause, listeners hear that the socket is available before the
			// listener thread starts.
			Thread.sleep(500);
			onConnected();
			startListener();
		} catch (Exception e) {
            e.printStackTrace();
			Logger.verbose(tag + " - Connect error", e.toString());
			try {
				// Any failure waits 10 s before returning false, and that delay also holds up
				// start2 callers.
				Thread.sleep(10000);
			} catch (InterruptedException e1) {
				Logger.verbose(tag + " - Connect error2", e1.toString());
			}
			flag = false;
		}
		return flag;
	}

	// data是要发送的数据
	public void send(byte[] data) {
		// Each call starts its own thread. SendThread locks on this client, so writes never
		// interleave, but the order in which threads start does not fix the order of writes.
		Thread t = new SendThread(this, data);
		t.start();
	}

	/* 该方法中创建了一个线程对象，设置线程的启动，设置监听标志true，表明可以接收数据 */
	private void startListener() {
		// A live listener is kept. listening is set before start() so the new thread's loop
		// condition holds from its first check.
		if (listenThread == null || listenThread.isInterrupted()) {
			listenThread = null;
			listenThread = new ListenThread(this);
			listenThread.setName(tag + " Listener, " + ByteUtils.currentTimeMillis());
			listening = true;
			listenThread.start();
		}
	}

	/* 实现了NIO的操作 */
	boolean readData(SocketChannel curChannel) {
		// Reads in 1 KiB chunks into a growable buffer until read returns 0, meaning drained, or
		// -1, meaning closed. It returns false for end of stream or an IOException and true
		// otherwise.
		ByteArrayBuffer arrayBuf = new ByteArrayBuffer(8192);
		while (true) {
			boolean result = false;
			try {
				int size;
				while (true) {
					// 初始化接收数据的buffer
					ByteBuffer readBuffer = ByteBuffer.allocate(1024);
					// 清空接收数据的buffer
					readBuffer.clear();
					size = curChannel.read(readBuffer);// 如果等于0，则接收结束select调用
					if (size <= 0) {
						break;
					}
					arrayBuf.append(readBuffer.array(), 0, size);
					readBuffer.clear();
					readBuffer.flip();
				}
				// Only a drained channel (0) leads to parsing. Hitting -1 makes result false at
				// the else branch below.
				if (size == 0) {
					// 把当前数据都传给上一级
					byte data[] = arrayBuf.buffer();
					int dataSize = arrayBuf.length();
					Logger.verbose(tag, "readdata:" + data.length);
					if (this.callback != null) {
						// The listener gets a copy of everything accumulated so far, before it is
						// split into packets.
						this.callback.onStreamComing(arrayBuf.toByteArray());
					}

					int dataIndex = 0;
					// A packet is either one byte, TYPE_0 or TYPE_3, or a 9-byte header whose
					// bytes 5 to 8, reversed through ByteUtils, give the body length.
					boolean goonParse = true;
					//TAG|COMMAND|L1L2L3L4|data
					while (dataIndex < dataSize && goonParse) {
						// 由于有粘包，所以需要将包读到一个单独的数组中去。
						// 首位字节
						byte frist = data[0 + dataIndex];
						// 只有一个字节的包头
						if (frist == PacketUtils.TYPE_0) {
							byte[] dd = { frist };
							parseReceived(dd);
							dataIndex += 1;
						} else if (frist == PacketUtils.TYPE_3) {
							byte[] dd = { frist };
							parseReceived(dd);
							dataIndex += 1;
						} else if (dataSize - dataIndex < 5 + 4) {// 包头不完整，继续获取
							int num = dataSize - dataIndex;
							byte[] bytes = new byte[num];
							System.arraycopy(data, dataIndex, bytes, 0, num);
							arrayBuf.clear();
							arrayBuf.append(bytes, 0, num);
							goonParse = false;
						} else {// 多个字节的包头
							byte[] tempLen = new byte[4];
							System.arraycopy(data, 5 + dataIndex, tempLen, 0, 4);// 获取长度
							int len = ByteUtils.toInt(ByteUtils.reverse(tempLen));
							// Keeps len + 9 from overflowing int. This break, like the one in the
							// oversize branch, leaves goonParse true, so the rest of the buffer is
							// dropped and true is returned.
							if (len < 0 || len > Integer.MAX_VALUE - 5 - 4) {
								Logger.verbose(tag, "blockdatasize error:" + len);
								break;
							}
							// For example, len 100 gives 109, and the packet is cut only when at
							// least 109 bytes remain from dataIndex.
							int tempLength = len + 5 + 4;// 记录需要截取的数据长度

							if (tempLength <= dataSize - dataIndex) {// 可以截取

								Logger.info(tag, "块数据大小：" + tempLength);
								byte[] tempData = new byte[tempLength];
								System.arraycopy(data, dataIndex, tempData, 0,
										tempData.length);
								long startTime = ByteUtils.currentTimeMillis();// 开始的系统时间
								parseReceived(tempData);
								long endTime = ByteUtils.currentTimeMillis();// 结束时间
								Logger.verbose(tag, "解析数据用时：" + (endTime - startTime)
										+ "ms");
								dataIndex += tempData.length;
							} else {// 如果该块的数据没取完，有两种可能，一种就是包头是有问题，是越界数据，另一种是因为没读完，第一种错误，则丢弃该数据，第二种是可能性比较大，因此将将这个块数据保留，继续获取.
								// 0xA * 1024 = 10240. An incomplete packet claiming 10240 bytes or
								// more is discarded, and a smaller one is kept to wait for more
								// data.
								if (tempLength >= 0xA * 1024) {// 包头越界的含义就是读取的长度大于了10k时，则认为它是错误的包头。
									Logger.info(tag, "块数据错误大小：" + tempLength);
									Logger.verbose(tag, "blockdatasize error:"
											+ tempLength);
									break;
								} else {// 将剩余的数据读取，继续获取
									Logger.info(tag, "块数据大小:" + tempLength
											+ ",小于10k，说明数据不完整，继续获取。");
									int num = dataSize - dataIndex;
									if (num > 0) {
										byte[] bytes = new byte[num];
										System.arraycopy(data, dataIndex, bytes, 0,
												num);
										arrayBuf.clear();
										arrayBuf.append(bytes, 0, num);
										goonParse = false;
									}
								}
							}
						}
					}

					// Goes back to the outer read loop, which appends new bytes after the kept
					// partial packet.
					if (!goonParse) {
						// 数据不完整，保留剩余数据继续读取
						continue;
					}
					result = true;
				} else {
					result = size != -1;
				}
			} catch (IOException e) {
			}
			// Every return path clears the accumulation buffer, so nothing carries over to the
			// next readData call.
			arrayBuf.clear();
			return result;
		}
	}

	/* 进行数据分发 */
	private void parseReceived(byte[] datas) {
		byte[] data = null;
		try {
			Logger.verbose(tag, "ReceiveData:" + this.lastActivityTime);
			// 先修改心跳时间
			if (this.lastActivityTime != 0) {
				this.lastActivityTime = 0;
			}
			data = datas;
			byte frist = data[0];
			// 首位为0xFF时不处理
			if (frist != -1) {
				if (frist == PacketUtils.TYPE_0) {
					byte[] dd = new byte[1];
					dd[0] = frist;
				} else if (frist == PacketUtils.TYPE_3) {
					byte[] dd = new byte[1];
					dd[0] = frist;
				} else if (frist == PacketUtils.TYPE_1
						|| frist == PacketUtils.TYPE_4) {
					byte[] tempLen = new byte[4];
					System.arraycopy(data, 1, tempLen, 0, 4);
					// For TYPE_1 and TYPE_4, bytes 1 to 4 must match HEADER_MAGIC before bytes 5
					// to 8 are read as a length and the trailing 4 bytes are checked against
					// FOOTER_MAGIC.
					if (ByteUtils.toInt(ByteUtils.reverse(tempLen)) == PacketUtils.HEADER_MAGIC) {
						byte[] tmpLen = new byte[4];
						System.arraycopy(data, 5, tmpLen, 0, 4);
						int dataLen = ByteUtils.toInt(ByteUtils.reverse(tmpLen));
						int ss = data[9];
						if (dataLen > 4 && ss != 1) {
							byte[] dtda = new byte[dataLen - 2];
							System.arraycopy(data, 9 + 2, dtda, 0, dtda.length);
							int dtidx = dtda.length;
							// 末尾4字节为校验值
							int crc = PacketUtils.readInt(dtda, dtidx - 4);
							if (crc == PacketUtils.FOOTER_MAGIC) {
								byte[] tmpData = new byte[dtidx - 4];
								System.arraycopy(dtda, 0, tmpData, 0,
										tmpData.length);
							}
						}
					}
				}
				if (this.callback != null) {
					this.callback.onHeartBack();
				}
			}

		} catch (Exception e) {
			Logger.verbose(tag + " - ReceiveData error", e.toString());
		}
	}

	/* 判断是否已经连接 */
	public boolean isConnected() {
		// Reflects only the listening flag, which ListenThread clears when its loop fails.
		return this.listening;
	}

	/**
	 * A change to true reconnects through start2, and a change to false closes. Setting the same
	 * value while not listening calls start2, which with autoReconnect false only closes.
	 */
	public void setAutoReconnect(boolean ar) {
		if (this.autoReconnect != ar) {
			this.autoReconnect = ar;
			if (this.autoReconnect) {
				start2();
			} else {
				close();
			}
		} else {
			if (!this.listening) {
				start2();
			}
		}
	}

	/* 关闭socket */
	public void close() {
		// Cleared first so ListenThread's loop condition fails once select wakes. Both the
		// interrupt and closing the selector wake a blocked select.
		this.listening = false;
		if (this.listenThread != null && !this.listenThread.isInterrupted()) {
			this.listenThread.interrupt();
			this.listenThread = null;
		}
		if (selector != null && selector.isOpen()) {
			try {
				selector.close();
			} catch (IOException e) {
				Logger.verbose(tag + " - closeSocket error", e.toString());
			}
			selector = null;
		}
		if (channel != null) {
			try {
				channel.close();
				// The field is nulled only when close succeeds. After an IOException it keeps the
				// old channel.
				channel = null;
			} catch (IOException e) {
				Logger.verbose(tag + " - closeSocket2 error", e.toString());
			}
		}
		System.gc();
	}
}
