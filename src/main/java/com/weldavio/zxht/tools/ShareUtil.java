package com.weldavio.zxht.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.R;
import com.weldavio.zxht.social.share.ShareManager;
import com.weldavio.zxht.ui.dialog.ShareDialogFactory;

public class ShareUtil {
    public static final String SHARE_TITLE = "掌心海淘";
    public static final String SHARE_CONTENT = "这是来自掌心海淘的分享";
	public static final String SHARE_URL = "http://share.example";

	/**
	 * Not assigned by dialogshare; each shown dialog is held only by its own click handlers,
	 * which dismiss that dialog.
	 */
	static Dialog dialog;

	/**
	 * Shares the fixed title, text and link, with no image and no listener.
	 */
	public static void dialogshare(final Context mContext) {
		dialogshare(mContext, SHARE_TITLE, SHARE_CONTENT, SHARE_URL,
				null, null);
	}

	/**
	 * 弹出框分享
	 * @param mContext
	 * @param content
	 * @param shareUrl
	 * @param shareImg
	 * @param snsPostListener
	 */
	public static void dialogshare(final Context mContext, final String content,
			final String shareUrl, final Object shareImg,
			final SocializeListeners.SnsPostListener snsPostListener) {
		dialogshare(mContext, SHARE_TITLE, content, shareUrl, shareImg,
				snsPostListener);
	}

	/**
	 * 弹出框分享
	 * @param mContext
	 * @param content
	 * @param shareImg
	 * @param snsPostListener
	 */
	public static void dialogshare(final Context mContext, final String content,
			final Object shareImg,
			final SocializeListeners.SnsPostListener snsPostListener) {
		// Same as the five-argument overload, but always links to SHARE_URL.
		dialogshare(mContext, SHARE_TITLE, content, SHARE_URL, shareImg,
				snsPostListener);
	}

	public static void dialogshare(final Context mContext, final String title,
			final String content, final String shareUrl, final Object shareImg,
			final SocializeListeners.SnsPostListener snsPostListener) {
		// Each button starts its share through ShareManager and then
		// dismisses the dialog. The dialog layout must contain all three button ids, or
		// setOnClickListener is called on null.
		final Dialog shareDialog = new ShareDialogFactory().showShareDialog(mContext);
		shareDialog.findViewById(R.id.share_xinlangwb).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShareManager.getInstance(mContext)
								.shareSina(title, shareUrl, content,
										shareImg, snsPostListener);
						shareDialog.dismiss();
					}
				});
		shareDialog.findViewById(R.id.share_tengxunwb).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShareManager.getInstance(mContext)
								.shareTencent(title, shareUrl, content,
										shareImg, snsPostListener);
						shareDialog.dismiss();
					}
				});
		shareDialog.findViewById(R.id.share_pengyouquan).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShareManager.getInstance(mContext).shareWeixinCircle(
								title, shareUrl, content, shareImg,
								snsPostListener);
						shareDialog.dismiss();
					}
				});
	}
}
