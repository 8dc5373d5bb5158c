/*
 * Delivers a bitmap decoded by DecodeTask to a LoadCallback on the Looper thread where this
 * handler was created.
 */
package com.weldavio.zxht.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 把解码得到的位图交给LoadCallback
 * 
 */
 class CallbackHandler extends Handler {

	final BitmapLoader loader;
	final BitmapLoader.LoadCallback callback;
	final String path;

	 CallbackHandler(BitmapLoader loader, BitmapLoader.LoadCallback callback,String path) {

		this.loader = loader;
		this.callback = callback;
		this.path = path;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The callback must be non-null; msg.obj is null when decoding failed.
		callback.onBitmapLoaded((Bitmap) msg.obj, this.path);
	}

}
