/*
 * Drives an optional progress bar around one image load: the bar is shown when loading starts and
 * hidden on failure, cancellation or completion. On completion the listener also applies
 * ImageLoader's once-per-URL fade through pendingUrls. It sets the bitmap only if viewUrlMap still
 * maps the view to that URI.
 */
package com.weldavio.zxht.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

final class ProgressBarImageListener implements
		com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	/**
	 * May be null; every callback checks before touching it.
	 */
	final ProgressBar progressBar;

	ProgressBarImageListener(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			String viewUrl = ImageLoader.viewUrlMap.get(view);
			// animate only the first time a URL is shown
			boolean firstDisplay = !ImageLoader.pendingUrls.contains(imageUri);
			// Unlike ImageLoader's default listener, this fades in without checking the view's
			// visibility.
			if (firstDisplay) {
				ImageLoader.pendingUrls.add(imageUri);
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
			}
			if (viewUrl.equals(imageUri)) {
				imageView.setImageBitmap(loadedImage);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

}
