/*
 * Keeps one TCP connection to a configurable host and port through a java.nio channel and
 * selector, and splits the bytes it receives into frames. The constructor starts a thread that
 * runs Connect, which opens and registers the channel, reports OnSocketAvaliable and then starts a
 * reader thread. That thread waits on the selector, gathers the waiting bytes in
 * ReceiveDataBuffer, cuts them into frames and hands each to ReceiveData. Each send runs on its
 * own thread, locked on this object. closeSocket stops the reader and closes the selector and
 * channel; reconnect and setNetworkAvaliable rebuild the connection through closeSocket and
 * Connect.
 */
package com.weldavio.zxht.socket;

import com.weldavio.zxht.log.AppLog;
import com.weldavio.zxht.utils.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.util.ByteArrayBuffer;

public class SocketClient {
	private String TAG = "SocketClient2";
	Selector mSelector = null;
	ByteBuffer sendBuffer = null;
	SocketChannel client = null;
	InetSocketAddress isa = null;
	SocketEventListener mSocketEventListener = null;

	int mCurrentAPNType = -1;
	Thread mReadThread = null;
	boolean mRunRead = false;
	/**
	 * Set to the current time after each completed send and reset to 0 by ReceiveData when any
	 * frame arrives; elsewhere it is only written to the log.
	 */
	long mSendMsgTime = 0;
	/**
	 * When false, doConnect does nothing, so neither start nor reconnect opens a connection until
	 * setNetworkAvaliable(true).
	 */
	boolean mIsNetworkAvaliable = true;
	private boolean mIsConnecting = false;// socket是否正在连接
	/**
	 * Updated by the reader thread each time select reports ready keys.
	 */
	public static long starttime = 0;

	String mSite = null;
	int mPort = 0;

	/**
	 * Callbacks can run on the connect thread, a sender thread, the reader thread or the thread
	 * that called reconnect. OnSocketPause comes at the start of every Connect and on a failed
	 * send, and OnSocketAvaliable comes after a connection is set up. OnStreamRecive and
	 * OnStreamReciveFinish bracket each read, and OnStreamComing gets the gathered bytes before
	 * framing.
	 */
	public interface SocketEventListener {
		public void OnSocketHeartBack();

		public void OnStreamComing(byte[] aStreamData);

		public void OnSocketPause();

		public void OnSocketAvaliable();

		public void OnStreamRecive();

		public void OnStreamReciveFinish();

	}

	/**
	 * Connecting starts at once on a background thread after a 100 ms pause, so callbacks can fire
	 * shortly after construction.
	 */
	public SocketClient(String site, int port,
			SocketEventListener aSocketEventListener) {
		sendBuffer = ByteBuffer.allocate(8192);
		mSocketEventListener = aSocketEventListener;
		mSite = site;
		mPort = port;
		start();
	}

	/**
	 * Only stores the address; it takes effect at the next connect made through reconnect or
	 * setNetworkAvaliable.
	 */
	public void changedServerConfig(String site, int port) {
		mSite = site;
		mPort = port;
	}

	/**
	 * True only while the thread from start runs; connects made through reconnect don't set it. A
	 * failed attempt keeps it true for about 10 more seconds, because Connect sleeps before
	 * returning.
	 */
	public boolean iSConnecting() {
		return mIsConnecting;
	}

	/*****************************************************************************
	 * 请求链接
	 ****************************************************************************/
	private void start() {

		Thread start = new Thread() {
			@Override
			public void run() {
				try {
					mIsConnecting = true;
					sleep(100);
					doConnect();
					mIsConnecting = false;
				} catch (Exception e) {
					e.printStackTrace();
					mIsConnecting = false;
					AppLog.redLog(TAG + " - start error", e.toString());
				}
			}
		};
		start.setName("start socket thread," + Utils.getCurrentTime());
		start.start();
	}

	private void doConnect() {
		// With the network marked unavailable nothing is attempted and no retry is scheduled.
		if (mIsNetworkAvaliable) {
			// 链接
			Connect(mSite, mPort);
		}
	}

	public void setTag(String aTag) {
		TAG = aTag;
	}

	/*****************************************************************************
	 * 网络由不可用到可用
	 ****************************************************************************/
	private void haverepaired() {
		if (mSocketEventListener != null) {
			AppLog.redLog(TAG, "网络已经修复,开始登陆");
			// 网络已经修复
			mSocketEventListener.OnSocketAvaliable();
		}
	}

