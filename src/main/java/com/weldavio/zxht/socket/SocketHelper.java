/*
 * Holds one process-wide SocketClient and passes its events to a single SocketHelperListener as
 * short log strings, along with the raw bytes of each received read. It also drives a heartbeat,
 * sending "1|" every 30 seconds from the moment a connection is reported ready until the next
 * pause.
 */
package com.weldavio.zxht.socket;

import java.util.Timer;
import java.util.TimerTask;

public class SocketHelper {
	private SocketClient client = null;
	private static SocketHelper mInstance = null;
	private SocketHelperListener mSocketHelperListener = null;

	/**
	 * Creates the single instance on the first call.
	 */
	public static SocketHelper getInstance() {
		if (mInstance == null) {
			mInstance = new SocketHelper();
		}
		return mInstance;
	}

/**
 * 
 * @param site 地址
 * @param port 端口号
 */
	public void Conn(String site, int port) {
		// Every call creates a new SocketClient that starts connecting at once; the previous
		// client is closed first. SendJsonData, close and reconnect need a prior call.
		if (client != null) {
			client.closeSocket();
		}
		client = new SocketClient(site, port,
				new SocketClient.SocketEventListener() {
					@Override
					public void OnStreamReciveFinish() {
						if (mSocketHelperListener != null) {
							mSocketHelperListener
									.OnSocketEventLog("OnStreamReciveFinish");
						}

					}

					@Override
					public void OnStreamRecive() {
						if (mSocketHelperListener != null) {
							mSocketHelperListener
									.OnSocketEventLog("OnStreamRecive");
						}

					}

					/**
					 * 接收到数据 代理
					 */
					@Override
					public void OnStreamComing(byte[] aStreamData) {
						// Receives the whole buffer array from SocketClient, whose length can
						// exceed the bytes actually read.
						if (mSocketHelperListener != null) {
							mSocketHelperListener
									.OnSocketEventLog("OnStreamComing");
							mSocketHelperListener
									.OnSocketReciveData(aStreamData);
						}
					}

					@Override
					public void OnSocketPause() {
						if (mSocketHelperListener != null) {
							mSocketHelperListener
									.OnSocketEventLog("OnSocketPause");
						}
						// 断线后，停止心跳
						heartStop();
					}

					@Override
					public void OnSocketAvaliable() {
						if (mSocketHelperListener != null) {
							mSocketHelperListener
									.OnSocketEventLog("OnSocketAvaliable");
						}
						// 开始心跳
						heartStart();
					}

					@Override
					public void OnSocketHeartBack() {
						if (mSocketHelperListener != null) {
							mSocketHelperListener.OnSocketEventLog("HeartBack");
						}
					}
				});
	}
	
/**
 * 
 * @param aStr Json字符串
 */
	public void SendJsonData(String aStr){
		client.SendSocketMsg(aStr.getBytes());
	}
	
	public void close(){
		client.closeSocket();
	}
	

	public void reconnect() {
		client.reconnect();
	}

	public interface SocketHelperListener {
		public void OnSocketReciveData(byte[] aData);

		public void OnSocketEventLog(String aLog);
	}
	
	
	private Timer heartTimer;

	/**
	 * 自动心跳机制，每个固定一段时间发送一个‘1|‘给服务器，让服务器知道客户端还在线
	 */
	private void heartStart() {
		TimerTask task = new TimerTask() {
			int i = 0;

			@Override
			public void run() {
				client.SendSocketMsg("1|".getBytes());
				if (mSocketHelperListener != null) {
					mSocketHelperListener.OnSocketEventLog("SendHeart");
				}
			}
		};

		// Connect always fires OnSocketPause before OnSocketAvaliable, so heartStop cancels the
		// previous timer before a new one is made here. A delay of 0 sends the first heartbeat at
		// once, and each send runs on its own thread in SocketClient.
		heartTimer = new Timer();
		heartTimer.schedule(task, 0, 30 * 1000);
	}

	/**
	 * 关闭心跳机制
	 */
	private void heartStop() {
		if (heartTimer != null) {
			heartTimer.cancel();
			heartTimer = null;
		}
	}
	/**
	 * Only one listener is kept, and a new one replaces the old. Callbacks arrive on the socket,
	 * reader and timer threads.
	 */
	public void setSocketHelperListener(
			SocketHelperListener aSocketHelperListener) {
		mSocketHelperListener = aSocketHelperListener;
	}
	
	public void removeSocketHelperListener(){
		mSocketHelperListener = null;
	}
}
