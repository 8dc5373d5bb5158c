/*
 * Queries Android connectivity: it classifies the current link as a numeric type, checks whether
 * the active network is available, and reads the default proxy host.
 */
package org.valdevan.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import org.valdevan.view.ToastUtile;
import org.apache.commons.lang.ArrayUtils;

/**
 * 网络工具
 * 
 */
public class NetworkUtils {
	private NetworkUtils() {
	}

	/**
	 * 
	 * 获取网络状态：1 WiFi，2 移动网络，3 代理，4 无网络
	 * 
	 * @param context
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isWiFiActive = cm.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		NetworkInfo mobileInfo = cm.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		boolean isMobileActive = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		// The order sets priority. When Wi-Fi and mobile are both up the result is 1, and the
		// proxy is consulted only when neither is connected or connecting.
		if (isWiFiActive) {
			return 1;
		} else if (isMobileActive) {
			return 2;
		} else if (isProxySet()) {
			return 3;
		}
		return 4;
	}

	/**
	 * 
	 * 检查网络连接
	 * 
	 * @param context
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Only a non-null context with an active network reaches info.isAvailable, and a false
		// from it is returned without a toast. A null context or no active network shows the toast
		// and returns false.
		if (context != null) {
			// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 获取网络连接管理的对象
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				// 判断当前网络是否可用
				return info.isAvailable();
			}
		}
		// 用户没有可用的网络的相应方法
		ToastUtile.toastShort(context, "网络连接无效");
		return false;

	}

	/**
	 * 
	 * wifi是否存在
	 * 
	 * @param context
	 */
	public static boolean isWifiConnected(Context context) {
		return getNetworkType(context) == 1;
	}

	/**
	 * 
	 * Proxy是否存在
	 * 
	 */
	public static boolean isProxySet() {
		String host = Proxy.getDefaultHost();
		return host != null && !host.equals("");
	}

	/**
	 * 
	 * 检测网络类型是否有效
	 * 
	 * @param networkType
	 */
	public static boolean isValidNetworkType(int networkType) {
		// Returns true only for 1, 2 or 3. 4, 0 or any other number gives false.
		int[] networkTypes = { 1, 2, 3 };
		return networkType != 4
				&& ArrayUtils.contains(networkTypes, networkType);

	}
}
