package com.weldavio.zxht.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.weldavio.zxht.log.Logger;

/**
 * The app's own version, as the package manager reports it; sent with requests and the update
 * check, and shown on the settings screen.
 */
public class AppInfoUtils {
	private static final String TAG = "AppInfoUtils";

	/** versionCode of this app; 0 if the package manager does not know it. */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/** versionName of this app; "" if the package manager does not know it. */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG, e.toString());
			return null;
		}
	}
}
