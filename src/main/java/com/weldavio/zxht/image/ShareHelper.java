/*
 * Opens a share dialog and wires three of its views to listeners. Each listener shares the same
 * title, text, URL, image source and result listener to one platform through ShareManager, then
 * dismisses the dialog. The show variants differ only in which of these values they replace.
 */
package com.weldavio.zxht.image;

import android.app.Dialog;
import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.ShareDialogFactory;

public class ShareHelper {
	
	/**
	 * Defaults used by show; showWithContent and showWithTitle both keep SHARE_TITLE, and
	 * showWithContent also keeps SHARE_URL.
	 */
	public static final String SHARE_TITLE = "示例商城";
	public static final String SHARE_TEXT = "这是来自示例商城的分享";
	public static final String SHARE_URL = "http://www.shop.example";
	
	/**
	 * Not assigned by showShareDialog; each shown dialog is held only by its own share listeners,
	 * which dismiss that dialog.
	 */
	static Dialog shareDialog;
	
	public static void show(Context ctx){
		// No image source and no result listener are given, so all three listeners receive null
		// for both.
		showShareDialog(ctx,SHARE_TITLE,SHARE_TEXT,SHARE_URL,null,null);
	}
	
	public static void showWithContent(Context ctx,String content,Object imgageSource,SnsPostListener listener){
		showShareDialog(ctx,SHARE_TITLE,content,SHARE_URL,imgageSource,listener);
	}
	
	public static void showWithTitle(Context ctx,String text,String url,Object imgageSource,SnsPostListener listener){
		showShareDialog(ctx,SHARE_TITLE,text,url,imgageSource,listener);
	}

	public static void showShareDialog(Context context,String title,String text,String url,final Object imgageSource,final SnsPostListener listener) {
		// The three view ids must exist in this dialog's layout, because the findViewById results
		// are used without a null check.
		final Dialog dialog = new ShareDialogFactory().showShareDialog(context);
		
		dialog.findViewById(R.id.share_xinlangwb).setOnClickListener(new SinaShareListener(context, title, url, text, imgageSource, listener, dialog));
		dialog.findViewById(R.id.share_tengxunwb).setOnClickListener(new TencentShareListener(context, title, url, text, imgageSource, listener, dialog));
		dialog.findViewById(R.id.share_pengyouquan).setOnClickListener(new WechatMomentsShareListener(context, title, url, text, imgageSource, listener, dialog));

	}

}
