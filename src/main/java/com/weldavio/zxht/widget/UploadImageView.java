/*
 * Compound view that inflates the upload_img layout into itself and exposes its image and loading
 * overlay. Callers show a local bitmap directly, or a remote image whose address comes from
 * ApiConfig.imageUrl and loads through ImageLoader with a placeholder. They also set the scale
 * type and show or hide the loading layer.
 */
package com.weldavio.zxht.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.image.ImageLoader;

public class UploadImageView extends RelativeLayout {

	private ImageView imageView;
	private RelativeLayout loading;

	public UploadImageView(Context context) {
		super(context);
		inflate(context, R.layout.upload_img, this);
		// init must follow inflate, because findViewById only finds the children that inflate
		// added.
		init();
	}

	public UploadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.upload_img, this);
		init();
	}

	public UploadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.upload_img, this);
		init();
	}

	private void init() {
		imageView = (ImageView) findViewById(R.id.img);
		loading = (RelativeLayout) findViewById(R.id.rl_loading);
	}

	public void setImage(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
	
	public void setImage(String url) {
		// The relative path is passed through ApiConfig.imageUrl with 0 before loading.
		ImageLoader.displayPlaceholderImage(imageView, ApiConfig.imageUrl(url, 0));
	}
	
	public void setScaleType(ImageView.ScaleType scaleType) {
		imageView.setScaleType(scaleType);
	}

	public void showLoading() {
		loading.setVisibility(View.VISIBLE);
	}

	public void unShowLoading() {
		// GONE removes the overlay from layout as well as hiding it.
		loading.setVisibility(View.GONE);
	}

}
