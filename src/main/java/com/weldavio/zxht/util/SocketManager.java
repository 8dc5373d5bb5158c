package com.weldavio.zxht.util;

import java.util.Timer;

/**
 * Process-wide holder for one SocketClient and an optional ManagerCallback. init replaces any
 * previous client, and the heartbeat Timer runs from each socket-available event until the next
 * pause.
 */
public class SocketManager {

	private static SocketManager instance = null;

	SocketClient client = null;

	ManagerCallback callback = null;

	public static SocketManager getInstance() {
		if (instance == null) {
			instance = new SocketManager();
		}
		return instance;
	}

	public void init(String ip, int port) {
		if (client != null) {
			client.close();
		}
		client = new SocketClient(ip, port, new SocketCallbackAdapter(this));
	}


	/**
	 * init must have been called first, because client is null until then.
	 */
	public void send(String data){
		client.send(data.getBytes());
	}

	public void closeClient() {
		client.close();
	}

	public void startClient() {
		client.start2();
	}

	public void setCallback(ManagerCallback cb) {
		callback = cb;
	}

	public void clearCallback() {
		callback = null;
	}

	public interface ManagerCallback {
		void onMessage(String what);

		void onBytes(byte reply[]);
	}

	private Timer timer;

	final void startHeartbeat() {
		final HeartbeatTask hbTask = new HeartbeatTask(this);
		timer = new Timer();
		// A delay of 0 sends the first heartbeat at once, then every 30000 ms (30 s).
		timer.schedule(hbTask, 0, 30000);
	}

	final void stopHeartbeat() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
