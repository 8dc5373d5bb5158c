package com.weldavio.zxht.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.weldavio.zxht.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the image loader and the avatar screens: save, load from a file or a
 * "res://name" drawable, convert and scale.
 */
public class BitmapUtils
{
	private static final String TAG = "BitmapUtils";

	private static final String RES_PREFIX = "res://";

	/**
	 * Writes the bitmap as JPEG to path, making its folders first. A null bitmap or an empty path
	 * writes nothing; a write failure is only logged.
	 */
	public static void saveBitmap(Bitmap bitmap, String path)
	{
		if (bitmap == null || TextUtils.isEmpty(path)) return;

		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) parent.mkdirs();

		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		}
		catch (IOException e)
		{
			Logger.error(TAG, "saveBitmap " + path + ": " + e);
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/** Decodes the file at path; null when it is missing or not an image. */
	public static Bitmap loadFileBitmap(String path)
	{
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * The drawable named by a "res://name" url, looked up among the app's drawables; null when no
	 * drawable has that name.
	 */
	public static Drawable loadResourceDrawable(Context context, String url)
	{
		String name = url.startsWith(RES_PREFIX) ? url.substring(RES_PREFIX.length()) : url;
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0) return null;
		return context.getResources().getDrawable(id);
	}

	/**
	 * The bitmap behind a BitmapDrawable, or the drawable drawn at its intrinsic size (1x1 when it
	 * has none) into a new bitmap; null for a null drawable.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		if (drawable == null) return null;
		if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();

		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/** A copy of bitmap scaled to width by height, filtered. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height)
	{
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
