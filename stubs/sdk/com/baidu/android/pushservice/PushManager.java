package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the Baidu push SDK, not the SDK itself: this build has no push channel, so no
 * device is ever bound to one.
 */
public class PushManager {

	/** Stops push for this device, as logging out does; with no channel bound there is nothing to stop. */
	public static void stopWork(Context context) {
	}
}