	/**
	 * Runs Connect on the calling thread, so it blocks for at least 500 ms, and for about 10
	 * seconds more when connecting fails.
	 */
	public void reconnect() {
		closeSocket();
		doConnect();
	}

	/*****************************************************************************
	 * 链接socket服务器的实现方法
	 ****************************************************************************/
	private boolean Connect(String site, int port) {
		// 链接断开了
		if (mSocketEventListener != null) {
			// Fired before every attempt; SocketHelper uses it to stop its heartbeat.
			mSocketEventListener.OnSocketPause();
		}
		try {
			// 选择器的创建
			mSelector = Selector.open();
			// 创建通道
			client = SocketChannel.open();
			// 设置超时时间
			client.socket().setSoTimeout(5000);
			// 服务器地址
			isa = new InetSocketAddress(site, port);
			// The channel is still in blocking mode here, so connect returns only once connected,
			// or else throws. The finishConnect loop therefore normally ends at once, and
			// otherwise gives up after 101 pauses of 50 ms, about 5 seconds.
			client.connect(isa);
			// Registering with a selector needs a non-blocking channel, so this must come before
			// register, which would otherwise throw IllegalBlockingModeException.
			client.configureBlocking(false);
			client.register(mSelector, SelectionKey.OP_READ);
			long waittimes = 0;
			while (!client.finishConnect()) {
				AppLog.redLog(TAG, "等待非阻塞连接建立....");
				Thread.sleep(50);
				if (waittimes >= 100) {
					break;
				}
				waittimes++;
			}
			Thread.sleep(500);
			// The listener hears that the connection is ready before the reader thread starts;
			// data that arrives first stays queued on the channel, and select reports it once the
			// reader runs.
			haverepaired();

			// 开启监听返回的服务
			startListener();
			return true;
		} catch (Exception e) {
			// Any failure ends with a 10 second sleep and a false result; no retry follows from
			// here, and doConnect ignores the result.
			e.printStackTrace();
			AppLog.redLog(TAG + " - Connect error", e.toString());

			try {
				// 暂停一下线程
				Thread.sleep(10 * 1000);
			} catch (InterruptedException e1) {
				AppLog.redLog(TAG + " - Connect error2", e1.toString());
			}
			try {
				return false;
			} catch (Exception e1) {
				return false;
			}
		}
	}

	/*****************************************************************************
	 * 发送消息
	 ****************************************************************************/
	public void SendSocketMsg(byte[] aMessage) {
		// Each message gets its own thread. The lock keeps one message's bytes from mixing with
		// another's, but the order of messages sent close together depends on thread scheduling.
		final byte[] fMessage = aMessage;
		Thread t = null;
		t = new Thread() {
			@Override
			public void run() {
				try {
					int sendsize = -1;
					ByteBuffer msgBuffer = ByteBuffer.wrap(fMessage);
					// On the non-blocking channel one write can accept fewer bytes than the
					// message, so writing repeats until all is sent; sendsize records the total.
					synchronized (SocketClient.this) {
						sendsize = 0;
						while (msgBuffer.hasRemaining()) {
							int written = client.write(msgBuffer);
							sendsize += written;
							// A zero-byte write means the send buffer is full; yielding lets it
							// drain before the next try.
							if (written == 0) {
								Thread.yield();
							}
						}
					}

					mSendMsgTime = Utils.getCurrentTime();
					AppLog.redLog(TAG, "SendSocketMsg:" + mSendMsgTime
							+ ", sendsize:" + sendsize);

				} catch (Exception e) {
					AppLog.redLog(TAG, "发送数据失败。");
					e.printStackTrace();
					if (mSocketEventListener != null) {
						mSocketEventListener.OnSocketPause();
						// 重新链接
						reconnect();
					}
				}
			}
		};
		t.start();
	}

