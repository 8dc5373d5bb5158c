package com.weldavio.zxht;

import android.app.Application;
import android.content.Intent;

import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.AppKeys;
import com.weldavio.zxht.db.DbHelperHolder;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.widget.timer.TimerService;

/**
 * The app's start-up work, done once per process: the server addresses (and the image base paths
 * the server hands out), the one-second clock and the local database.
 */
public class ZxhtBuyerApplication extends Application {
	private static final String TAG = "ZxhtBuyerApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		ApiConfig.init(this);
		startService(new Intent(this, TimerService.class));
		DbHelperHolder.getHelper(this);
		AccountApi.getInstance().loadConstants(this, new AccountApi.ConstantsCallback() {
			@Override
			public void onSuccess(int code, String msg, String imgBasePath, String uploadImgBasePath) {
				// kept for the next start too; ApiConfig.init reads them again
				PrefsUtil.putString(ZxhtBuyerApplication.this, AppKeys.IMG_BASE_PATH_KEY, imgBasePath);
				PrefsUtil.putString(ZxhtBuyerApplication.this, AppKeys.UPLOAD_IMG_BASE_PATH_KEY, uploadImgBasePath);
				ApiConfig.init(ZxhtBuyerApplication.this);
			}

			@Override
			public void onFailure() {
				Logger.error(TAG, "constants not loaded: network");
			}

			@Override
			public void onError(int code, String msg) {
				Logger.error(TAG, "constants not loaded: " + code + " " + msg);
			}
		});
	}
}
