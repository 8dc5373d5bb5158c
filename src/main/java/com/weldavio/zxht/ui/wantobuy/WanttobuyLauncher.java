/*
 * Starts the new-request screen, either directly from a context or for a result through a
 * fragment. In both cases the name is passed under EXTRA_NAME.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class WanttobuyLauncher {
	static WanttobuyLauncher instance = null;
	protected static final String TAG = "WanttobuyLogic";

	/**
	 * Created on first use and then reused. The class holds no per-call state, so every caller
	 * shares one instance.
	 */
	public static WanttobuyLauncher getInstance() {
		if (instance == null) {
			instance = new WanttobuyLauncher();
		}
		return instance;
	}

	public void startNewWanttobuy(Context context, String name) {
		Intent intent = new Intent(context, NewWanttobuyActivity_.class);
		intent.putExtra(NewWanttobuyActivity.EXTRA_NAME, name);
		context.startActivity(intent);
	}
	
	/**
	 * The start goes through the fragment, so the result returns to that fragment's
	 * onActivityResult with requestCode. The context is used only to build the intent.
	 */
	public void startNewWanttobuyForResult(Context context, Fragment fragment,int requestCode, String name) {
		Intent intent = new Intent(context, NewWanttobuyActivity_.class);
		intent.putExtra(NewWanttobuyActivity.EXTRA_NAME, name);
		fragment.startActivityForResult(intent, requestCode);
	}

}