	/*****************************************************************************
	 * 接收信息监听
	 ****************************************************************************/
	private void startListener() {
		// closeSocket sets mReadThread to null, so a fresh reader is made after each close, while
		// a reader still registered here prevents a second one.
		if (mReadThread == null || mReadThread.isInterrupted()) {// 第一次为null
			mReadThread = null;
			// 新建一个线程接收信息
			mReadThread = new Thread() {
				@Override
				public void run() {
					// 弄个循环
					while (!isInterrupted() && mRunRead) {
						AppLog.redLog(TAG, "startListener:" + mSendMsgTime);
						try {
							if (client.isOpen()) {
								// 阻塞方法，直到有了数据
								int eventcount = mSelector.select();
								if (eventcount > 0) {
									starttime = Utils.getCurrentTime();
									Set<SelectionKey> keyset = mSelector
											.selectedKeys();
									Iterator<SelectionKey> keysetite = keyset
											.iterator();
									while (keysetite.hasNext()) {
										SelectionKey key = keysetite.next();
										// Removing the key keeps it from being handled again until
										// a later select finds new data.
										keysetite.remove();// 删除
										if (key.isValid() && key.isReadable()) {

											if (mSocketEventListener != null) {
												mSocketEventListener
														.OnStreamRecive();
											}
											boolean readresult = ReceiveDataBuffer((SocketChannel) key
													.channel());
											if (mSocketEventListener != null) {
												mSocketEventListener
														.OnStreamReciveFinish();
											}
											// A false result means end of stream or a read error;
											// it becomes an exception so that the catch below
											// stops this reader.
											if (readresult) {
												// 重新设置可读事件
												key.interestOps(SelectionKey.OP_READ);
												sleep(200);
											} else {
												throw new Exception();
											}
										}
									}

									mSelector.selectedKeys().clear();
								}
							} else {
								break;
							}
						} catch (Exception e) {
							// Any exception ends the reader: mRunRead becomes false, so even an
							// interrupted sleep leaves the loop. Nothing reconnects from here; a
							// later setNetworkAvaliable call sees the flag false and reconnects.
							mRunRead = false;
							mReadThread = null;// 当该方法执行完，该线程会被GC回收
							if (e instanceof InterruptedException) {
								AppLog.redLog(TAG, "thread InterruptedException");
							} else {
								break;
							}
						}
					}
				}
			};

			mReadThread.setName(TAG + " Listener, " + Utils.getCurrentTime());
			mRunRead = true;
			mReadThread.start();
		}
	}

