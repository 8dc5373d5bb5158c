/*
 * Timer task that sends the bytes "1|" through the manager's client and reports SendHeart to any
 * manager callback.
 */
package com.weldavio.zxht.util;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {

	int tick = 0;
	
	final SocketManager manager;
	HeartbeatTask(SocketManager manager){
		this.manager = manager;
	}
	
	@Override
	public void run() {
		this.manager.client.send("1|".getBytes());
		if(manager.callback != null){
			manager.callback.onMessage("SendHeart");
		}
	}
}
