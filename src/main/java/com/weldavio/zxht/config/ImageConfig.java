/*
 * Holds image sizing constants, the URL size suffixes that ApiConfig.imageUrl appends, a static
 * mode that getScaleFactor maps to a scale value, and the naming of temporary image files. mode
 * and fileCounter are public static state shared by every caller, so a setMode call changes what
 * getScaleFactor returns everywhere.
 */
package com.weldavio.zxht.config;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.format.DateFormat;

import com.weldavio.zxht.util.BitmapUtils;

import java.util.Calendar;
import java.util.Locale;

public class ImageConfig {

	/**
	 * 处理后在该值以下
	 */
	public static final int MAX_WIDTH = 1280;

	public static final int MAX_HEIGHT =720;

	public static final int THUMB_SIZE = 240;
	
	public static final int IMAGE_COUNT_ONE = 1;
	
	public static final int IMAGE_COUNT_THREE = 3;
	
	public static final int IMAGE_COUNT_FIVE = 5;
	
	public static final int MODE_ONE = 1;
	
	public static final int MODE_TWO = 2;

	public static final int MODE_THREE = 3;

	 /**
	  * 商品大图（槽状图）
	  */
	 public static final int LARGE_WIDTH = 450;

	 public static final int LARGE_HEIGHT = 270;
	 
	 /**
	  * 商品缩小图（圆角图）
	  */
	 public static final int SMALL_WIDTH = 125;
	 
	 /**
	  * 商品大图（圆角图）
	  */
	 public static final int MEDIUM_WIDTH = 418;
	 
	 /**
	  * 商品大图（圆角图）
	  */
	 public static final int MEDIUM_HEIGHT = 262;

    /**
     * SUFFIX_640_233 and SUFFIX_640_233_ALT hold identical text, so the two size types that use
     * them produce the same address.
     */
    public static final String SUFFIX_640_233 = "@1e_640w_233h_1c_0i_1o_1x.jpg";
    public static final String SUFFIX_666_396 = "@1e_666w_396h_1c_0i_1o_1x.jpg";
    public static final String SUFFIX_720_432 = "@1e_720w_432h_1c_0i_1o_1x.jpg";
    public static final String SUFFIX_640_233_ALT = "@1e_640w_233h_1c_0i_1o_1x.jpg";

    public static final int SIZE_TYPE_1 = 1;
    public static final int SIZE_TYPE_2 = 2;
    public static final int SIZE_TYPE_3 = 3;
    public static final int SIZE_TYPE_4 = 4;

	static {
		Bitmap emptyBitmap = null;
		BitmapUtils.saveBitmap(emptyBitmap, "");
	}
	
	
	@SuppressLint("SdCardPath")
	private static String TEMP_FILE_PATH = "file:///sdcard/zxht/bpic/temp.jpg";
	
	/**
	 * Static fields initialise in textual order, so TEMP_FILE_PATH above is already set when this
	 * parse runs.
	 */
	public static Uri tempUri = Uri.parse(TEMP_FILE_PATH);
	

	/**
	 * Reads the shared mode: MODE_ONE and MODE_THREE give 0.0, while MODE_TWO and every other
	 * value give 1.0.
	 */
	public static float getScaleFactor() {
		if (mode == MODE_ONE) {
			return 0.0f;

		} else if (mode == MODE_TWO) {
			return 1.0f;
		} else if (mode == MODE_THREE) {
			return 0.0f;
		}else {
			return 1.0f;
		}
	}

	/**
	 * 当前的模式
	 */
	public static int mode = MODE_ONE;

	/**
	 * Any int is accepted; a value outside the three modes makes getScaleFactor return 1.0.
	 */
	public static void setMode(int mode) {
		ImageConfig.mode = mode;
	}

	private static String tempFileName = "temp";

	private static String tempFileSuffix = ".jpg";

	/**
	 * Starts at 1 and rises by one on each createTempFileName call.
	 */
	public static int fileCounter = 1;
	
	/**
	 * The name is "temp", then a "yyyyMMdd_kkmmss" timestamp, then ".jpg". "kk" is the 24-hour
	 * clock (00-23). fileCounter is not part of the name, so two calls within
	 * the same second return the same name.
	 */
	public static String createTempFileName() {
		fileCounter++ ;
		StringBuilder builder = new StringBuilder(tempFileName);
		DateFormat df = new DateFormat();
		builder.append(df.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)));
		builder.append(tempFileSuffix);
		return builder.toString();
	}
}
