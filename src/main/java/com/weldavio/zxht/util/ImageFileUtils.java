package com.weldavio.zxht.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Picture files on the device's shared storage.
 */
public class ImageFileUtils {

	/** The root folder of the shared storage. */
	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** Writes the bitmap as JPEG to dir/fileName, making dir; a failure is only logged. */
	public static void saveBitmap(Bitmap bitmap, String dir, String fileName) {
		BitmapUtils.saveBitmap(bitmap, new File(dir, fileName).getPath());
	}
}
