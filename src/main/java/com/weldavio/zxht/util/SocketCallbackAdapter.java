/*
 * Bridges SocketClient events to SocketManager. Each event is reported as a fixed string to the
 * manager's callback when one is set, and incoming bytes are also passed on. A pause stops the
 * heartbeat timer and an available socket starts it.
 */
package com.weldavio.zxht.util;

class SocketCallbackAdapter implements SocketClient.SocketListener {

	final SocketManager manager;
	SocketCallbackAdapter(SocketManager manager){
		this.manager = manager;
	}
	@Override
	public void onStreamReceiveFinish() {
		if(this.manager.callback != null)
			manager.callback.onMessage("OnStreamReciveFinish");
	}

	@Override
	public void onStreamRecive() {
		if(this.manager.callback != null)
			manager.callback.onMessage("OnStreamRecive");
	}

	@Override
	public void onStreamComing(byte[] data) {
		if(this.manager.callback != null){
			this.manager.callback.onMessage("OnStreamComing");
			this.manager.callback.onBytes(data);
		}
	}

	@Override
	public void onSocketPause() {
		if(this.manager.callback != null){
			this.manager.callback.onMessage("OnSocketPause");
		}
		
		// Runs even without a callback, so a pause always cancels the heartbeat.
		manager.stopHeartbeat();
	}

	@Override
	public void onSocketAvailable() {
		if(this.manager.callback != null){
			this.manager.callback.onMessage("OnSocketAvaliable");
		}
		
		// Each call makes a new Timer. connect always reports a pause first, which cancels the
		// previous timer.
		manager.startHeartbeat();
	}

	@Override
	public void onHeartBack() {
		if(this.manager.callback != null){
			this.manager.callback.onMessage("HeartBack");
		}
	}

}
