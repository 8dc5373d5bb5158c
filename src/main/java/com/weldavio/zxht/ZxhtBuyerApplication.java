package com.weldavio.zxht;

import android.app.Application;
import android.content.Intent;

import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.db.DbHelperHolder;
import com.weldavio.zxht.widget.timer.TimerService;

/**
 * The app's start-up work, done once per process: the server addresses, the one-second clock and
 * the local database.
 */
public class ZxhtBuyerApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ApiConfig.init(this);
		startService(new Intent(this, TimerService.class));
		DbHelperHolder.getHelper(this);
	}
}
