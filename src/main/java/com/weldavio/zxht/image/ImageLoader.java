package com.weldavio.zxht.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.tools.BitmapUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ImageLoader 
{
	private static c_2 DEFAULT_OPTIONS = new c_2.a_2()
	        .b(R.drawable.icon_head)
	        .c(R.drawable.icon_head)
	        .d(R.drawable.icon_head)
	        .b(true)
	        .d(true)
	        .e(true)
	        .a(Bitmap.Config.ARGB_8888)
	        .d();
	
	private static c_2 uploadingOptions = new c_2.a_2()
        .b(R.drawable.ic_img_uploading)
        .c(R.drawable.pic_loading_nopicture)
        .d(R.drawable.pic_loading_nopicture)
        .b(true)
        .d(true)
        .e(true)
        .a(Bitmap.Config.ARGB_8888)
        .d();
	private static c_2 avatarOptions = new c_2.a_2()
        .b(R.drawable.icon_head)
        .c(R.drawable.icon_head)
        .d(R.drawable.icon_head)
        .b(true)
        .d(true)
        .e(true)
        .a(Bitmap.Config.ARGB_8888)
        .d();
	private static c_2 loadingOptions = new c_2.a_2()
        .b(R.drawable.pic_loading_all)
        .c(R.drawable.pic_loading_nopicture)
        .d(R.drawable.pic_loading_nopicture)
        .b(true)
        .d(true)
        .e(true)
        .a(Bitmap.Config.ARGB_8888)
        .d();
    private static c_2 noPlaceholderOptions = new c_2.a_2()
        .b(true)
        .d(true)
        .e(true)
        .d();

	private static com.b.a.b.f.a_2 defaultListener = new DisplayedBitmapListener();
	/**
	 * URLs that the listeners have already handled once; a URL in here is not faded in again.
	 */
	static final List<String> pendingUrls = Collections.synchronizedList(new LinkedList<String>());
	/**
	 * Latest URL requested per view, so a late result for a reused view is not shown.
	 */
	static HashMap<View, String> viewUrlMap = new HashMap<View, String>();
        
    private static e_2 imageLoaderConfig = null;

	public static void displayImage(ImageView imageView, String url) {
		try {
			if (url != null) {
				viewUrlMap.put(imageView, url);
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(
							imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					// The shared config is built once, from the context of the first view that
					// reaches an http(s) branch; every display method checks the same field.
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new e_2.a_2(imageView.getContext())
				                .b(3)
				                .a()
				                .a(new com.b.a.a.a.b.c())
				                .a(com.b.a.b.a.g.LIFO)	                
				                .b()
				                .c();
						d_2.a().a(imageLoaderConfig);
					}			
					d_2.a().a(url, imageView, DEFAULT_OPTIONS,
							defaultListener);										
				} else if (url.startsWith("sdcard://")) {
					Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace(
							"sdcard://", ""));
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			} else {
				// A null URL shows icon_head, the same as a failure.
				imageView.setImageResource(R.drawable.icon_head);
			}
		} catch (Exception e) {
			imageView.setImageResource(R.drawable.icon_head);
			Logger.verbose("setAsynImage", e.toString());
		}
	}
    
	/**
	 * A null URL is not checked: it fails at startsWith and is only logged, leaving the view as it
	 * was.
	 */
	public static void displayImageWithListener(ImageView imageView, String url,
			com.b.a.b.f.a_2 listener) {
		try {
			viewUrlMap.put(imageView, url);
			// Only this method sets a tag on the view.
			imageView.setTag("Asyn:" + url);	
			
			if (url.startsWith("res://")) {
				Drawable drawable = BitmapUtils.loadResourceDrawable(imageView.getContext(), url);
				imageView.setImageDrawable(drawable);
				if (listener != null) {
					listener.a(url, imageView,
							BitmapUtils.drawableToBitmap(drawable));
				}
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				if (imageLoaderConfig == null) {		
					imageLoaderConfig = new e_2.a_2(imageView.getContext())
		                .b(3)
		                .a()
		                .a(new com.b.a.a.a.b.c())
		                .a(com.b.a.b.a.g.LIFO)	                
		                .b()
		                .c();
					d_2.a().a(imageLoaderConfig);
				}			
				d_2.a().a(url, imageView, DEFAULT_OPTIONS,
						listener);										
			} else if (url.startsWith("sdcard://")) {
				Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace(
						"sdcard://", ""));
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
				// Called even when the bitmap is null.
				if (listener != null) {
					listener.a(url, imageView,
							bitmap);
				}
			}
		} catch (Exception e) {
			Logger.verbose("setAsynAvatarImages", e.toString());
		}
	}
	
	/**
	 * Unlike displayImage, a null URL or a failure clears the view instead of showing icon_head.
	 */
	public static void displayImageOrClear(ImageView imageView, String url) {
		displayImageOrClearWithListener(imageView, url, defaultListener);
	}
	
	public static void displayImageOrClearWithListener(ImageView imageView, String url,
			com.b.a.b.f.a_2 listener) {
		try {
			if (url != null) {
				viewUrlMap.put(imageView, url);			
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
					if (listener != null) {
						listener.a(url, imageView,
								BitmapUtils.drawableToBitmap(drawable));
					}
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new e_2.a_2(imageView.getContext())
			                .b(3)
				        .a()
			                .a(new com.b.a.a.a.b.c())
			                .a(com.b.a.b.a.g.LIFO)	                
			                .b()
			                .c();
						d_2.a().a(imageLoaderConfig);
					}			
					// Uses uploadingOptions here, not DEFAULT_OPTIONS.
					d_2.a().a(url, imageView, uploadingOptions,
							listener);
				} else if (url.startsWith("sdcard://")) {
					Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace(
							"sdcard://", ""));
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
					if (listener != null) {
						listener.a(url, imageView,
								bitmap);
					}
				}
			} else {
				imageView.setImageDrawable(null);
			}
		} catch (Exception e) {
			imageView.setImageDrawable(null);
			Logger.verbose("setAsynImage", e.toString());
		}
	}
	
	public static void displayGalleryImage(ImageView imageView, String url,
			com.b.a.b.f.a_2 listener) {
		try {
			if (url != null) {
				viewUrlMap.put(imageView, url);			
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
					if (listener != null) {
						listener.a(url, imageView,
								BitmapUtils.drawableToBitmap(drawable));
					}
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new e_2.a_2(imageView.getContext())
			                .b(3)
					.a()
			                .a(new com.b.a.a.a.b.c())
			                .a(com.b.a.b.a.g.LIFO)	                
			                .b()
			                .c();
						d_2.a().a(imageLoaderConfig);
					}			
					d_2.a().a(url, imageView, noPlaceholderOptions,
							listener);
				} else if (url.startsWith("sdcard://")) {
					Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace(
							"sdcard://", ""));
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
					if (listener != null) {
						listener.a(url, imageView,
								bitmap);
					}
				}
			} else {
				imageView.setImageDrawable(null);
			}
		} catch (Exception e) {
			imageView.setImageDrawable(null);
			Logger.verbose("setAsynImage", e.toString());
		}
	}
	

	public static void displayPlaceholderImage(ImageView imageView, String url) {
		try {
			// An empty URL is treated like null and shows pic_loading_nopicture.
			if (url != null && !url.equals("")) {
				viewUrlMap.put(imageView, url);			
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(
							imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new e_2.a_2(imageView.getContext())
				                .b(3)
						.a()
				                .a(new com.b.a.a.a.b.c())
				                .a(com.b.a.b.a.g.LIFO)	                
				                .b()
				                .c();
						d_2.a().a(imageLoaderConfig);
					}			
					d_2.a().a(url, imageView, loadingOptions,
							defaultListener);
				} else if (url.startsWith("sdcard://")) {
					Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace(
							"sdcard://", ""));
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			} else {
				imageView.setImageResource(R.drawable.pic_loading_nopicture);
			}
		} catch (Exception e) {
			imageView.setImageResource(R.drawable.pic_loading_nopicture);
			Logger.verbose("setAsynImage", e.toString());
		}
	}

	public static void displayAvatarImage(ImageView imageView, String url) {
		try {
			if (url != null) {
				viewUrlMap.put(imageView, url);		
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new e_2.a_2(imageView.getContext())
			                .b(3)
					.a()
			                .a(new com.b.a.a.a.b.c())
			                .a(com.b.a.b.a.g.LIFO)	                
			                .b()
			                .c();
						d_2.a().a(imageLoaderConfig);
					}			
					d_2.a().a(url, imageView, avatarOptions,
							defaultListener);
				} else if (url.startsWith("sdcard://")) {
					Bitmap bitmap = BitmapUtils.loadFileBitmap(url);
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			} else {
				imageView.setImageDrawable(null);
			}
		} catch (Exception e) {
			imageView.setImageDrawable(null);
			Logger.verbose("setAsynImage", e.toString());
		}
	}
	
	public static void clearCache(String url) {
		com.b.a.c.a_2.b(url, d_2.a().e());
		com.b.a.c.e.c(url, d_2.a().c());
	}

	public static Bitmap loadBitmap(String url) {
		return d_2.a().a(url, noPlaceholderOptions);
	}

	/**
	 * The bar starts hidden; ProgressBarImageListener shows it in its two-argument a and hides it
	 * in every other callback.
	 */
	public static void displayImageWithProgress(ImageView imageView,
			String url, ProgressBar progressBar) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		displayGalleryImage(imageView, url, new ProgressBarImageListener(
				progressBar));
	}

	/**
	 * Fades in a URL only on its first display, and only if the view is visible; the URL is
	 * recorded either way.
	 */
	private static class DisplayedBitmapListener extends com.b.a.b.f.d {
		@Override
		public void a(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				String viewUrl = viewUrlMap.get(view);
				// animate only the first time a URL is shown
				boolean firstDisplay = !pendingUrls.contains(imageUri);
				if (firstDisplay) {
					if (imageView.getVisibility() == View.VISIBLE) {
						com.b.a.b.c.b_2.a(imageView, 500);
					}
					pendingUrls.add(imageUri);
				}
				// the view may have been reused for another URL meanwhile
				if (viewUrl.equals(imageUri)) {
					imageView.setImageBitmap(loadedImage);
				}
			}
		}
	}

}
