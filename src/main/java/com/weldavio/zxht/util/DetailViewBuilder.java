package com.weldavio.zxht.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;

import com.weldavio.zxht.ui.wantobuy.UploadedPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the image pages of a detail screen's pager and the row of dots below it: one page and one
 * dot per image, the first dot highlighted (ic_next_p), the others plain (ic_next_n).
 */
public class DetailViewBuilder {

	/** Side of a dot in dp. */
	private static final int DOT_DP = 8;

	/**
	 * Replaces pages, dots and the dots in indicatorLayout with one of each per image path.
	 */
	public static void buildImages(Context context, ViewGroup indicatorLayout, List<View> pages,
			List<View> dots, List<String> images) {
		clear(indicatorLayout, pages, dots);
		for (String image : images) {
			ImageView page = newPage(context);
			ImageLoader.displayPlaceholderImage(page, ApiConfig.imageUrl(image, ImageConfig.SIZE_TYPE_3));
			addPage(context, indicatorLayout, pages, dots, page);
		}
	}

	/**
	 * Replaces pages, dots and the dots in indicatorLayout with a single no-picture page.
	 */
	public static void buildDefaultImages(Context context, ViewGroup indicatorLayout, List<View> pages,
			List<View> dots) {
		clear(indicatorLayout, pages, dots);
		ImageView page = newPage(context);
		page.setImageResource(R.drawable.pic_loading_nopicture);
		addPage(context, indicatorLayout, pages, dots, page);
	}

	/**
	 * buildImages for the pictures of a want-to-buy request.
	 */
	public static void bindImages(Context context, ViewGroup indicatorLayout, List<View> pages,
			List<View> dots, List<UploadedPicture> pictures) {
		List<String> images = new ArrayList<String>();
		for (UploadedPicture picture : pictures) {
			images.add(picture.url);
		}
		buildImages(context, indicatorLayout, pages, dots, images);
	}

	private static void clear(ViewGroup indicatorLayout, List<View> pages, List<View> dots) {
		indicatorLayout.removeAllViews();
		pages.clear();
		dots.clear();
	}

	private static ImageView newPage(Context context) {
		ImageView page = new ImageView(context);
		page.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return page;
	}

	private static void addPage(Context context, ViewGroup indicatorLayout, List<View> pages, List<View> dots,
			View page) {
		pages.add(page);
		View dot = new View(context);
		dot.setBackgroundResource(dots.isEmpty() ? R.drawable.ic_next_p : R.drawable.ic_next_n);
		int size = (int) (DOT_DP * context.getResources().getDisplayMetrics().density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(size / 2, 0, size / 2, 0);
		indicatorLayout.addView(dot, params);
		dots.add(dot);
	}
}
