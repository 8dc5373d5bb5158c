package com.weldavio.zxht.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package over plain HTTP into a file of the temporary folder (the
 * app's cache folder on a device), one download at a time, and opens the finished file with the
 * package installer, which reads it through UpdateFileProvider. Every listener call arrives on the
 * main thread.
 */
public class UpdateDownloader {
	private static final String TAG = "UpdateDownloader";
	private static final int TIMEOUT = 20000;

	public interface DownloadListener {
		void onWaiting();

		/** percentage 0-100 (0 while the size is unknown), progress as "1.2M/3.4M". */
		void onProgress(int percentage, String progress);

		void onFinished();

		void onFailed();

		void onCancelled();
	}

	private static UpdateDownloader instance;

	private final Handler main = new Handler(Looper.getMainLooper());
	private Task task;
	File file;
	private int serial;

	public static synchronized UpdateDownloader getInstance() {
		if (instance == null) {
			instance = new UpdateDownloader();
		}
		return instance;
	}

	/**
	 * Starts downloading url (a full URL or a path under baseUrl); a download still running is
	 * cancelled first.
	 */
	public synchronized void download(String url, DownloadListener listener) {
		cancel();
		if (!url.startsWith("http")) {
			url = ApiConfig.baseUrl + url;
		}
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		if (name.length() == 0) {
			name = "update.apk";
		}
		file = new File(System.getProperty("java.io.tmpdir"), (++serial) + "-" + name);
		task = new Task(url, file, listener);
		new Thread(task, TAG).start();
	}

	/** Stops the running download, if any; its listener hears onCancelled. */
	public synchronized void cancel() {
		if (task != null) {
			task.cancelled = true;
			task = null;
		}
	}

	/** Opens the last downloaded file with the package installer. */
	public void install(Context context) {
		if (file == null || !file.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(UpdateFileProvider.uriOf(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	private class Task implements Runnable {
		final String url;
		final File target;
		final DownloadListener listener;
		volatile boolean cancelled;

		Task(String url, File target, DownloadListener listener) {
			this.url = url;
			this.target = target;
			this.listener = listener;
		}

		@Override
		public void run() {
			main.post(() -> listener.onWaiting());
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException(url + " answered " + conn.getResponseCode());
				}
				long total = conn.getContentLength();
				long done = 0;
				int shown = -1;
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while (!cancelled && (n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						done += n;
						int percentage = total > 0 ? (int) (done * 100 / total) : 0;
						if (percentage != shown) {
							shown = percentage;
							String progress = megabytes(done) + "/" + (total > 0 ? megabytes(total) : "?");
							main.post(() -> listener.onProgress(percentage, progress));
						}
					}
				} finally {
					out.close();
					in.close();
				}
			} catch (IOException e) {
				Logger.error(TAG, e.toString());
				target.delete();
				main.post(cancelled ? () -> listener.onCancelled() : () -> listener.onFailed());
				return;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			if (cancelled) {
				target.delete();
				main.post(() -> listener.onCancelled());
			} else {
				main.post(() -> listener.onFinished());
			}
		}
	}

	private static String megabytes(long bytes) {
		return String.format("%.1fM", bytes / 1048576.0);
	}
}