	/*****************************************************************************
	 * 接收返回消息
	 ****************************************************************************/
	private boolean ReceiveDataBuffer(SocketChannel aSocketChannel) {
		// Reads 1024-byte chunks into bab until a read returns 0, meaning no more bytes are
		// waiting, then walks the gathered bytes frame by frame. A heartbeat frame is its single
		// type byte; any other frame is a 9-byte header plus the payload length it carries, so a
		// length of 20 means a 29-byte frame. Returns true once a pass ends with no incomplete
		// frame to wait for, and false on end of stream or an I/O error.
		boolean ret = false;
		// bab is local to each call, so bytes of an incomplete frame never carry over to the next
		// call.
		ByteArrayBuffer bab = new ByteArrayBuffer(8192);
		try {
			while (true) {
				ByteBuffer readBuffer = ByteBuffer.allocate(1024);
				readBuffer.clear();
				// 将信息读到readBuffer缓存中
				int readsize = aSocketChannel.read(readBuffer);
				if (readsize > 0) {
					byte[] readbytes = readBuffer.array();
					bab.append(readbytes, 0, readsize);
					readBuffer.clear();
					// 修改该缓冲区的位置，为通道写入做准备。
					readBuffer.flip();
				} else if (readsize == 0) {
					// 一次读取完毕
					int buffersize = bab.length();
					// This is bab's own backing array, so its length is its capacity, at least
					// 8192, and only the first buffersize bytes hold data; OnStreamComing receives
					// the whole array.
					byte[] readdata = bab.buffer();
					AppLog.redLog(TAG, "readdata:" + readdata.length);
					if (mSocketEventListener != null) {
						// 数据回来了
						mSocketEventListener.OnStreamComing(readdata);
					}
					// 接收到数据，分析数据
					boolean parsedata = true;
					int readdataoffset = 0;
					while (readdataoffset < buffersize && parsedata) {
						// 数据类型
						byte datatype = readdata[readdataoffset];
						if (datatype == SocketUtils.PACKAGETYPE_HEARTBEAT
								|| datatype == SocketUtils.PACKAGETYPE_HEARTBEAR_NODATA) {
							// 是心跳包，直接回调
							byte[] blockdata = new byte[] { datatype };
							// 进入该方法
							ReceiveData(blockdata);
							readdataoffset++;
						} else {
							// 当前数据块的大小
							long blockdatasize;
							// With fewer than 9 bytes left the length can't be read, so 9 is used;
							// that exceeds what remains and sends the frame down the incomplete
							// path.
							if (buffersize - readdataoffset < 5 + 4) {
								// 块头不完整，按不完整数据继续读取
								blockdatasize = 5 + 4;
							} else {
								byte[] blocklength = new byte[4];
								// 数据长度在块内第6至9个字节
								System.arraycopy(readdata, readdataoffset + 5,
										blocklength, 0, 4);
								int blocksize = Utils.bytes2int(Utils
										.LitteEndian_BigEndian(blocklength));
								// Computed as a long so that a length near Integer.MAX_VALUE can't
								// overflow; a negative length field gives less than 9 and is
								// caught below.
								blockdatasize = (long) blocksize + 5 + 4;
							}
							if (blockdatasize < 5 + 4) {
								// 出现错误，后面的数据就不接了
								AppLog.redLog(TAG, "blockdatasize error:"
										+ blockdatasize);
								// Parsing stops with parsedata still true, so the remaining bytes
								// are dropped and the method returns true.
								break;
							}
							// 如果这一块，有完整数据。
							if (blockdatasize <= buffersize - readdataoffset) {
								AppLog.yellowLog(TAG, "块数据大小：" + blockdatasize);
								byte[] blockdata = new byte[(int) blockdatasize];
								System.arraycopy(readdata, readdataoffset,
										blockdata, 0, (int) blockdatasize);
								long starttime = Utils.getCurrentTime();
								ReceiveData(blockdata);
								long endtime = Utils.getCurrentTime();
								AppLog.redLog(
										TAG,
										"解析数据用时：" + (endtime - starttime)
												+ "ms");
								readdataoffset += blockdatasize;
							} else {
								// 数据不完整且小于10k时，保留剩余数据继续读取
								if (blockdatasize < 1024 * 10) {
									// Example: 100 bytes are gathered, a 40-byte frame is parsed,
									// and the next header gives length 200. The frame needs 209
									// bytes but only 60 are left, so those 60 become bab's whole
									// content and reading resumes. Each later read re-parses from
									// their start until the frame is complete.
									AppLog.yellowLog(TAG, "块数据大小:"
											+ blockdatasize + ",小于10k，说明数据不完整，继续获取。");
									// 上一次的数据还有多少
									int IncompleteSize = buffersize
											- readdataoffset;
									// 如果上次还有剩下的没有处理完的数据
									if (IncompleteSize > 0) {
										// 未处理完的数据
										byte[] Incompletedata = new byte[IncompleteSize];
										// 拷贝未处理的数据
										System.arraycopy(readdata,
												readdataoffset,
												Incompletedata, 0,
												IncompleteSize);
										// readdata is bab's backing array, so the tail is copied
										// out before bab is reset and refilled with it.
										bab.clear();
										bab.append(Incompletedata, 0,
												IncompleteSize);
										// 跳出循环
										parsedata = false;
									}
								} else {
									// 出现错误，后面的数据就不接了
									AppLog.yellowLog(TAG, "块数据错误大小："
											+ blockdatasize);
									// An incomplete frame of 10240 bytes or more stops parsing
									// with parsedata still true, so the method returns true and
									// the rest of the gathered bytes are dropped.
									AppLog.redLog(TAG, "blockdatasize error:"
											+ blockdatasize);
									break;
								}

							}
						}
					}
					// 是否有错误产生
					if (parsedata) {
						ret = true;
						break;
					} else {
						continue;
					}
				} else if (readsize == -1) {
					break;
				}
			}
		} catch (IOException ex) {
		}
		bab.clear();
		return ret;
	}

