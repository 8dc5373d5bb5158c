/*
 * Click handler for the Sina Weibo button of the share dialog; it holds every argument the share
 * call needs, plus the dialog to close.
 */
package com.weldavio.zxht.image;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.weldavio.zxht.social.share.ShareManager;

final class SinaShareListener implements View.OnClickListener {
	final Context context;
	final String title;
	final String url;
	final String content;
	/**
	 * The image source is handed to ShareManager unchanged; it is null when the dialog came from
	 * ShareHelper.show.
	 */
	final Object data;
	final SnsPostListener listener;
	final Dialog dialog;
	
	SinaShareListener(Context acontext,String atitle,String aurl,String acontent,Object adata,SnsPostListener alistener,Dialog adialog){
		context = acontext;
		title = atitle;
		url = aurl;
		content = acontent;
		data = adata;
		listener = alistener;
		dialog = adialog;
	}

    @Override
    public void onClick(View v) {
		// Shares with the values captured when the dialog was built, then dismisses that dialog.
		ShareManager.getInstance(context).shareSina(title, url, content, data, listener);
		// Runs once shareSina returns; any report on the post's outcome goes to listener, which
		// may be null.
		dialog.dismiss();
    }
}
