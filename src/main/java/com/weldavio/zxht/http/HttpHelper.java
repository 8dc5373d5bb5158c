package com.weldavio.zxht.http;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.dialog.LoadingDialogManager;
import com.weldavio.zxht.utils.HttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the app's requests to ApiConfig.baseUrl + path with loopj and hands the reply to a
 * JsonCallback on the main thread. Every request carries device=0 and the app's versionCode, and,
 * while the buyer is logged in, account, buyerId and random, unless the caller set them.
 */
public class HttpHelper {
	private static final String TAG = "HttpHelper";

	private static final int TIMEOUT = 20000;

	private static final AsyncHttpClient client = new AsyncHttpClient();

	/** The pending request of each URL sent by a superseding call. */
	private static final Map<String, RequestHandle> pending = new HashMap<String, RequestHandle>();

	static {
		client.setTimeout(TIMEOUT);
	}

	/** POST with the loading dialog. */
	public static void post(Context context, String path, RequestParams params, JsonCallback callback) {
		send(context, false, path, params, callback, true, false);
	}

	/** POST without the loading dialog, for lookups made in passing (start-up constants, checks). */
	public static void request(Context context, String path, RequestParams params, JsonCallback callback) {
		send(context, false, path, params, callback, false, false);
	}

	/**
	 * Reloads the want-to-buy history that the caller already shows from WanttobuyListCache: no
	 * loading dialog, and a newer call drops the pending reply of an older one.
	 */
	public static void postCachedHistory(Context context, String path, RequestParams params, JsonCallback callback) {
		send(context, false, path, params, callback, false, true);
	}

	/**
	 * Reloads the current want-to-buy list that the caller already shows from WanttobuyListCache:
	 * no loading dialog, and a newer call drops the pending reply of an older one.
	 */
	public static void postCachedInfo(Context context, String path, RequestParams params, JsonCallback callback) {
		send(context, false, path, params, callback, false, true);
	}

	/** GET with the loading dialog. */
	public static void get(Context context, String path, RequestParams params, JsonCallback callback) {
		send(context, true, path, params, callback, true, false);
	}

	/**
	 * GET for quick lookups repeated while the user picks (stock, count): no loading dialog, and a
	 * newer call drops the pending reply of an older one, so only the last answer arrives.
	 */
	public static void getSecure(Context context, String path, RequestParams params, JsonCallback callback) {
		send(context, true, path, params, callback, false, true);
	}

	private static void send(Context context, boolean isGet, String path, RequestParams params,
			final JsonCallback callback, final boolean loading, boolean supersede) {
		final String url = resolve(context, path);
		if (params == null) {
			params = new RequestParams();
		}
		HttpUtils.addAccountParams(context.getApplicationContext(), params);
		callback.context = context;
		if (loading) {
			LoadingDialogManager.getInstance().showLoading(context, false);
		}
		Logger.verbose(TAG, url + "?" + params);

		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler(Looper.getMainLooper()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				callback.deliver(body == null ? null : new String(body, Charset.forName("UTF-8")).trim());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				Logger.warn(TAG, url + " failed: " + statusCode + " " + error);
				callback.onNetworkError();
			}

			@Override
			public void onFinish() {
				if (loading) {
					LoadingDialogManager.getInstance().dismissLoading();
				}
			}
		};
		RequestHandle handle = isGet ? client.get(context, url, params, handler)
				: client.post(context, url, params, handler);
		if (supersede) {
			RequestHandle older = pending.put(url, handle);
			if (older != null && !older.isFinished()) {
				older.cancel(true);
			}
		}
	}

	/** A full http(s) URL is kept; a path is appended to ApiConfig.baseUrl. */
	private static String resolve(Context context, String path) {
		if (path.startsWith("http")) {
			return path;
		}
		if (ApiConfig.baseUrl == null) {
			ApiConfig.init(context);
		}
		return ApiConfig.baseUrl + path;
	}

	/**
	 * Headers for upload: the multipart content type with the boundary of util.HttpUtils.
	 */
	public static Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", com.weldavio.zxht.util.HttpUtils.multipartContentType());
		return headers;
	}

	/**
	 * Posts a ready-built body to url (a full URL or a path under baseUrl) and returns the reply
	 * bytes. Blocks, so call it off the main thread; any status but 200 throws IOException.
	 */
	public static byte[] upload(String url, byte[] body, Map<String, String> headers) throws IOException {
		if (!url.startsWith("http")) {
			url = ApiConfig.baseUrl + url;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(url + " answered " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			try {
				return IOUtils.toByteArray(in);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	// JSON getters: a null object or a missing key gives 0, 0.0 or null.

	public static int getInt(JSONObject json, String name) {
		return HttpUtils.getJSONInt(json, name);
	}

	public static long getLong(JSONObject json, String name) {
		return HttpUtils.getJSONLong(json, name);
	}

	public static double getDouble(JSONObject json, String name) {
		return HttpUtils.getJSONDouble(json, name);
	}

	/**
	 * The value as text, numbers too (ids and prices come as numbers); null when missing or JSON
	 * null. utils.HttpUtils.getJSONString would give null for any number but an int.
	 */
	public static String getString(JSONObject json, String name) {
		if (json == null || json.isNull(name)) {
			return null;
		}
		return String.valueOf(json.opt(name));
	}

	public static JSONObject getJSONObject(JSONObject json, String name) {
		return HttpUtils.getJSONObject(json, name);
	}

	public static JSONArray getJSONArray(JSONObject json, String name) {
		return HttpUtils.getJSONArray(json, name);
	}
}