	/*****************************************************************************
	 * 分析数据
	 ****************************************************************************/
	private void ReceiveData(byte[] aDataBlock) {

		// NORMAL and HEARTBEAR_HAVEDATA frames hold a type byte, a 4-byte marker and a 4-byte
		// length. The payload follows: a compression byte, one skipped byte, then content whose
		// last 4 bytes are a check value. With length 20 the content is 18 bytes, and if its check
		// matches, the first 14 are copied into ret.
		try {
			AppLog.redLog(TAG, "ReceiveData:" + mSendMsgTime);
			if (mSendMsgTime != 0) {
				mSendMsgTime = 0;
			}
			int offset = 0;
			byte datatype = aDataBlock[offset];

			offset += 1;
			byte[] ret = null;
			if (datatype == -1) {
				// 无效数据，不处理
			} else if (datatype == SocketUtils.PACKAGETYPE_HEARTBEAT) {
				byte[] heartbackbytes = new byte[1];
				heartbackbytes[0] = datatype;
				ret = heartbackbytes;
			} else if (datatype == SocketUtils.PACKAGETYPE_HEARTBEAR_NODATA) {
				byte[] heartbackbytes = new byte[1];
				heartbackbytes[0] = datatype;
				ret = heartbackbytes;
			} else if (datatype == SocketUtils.PACKAGETYPE_NORMAL
					|| datatype == SocketUtils.PACKAGETYPE_HEARTBEAR_HAVEDATA) {
				// 打包数据
				byte[] databytelength = new byte[4];
				System.arraycopy(aDataBlock, offset, databytelength, 0, 4);
				offset += 4;
				int commandtemp = Utils.bytes2int(Utils
						.LitteEndian_BigEndian(databytelength));
				// 命令标识 0xFFFEFDFC
				if (commandtemp == -66052) {
					// 拿出数据内容长度
					byte[] datalengthbyte = new byte[4];
					System.arraycopy(aDataBlock, offset, datalengthbyte, 0, 4);
					offset += 4;

					// 内容长度，4个字节，需要做字节序转换
					int datalength = Utils.bytes2int(Utils
							.LitteEndian_BigEndian(datalengthbyte));
					// 后面是一个具体的数据
					if (datalength > 4) {
						// 是否压缩
						byte compression = aDataBlock[offset];
						offset += 1;
						// 只处理未压缩的数据
						if (compression != 1
								&& datalength - 1 - 1 >= 4
								&& datalength - 1 - 1 <= aDataBlock.length - offset - 1) {
							// Skips the byte after the compression flag. The test above keeps the
							// content inside the block: content starts at offset 11, so a 29-byte
							// block holds at most 18 content bytes, exactly the length 20 minus 2.
							offset += 1;
							int contentlength = datalength - 1 - 1;
							// 该数据，从原始序列化回来
							byte[] datacontentbyte = new byte[contentlength];
							System.arraycopy(aDataBlock, offset,
									datacontentbyte, 0, contentlength);
							// 末尾4个字节为校验值 0xFCFDFEFF
							if (SocketUtils.getInt(datacontentbyte,
									contentlength - 4) == -50462977) {
								ret = new byte[contentlength - 4];
								System.arraycopy(datacontentbyte, 0, ret, 0,
										contentlength - 4);
							}
						}
					} else {
						// 长度错误
						ret = null;
					}
				}
			}
			// Every frame except type -1 reports OnSocketHeartBack, whatever its type and whether
			// or not its checks passed.
			if (datatype != -1 && mSocketEventListener != null) {
				mSocketEventListener.OnSocketHeartBack();
			}
			ret = null;
		} catch (Exception e) {
			AppLog.redLog(TAG + " - ReceiveData error", e.toString());
		}
	}

	public boolean isSocketRun() {
		return mRunRead;
	}

	/*****************************************************************************
	 * 网络活性状态
	 ****************************************************************************/
	public void setNetworkAvaliable(boolean aIsNetworkAvaliable) {
		// A change to true reconnects and a change to false closes. The same value again
		// reconnects only if the reader is not running, so repeated true calls act as a retry.
		// Both reconnect paths block the caller while Connect runs.
		if (mIsNetworkAvaliable != aIsNetworkAvaliable) {
			mIsNetworkAvaliable = aIsNetworkAvaliable;
			if (mIsNetworkAvaliable) {
				reconnect();
			} else {
				closeSocket();
			}

		} else {
			if (!mRunRead) {
				reconnect();
			}
		}
	}

	/*****************************************************************************
	 * 关闭连接
	 **************************************************************************/
	public void closeSocket() {
		// The flag is cleared first so that the reader loop exits when the interrupt or the
		// selector close wakes it. Afterwards client and mSelector are null, so a later send fails
		// and triggers reconnect.
		mRunRead = false;
		if (mReadThread != null && !mReadThread.isInterrupted()) {
			mReadThread.interrupt();
			mReadThread = null;
		}
		if (mSelector != null && mSelector.isOpen()) {
			try {
				mSelector.close();
			} catch (IOException e) {
				AppLog.redLog(TAG + " - closeSocket error", e.toString());
			}
			mSelector = null;
		}
		if (client != null) {
			try {
				client.close();
				client = null;
			} catch (IOException e) {
				AppLog.redLog(TAG + " - closeSocket2 error", e.toString());
			}
		}
		System.gc();
	}
}
