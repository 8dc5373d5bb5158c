/*
 * Runs on the loader's worker thread, decodes one file at the requested size or a default size,
 * and posts the bitmap to the handler.
 */
package com.weldavio.zxht.image;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.config.ImageConfig;

class DecodeTask implements Runnable {

	final BitmapLoader loader;
	final Handler handler;
	final String path;
	final Point size;

	DecodeTask(BitmapLoader loader, String path, Point size, Handler handler) {

		this.loader = loader;
		this.path = path;
		this.size = size;
		this.handler = handler;
	}

	@Override
	public void run() {

		// 未指定目标大小时，按缩放比例选择默认尺寸
		int width = ImageConfig.getScaleFactor() == 1.0f ? 240 : 720;
		int height = ImageConfig.getScaleFactor() == 1.0f ? 240 : 1280;

		final Bitmap bmp;

		// A non-null size overrides both defaults; with a scale factor of 1.0 and no size, 240x240
		// is requested.
		bmp = loader.decodeSampled(path, size != null ? size.x : width,
				size != null ? size.y : height);

		final Message message = handler.obtainMessage();
		message.obj = bmp;

		// Queues the result on the handler's Looper, so the callback runs there and not on this
		// worker thread.
		handler.sendMessage(message);
	}

}
