/*
 * Registers a BroadcastReceiver on a Context for one intent action, given as a BroadcastParam or a
 * raw string, and unregisters it later.
 */
package org.valdevan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class BroadcatUtils {


	private BroadcatUtils() {
	}

	public static void broadcatStart(BroadcastReceiver receiver,Context context,BroadcastParam param){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(param.getParam());
		context.registerReceiver(receiver, intentFilter);
	}
	public static void broadcatStart(BroadcastReceiver receiver,Context context,String param){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(param);
		context.registerReceiver(receiver, intentFilter);
	}
	/**
	 * Pass the receiver and context used at registration, since Android rejects unregistering an
	 * unknown receiver.
	 */
	public static void broadcastStop(BroadcastReceiver receiver,Context context){
		context.unregisterReceiver(receiver);
	}
}
