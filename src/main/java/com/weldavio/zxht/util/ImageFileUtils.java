package com.weldavio.zxht.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.weldavio.zxht.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files on the device's shared storage.
 */
public class ImageFileUtils {
	private static final String TAG = "ImageFileUtils";

	/** The root folder of the shared storage. */
	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** Writes the bitmap as JPEG to dir/fileName, making dir; a failure is only logged. */
	public static void saveBitmap(Bitmap bitmap, String dir, String fileName) {
		if (bitmap == null) {
			return;
		}
		File folder = new File(dir);
		folder.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, fileName));
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Logger.warn(TAG, e.toString());
		}
	}
}
