/*
 * Runs a single connect attempt off the caller's thread. It keeps owner.starting true from just
 * before the 100 ms pause until reconnectIfNeeded returns or throws.
 */
package com.weldavio.zxht.util;

class ConnectThread extends Thread {

	final SocketClient owner;

	ConnectThread(SocketClient client) {
		super();
		owner = client;
	}

	public void run() {
		try {
			owner.starting = true;
			sleep(100);
			owner.reconnectIfNeeded();
			owner.starting = false;
		} catch (Exception e) {
			e.printStackTrace();
			owner.starting = false;
			com.weldavio.zxht.log.Logger.verbose((new StringBuilder(String
					.valueOf(owner.tag))).append(" - start error").toString(),
					e.toString());
		}
	}
}
