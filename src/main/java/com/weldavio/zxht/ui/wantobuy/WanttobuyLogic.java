/*
 * Navigation helper that opens the new want-to-buy screen, NewWanttobuyActivity_, and passes the
 * search text under NewWanttobuyActivity.SEARCH_CONTENT. The instance holds no state, so the lazy
 * singleton only avoids repeated allocation.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class WanttobuyLogic {
	protected static final String TAG = "WanttobuyLogic";
	static WanttobuyLogic mInstance = null;
	
	public static WanttobuyLogic getInstance() {
		if (mInstance == null) {
			mInstance = new WanttobuyLogic();
		}
		return mInstance;
	}
	
	/**
	 * 跳转到新建求购页面
	 * @param aContext
	 */
	public void toNewWanttoBuy(Context aContext,String content) {
		Intent intent = new Intent(aContext, NewWanttobuyActivity_.class);
		intent.putExtra(NewWanttobuyActivity.SEARCH_CONTENT, content);
		aContext.startActivity(intent);
	}
	
	/**
	 * The fragment starts the activity, so its onActivityResult receives the result tagged with
	 * requestCode.
	 */
	public void toNewWanttoBuy(Context aContext,Fragment fragment,int requestCode,String content) {
		Intent intent = new Intent(aContext, NewWanttobuyActivity_.class);
		intent.putExtra(NewWanttobuyActivity.SEARCH_CONTENT, content);
		fragment.startActivityForResult(intent, requestCode);
	}
	
}
