package org.valdevan.net.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiUtils {
	private WifiUtils() {
	}

	/**
	 * 得到wifiManager
	 *
	 * @param context
	 * @return
	 */
	public static WifiManager getWifiMange(Context context) {
		// The system service is cast without a null check.
		return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * 打开Wifi
	 *
	 * @param wifiManager
	 */
	public static void open(WifiManager wifiManager) {
		// setWifiEnabled returns whether the request was accepted, and that result is ignored
		// here.
		wifiManager.setWifiEnabled(true);
	}

	/**
	 * 关闭Wifi
	 *
	 * @param wifiManager
	 */
	public static void close(WifiManager wifiManager) {
		wifiManager.setWifiEnabled(false);
	}

	/**
	 * 得到Wifi当前状态
	 *
	 * @param wifiManager
	 * @return
	 * @see WifiManager
	 */
	public static int getCurrentState(WifiManager wifiManager) {
		// The value is one of the WifiManager.WIFI_STATE_* constants.
		return wifiManager.getWifiState();
	}
}
