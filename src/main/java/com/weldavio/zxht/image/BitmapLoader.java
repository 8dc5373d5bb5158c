/*
 * Decodes local image files on a worker thread and hands each bitmap back on the calling thread. A
 * load call creates a CallbackHandler on the caller's thread and queues a DecodeTask. The task
 * calls decodeSampled, which reads the image bounds, picks a sample size and then decodes. It
 * posts the bitmap, or null if decoding fails, to the handler, which invokes the callback.
 */
package com.weldavio.zxht.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地加载位图文件，异步加载
 * 
 */
public class BitmapLoader {

	public interface LoadCallback {
		/**
		 * 在调用加载方法的线程（需有Looper）上回调
		 * 
		 */
		void onBitmapLoaded(Bitmap bmp, String url);
	}

	/**
	 * One worker thread for the single instance, so queued decodes run one at a time, in the order
	 * they were submitted.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);

	private static BitmapLoader instance = new BitmapLoader();

	public static BitmapLoader getInstance() {
		return instance;
	}

	private BitmapLoader() {
	}

	/**
	 * 加载本地位图，按默认尺寸压缩，结果通过callback返回
	 * <p>
	 * 异步加载，方法本身始终返回null
	 */
	public Bitmap loadBitmap(final String url, final LoadCallback callback) {
		// A null size makes DecodeTask choose its default dimensions.
		return loadBitmapAsync(url, null, callback);
	}

	/**
	 * 加载本地位图
	 * <p>
	 * 回调在调用本方法的线程上执行，方法本身始终返回null
	 * 
	 * @param targetSize
	 *            目标大小｛宽，高｝，为null时使用默认大小
	 */
	public Bitmap loadBitmapAsync(final String url, final Point targetSize,
			final LoadCallback callback) {

		// Built on the calling thread so it binds to that thread's Looper; on a thread without a
		// Looper this constructor throws.
		final Handler handler = new CallbackHandler(this, callback, url);

		executor.execute(new DecodeTask(this, url, targetSize, handler));

		return null;
	}

	Bitmap decodeSampled(final String imagePath, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// In this bounds-only pass, decodeFile fills outWidth and outHeight without allocating
		// pixels and returns null.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(imagePath, options);

		// Example: a 3000x2000 file with reqWidth 720 gives round(4.17)=4 and round(2.78)=3, so
		// the sample size is 3.
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(imagePath, options);
	}

	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		// A zero request skips scaling and decodes at full size.
		if (reqWidth == 0 || reqWidth == 0)
			return 1;

		int sampleSize = 1;
		final int width = options.outWidth;
		final int height = options.outHeight;
		// 宽高都以reqWidth为基准计算缩放比例，取较小者
		final int reqSize = reqWidth;

		// An image no larger than reqSize on either side keeps sample size 1, and so does a file
		// whose bounds could not be read.
		if (width > reqSize || height > reqSize) {

			final int widthSize = Math.round((float) width / (float) reqSize);
			final int heightSize = Math.round((float) height / (float) reqSize);

			// The smaller ratio is used, so the image is reduced less than its longer side alone
			// would call for.
			sampleSize = widthSize < heightSize ? widthSize : heightSize;
		}

		return sampleSize;
	}

}
