package com.weldavio.zxht.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.util.BitmapUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

public class ImageLoader 
{
	/**
	 * Shows icon_head while loading, for an empty URI and on failure. Results are kept in memory
	 * and on disk, rotated by EXIF data and decoded as ARGB_8888. Used by displayImage and
	 * displayImageWithListener.
	 */
	private static DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
	        .showImageOnLoading(R.drawable.icon_head)
	        .showImageForEmptyUri(R.drawable.icon_head)
	        .showImageOnFail(R.drawable.icon_head)
	        .cacheInMemory(true)
	        .cacheOnDisk(true)
	        .considerExifParams(true)
	        .bitmapConfig(Bitmap.Config.ARGB_8888)
	        .build();
	
	/**
	 * Shows the uploading image while loading and the no-picture image when the URI is empty or
	 * loading fails. Only displayImageOrClearWithListener uses it.
	 */
	private static DisplayImageOptions uploadingOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_img_uploading)
        .showImageForEmptyUri(R.drawable.pic_loading_nopicture)
        .showImageOnFail(R.drawable.pic_loading_nopicture)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build();
	/**
	 * Same settings as DEFAULT_OPTIONS; used by displayAvatarImage.
	 */
	private static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.icon_head)
        .showImageForEmptyUri(R.drawable.icon_head)
        .showImageOnFail(R.drawable.icon_head)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build();
	/**
	 * Shows the generic loading image, and the no-picture image on an empty URI or a failure; used
	 * by displayPlaceholderImage.
	 */
	private static DisplayImageOptions loadingOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.pic_loading_all)
        .showImageForEmptyUri(R.drawable.pic_loading_nopicture)
        .showImageOnFail(R.drawable.pic_loading_nopicture)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build();
    /**
     * Sets no placeholder images and no bitmapConfig, so the library's default decoding config
     * applies. Used by displayGalleryImage and loadBitmap.
     */
    private static DisplayImageOptions noPlaceholderOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .build();

	/**
	 * One shared instance serves every view; it holds no state of its own and works only through
	 * viewUrlMap and pendingUrls.
	 */
	private static com.nostra13.universalimageloader.core.listener.ImageLoadingListener defaultListener = new DisplayedBitmapListener();
	/**
	 * Holds the URLs that have completed with a bitmap in DisplayedBitmapListener or
	 * ProgressBarImageListener; a URL already here gets no fade-in. The synchronized wrapper makes
	 * single calls atomic, and contains() scans the list linearly.
	 */
	static final List<String> pendingUrls = Collections.synchronizedList(new LinkedList<String>());
	/**
	 * Latest URL requested per view, so a late result for a reused view is not shown. Views are held
	 * weakly, so the views of a closed screen are not kept.
	 */
	static WeakHashMap<View, String> viewUrlMap = new WeakHashMap<View, String>();
        
    /**
     * Stays null until the first http(s) request builds and installs the library configuration.
     * Its being non-null is the only sign this class uses that the singleton is initialized.
     */
    private static ImageLoaderConfiguration imageLoaderConfig = null;

	/**
	 * Drops the network load still pending for the view, so an older image cannot be drawn over
	 * what the view is given now (a resource, a file or nothing).
	 */
	private static void cancelPendingDisplay(ImageView imageView) {
		// The cancel call runs only after this class has initialized the library singleton.
		if (imageLoaderConfig != null) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageView);
		}
	}

	public static void displayImage(ImageView imageView, String url) {
		try {
			cancelPendingDisplay(imageView);
			if (url != null) {
				// Recorded before branching so that a local load also becomes the latest URL; a
				// network result for an earlier URL then fails the equals check in the listener.
				viewUrlMap.put(imageView, url);
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(
							imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					// One-time setup using the first requesting view's context: priority 3
					// threads, a single cached size per URI in memory, MD5 disk file names, and a
					// LIFO queue so the newest requests are processed first.
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new ImageLoaderConfiguration.Builder(imageView.getContext())
				                .threadPriority(3)
				                .denyCacheImageMultipleSizesInMemory()
				                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)	                
				                .writeDebugLogs()
				                .build();
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(imageLoaderConfig);
					}			
					// Returns at once. The library loads in the background, shows icon_head
					// meanwhile and calls defaultListener on completion.
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, DEFAULT_OPTIONS,
							defaultListener);										
				} else if (url.startsWith("sdcard://")) {
					Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace(
							"sdcard://", ""));
					// A file that fails to load leaves the view's current image unchanged.
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			} else {
				// A null URL shows the default head icon.
				imageView.setImageResource(R.drawable.icon_head);
			}
		} catch (Exception e) {
			// Any exception, including one from BitmapUtils, falls back to the same icon and is
			// only logged.
			imageView.setImageResource(R.drawable.icon_head);
			Logger.verbose("setAsynImage", e.toString());
		}
	}
    
	/**
	 * Like displayImage, but it reports outcomes to the caller's listener. That listener replaces
	 * defaultListener for network loads, so the default fade and latest-URL check do not run. A
	 * null URL reaches url.startsWith and ends in the catch block.
	 */
	public static void displayImageWithListener(ImageView imageView, String url,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		try {
			cancelPendingDisplay(imageView);
			viewUrlMap.put(imageView, url);
			// Only this variant sets the view's tag, to "Asyn:" followed by the URL.
			imageView.setTag("Asyn:" + url);	
			
			if (url.startsWith("res://")) {
				Drawable drawable = BitmapUtils.loadResourceDrawable(imageView.getContext(), url);
				imageView.setImageDrawable(drawable);
				// For local sources the listener's onLoadingComplete is called synchronously here,
				// with the drawable converted to a bitmap, so callers get the same callback as for
				// network loads; onLoadingStarted is not called.
				if (listener != null) {
					listener.onLoadingComplete(url, imageView,
							BitmapUtils.drawableToBitmap(drawable));
				}
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				if (imageLoaderConfig == null) {		
					imageLoaderConfig = new ImageLoaderConfiguration.Builder(imageView.getContext())
		                .threadPriority(3)
		                .denyCacheImageMultipleSizesInMemory()
		                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
		                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)	                
		                .writeDebugLogs()
		                .build();
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(imageLoaderConfig);
				}			
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, DEFAULT_OPTIONS,
						listener);										
			} else if (url.startsWith("sdcard://")) {
				Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace(
						"sdcard://", ""));
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
				// Called even when the file failed to load, with a null bitmap.
				if (listener != null) {
					listener.onLoadingComplete(url, imageView,
							bitmap);
				}
			}
		} catch (Exception e) {
			// Unlike displayImage, an exception leaves the view as it was and notifies no
			// listener.
			Logger.verbose("setAsynAvatarImages", e.toString());
		}
	}
	
	public static void displayImageOrClear(ImageView imageView, String url) {
		// Passes defaultListener, so results get the fade and the latest-URL check.
		displayImageOrClearWithListener(imageView, url, defaultListener);
	}
	
	/**
	 * A null URL or an exception clears the view instead of showing an icon; network loads use
	 * uploadingOptions.
	 */
	public static void displayImageOrClearWithListener(ImageView imageView, String url,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		try {
			cancelPendingDisplay(imageView);
			if (url != null) {
				viewUrlMap.put(imageView, url);			
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
					if (listener != null) {
						listener.onLoadingComplete(url, imageView,
								BitmapUtils.drawableToBitmap(drawable));
					}
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new ImageLoaderConfiguration.Builder(imageView.getContext())
			                .threadPriority(3)
				        .denyCacheImageMultipleSizesInMemory()
			                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
			                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)	                
			                .writeDebugLogs()
			                .build();
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(imageLoaderConfig);
					}			
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, uploadingOptions,
							listener);
				} else if (url.startsWith("sdcard://")) {
					Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace(
							"sdcard://", ""));
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
					if (listener != null) {
						listener.onLoadingComplete(url, imageView,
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
	
	/**
	 * Same flow as displayImageOrClearWithListener, but network loads use noPlaceholderOptions, so
	 * no loading or failure image is configured.
	 */
	public static void displayGalleryImage(ImageView imageView, String url,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		try {
			cancelPendingDisplay(imageView);
			if (url != null) {
				viewUrlMap.put(imageView, url);			
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
					if (listener != null) {
						listener.onLoadingComplete(url, imageView,
								BitmapUtils.drawableToBitmap(drawable));
					}
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new ImageLoaderConfiguration.Builder(imageView.getContext())
			                .threadPriority(3)
					.denyCacheImageMultipleSizesInMemory()
			                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
			                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)	                
			                .writeDebugLogs()
			                .build();
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(imageLoaderConfig);
					}			
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, noPlaceholderOptions,
							listener);
				} else if (url.startsWith("sdcard://")) {
					Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace(
							"sdcard://", ""));
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
					if (listener != null) {
						listener.onLoadingComplete(url, imageView,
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
			cancelPendingDisplay(imageView);
			// Unlike the other variants, an empty URL counts as missing and gets the no-picture
			// resource, as an exception does.
			if (url != null && !url.equals("")) {
				viewUrlMap.put(imageView, url);			
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(
							imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new ImageLoaderConfiguration.Builder(imageView.getContext())
				                .threadPriority(3)
						.denyCacheImageMultipleSizesInMemory()
				                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)	                
				                .writeDebugLogs()
				                .build();
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(imageLoaderConfig);
					}			
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, loadingOptions,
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

	/**
	 * Network loads show icon_head as the placeholder and on failure, but a null URL or an
	 * exception clears the view.
	 */
	public static void displayAvatarImage(ImageView imageView, String url) {
		try {
			cancelPendingDisplay(imageView);
			if (url != null) {
				viewUrlMap.put(imageView, url);		
				if (url.startsWith("res://")) {
					Drawable drawable = BitmapUtils.loadResourceDrawable(imageView.getContext(), url);
					imageView.setImageDrawable(drawable);
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					if (imageLoaderConfig == null) {		
						imageLoaderConfig = new ImageLoaderConfiguration.Builder(imageView.getContext())
			                .threadPriority(3)
					.denyCacheImageMultipleSizesInMemory()
			                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
			                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)	                
			                .writeDebugLogs()
			                .build();
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(imageLoaderConfig);
					}			
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, avatarOptions,
							defaultListener);
				} else if (url.startsWith("sdcard://")) {
					Bitmap bitmap = BitmapUtils.loadFileBitmap(url.replace("sdcard://", ""));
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
	
	/**
	 * Removes the URL's memory-cache entries and its disk file, so the next display fetches it
	 * again.
	 */
	public static void clearCache(String url) {
		com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(url, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
		com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(url, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());
	}

	/**
	 * Blocks the calling thread until the image is loaded; within this class only the display
	 * methods initialize the library.
	 */
	public static Bitmap loadBitmap(String url) {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(url, noPlaceholderOptions);
	}

	public static void displayImageWithProgress(ImageView imageView,
			String url, ProgressBar progressBar) {
		if (progressBar != null) {
			// Hidden first. ProgressBarImageListener shows it only when a network load starts, so
			// local sources, which call only onLoadingComplete, never show it.
			progressBar.setVisibility(View.GONE);
		}
		displayGalleryImage(imageView, url, new ProgressBarImageListener(
				progressBar));
	}

	/**
	 * Overrides only completion; start, failure and cancel fall through to the empty
	 * SimpleImageLoadingListener methods.
	 */
	private static class DisplayedBitmapListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is ignored.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				String viewUrl = viewUrlMap.get(view);
				// animate only the first time a URL is shown
				boolean firstDisplay = !pendingUrls.contains(imageUri);
				if (firstDisplay) {
					// An invisible view is not animated, yet the URL is still added below, so it
					// will not fade in later either.
					if (imageView.getVisibility() == View.VISIBLE) {
						com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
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
