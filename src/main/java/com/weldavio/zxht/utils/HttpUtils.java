/*
 * Queues form-encoded POST requests and sends them one at a time to the API, and also offers
 * blocking POSTs, zlib compression, JSON field readers and hand-built multipart bodies. A post
 * method stores the context, checks connectivity and appends a RequestThread to threadList through
 * one of three addConnect variants. The timer listener is registered when the singleton is built.
 * On each tick it can hand the queue head to aHandler, which calls doConnect. The response
 * handler's onFinish then removes the head and sets notConnecting, so a later tick dispatches the
 * next entry.
 */
package com.weldavio.zxht.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.weldavio.zxht.account.AccountApi;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.image.AppInfoUtils;
import com.weldavio.zxht.ui.dialog.ProgressDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import java.io.ByteArrayOutputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

	private static final String TAG = "HttpUtils";
	private static HttpUtils mHttpUtils = null;
	private static Context mContext = null;

	/**
	 * True while no request is in flight; the timer dispatches only when it is true, and each
	 * finished exchange sets it back.
	 */
	public static boolean notConnecting = true;

	/**
	 * Counts timer ticks since the last dispatch or response; reaching CONNECT_TIMEOUT forces
	 * notConnecting back to true.
	 */
	protected static int connectTimeout = 0;

	/**
	 * FIFO queue of pending requests; index 0 is the one being sent and stays there until a finish
	 * handler removes it.
	 */
	private static List<RequestThread> threadList = new ArrayList<RequestThread>();

	/**
	 * Lets only every other expired-session response trigger a logout: the first one sets it false
	 * and logs out, the next is delivered to the callback and resets it.
	 */
	private static boolean isFirstOutTime = true;
	/**
	 * Measured in timer ticks, not milliseconds; after 20 ticks with no finish the head is
	 * dispatched again, because it is still at index 0.
	 */
	protected static final int CONNECT_TIMEOUT = 20;

	/**
	 * Socket read timeout in milliseconds (200 s), used only by GetDataFromUrlByPostData.
	 */
	protected static final int SOCKET_TIMEOUT = 1000 * 200;

	/**
	 * Shared asynchronous client for queued requests; the override returns the library's request
	 * unchanged.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient() {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client,
				HttpContext httpContext, HttpUriRequest uriRequest,
				String contentType, ResponseHandlerInterface responseHandler,
				Context context) {
			AsyncHttpRequest httpRequest = null;
			httpRequest = super.newAsyncHttpRequest(client, httpContext,
					uriRequest, contentType, responseHandler, context);
			return httpRequest;
		}
	};

	static {
		// A 20 000 ms timeout for the async client, separate from the tick-based CONNECT_TIMEOUT.
		client.setTimeout(20000);
	}

	/**
	 * Building the instance registers the timer listener, so queued requests only start draining
	 * after the first call here.
	 */
	public static HttpUtils getInstance() {
		if (mHttpUtils == null) {
			mHttpUtils = new HttpUtils();
		}
		return mHttpUtils;
	}

	private HttpUtils() {
		// 添加定时监听器
		TimerListnerImpl.getInstance().addObservers(mTimerListner);
	}

	/**
	 * Runs on each timer tick: it counts toward the timeout and, when idle with a queued request,
	 * marks the queue busy and posts the head to aHandler. Example: with CONNECT_TIMEOUT 20, the
	 * 20th tick without a finish resets the counter and sends the same head again.
	 */
	TimerListner mTimerListner = new TimerListner() {

		@Override
		public void onClockListner() {
			connectTimeout++;
			// 单次请求超过 CONNECT_TIMEOUT 次计时则进行超时处理
			if (connectTimeout >= CONNECT_TIMEOUT) {
				connectTimeout = 0;
				notConnecting = true;
			}
			if (notConnecting && threadList != null && threadList.size() > 0) {
				// Cleared before posting so that later ticks don't dispatch again while this
				// request runs.
				notConnecting = false;

				RequestThread request = threadList.get(0);
				Message msg = aHandler.obtainMessage();
				msg.what = 0;
				msg.obj = request;
				aHandler.sendMessage(msg);
			}
		}
	};


	/**
	 * One queued request: the full URL, the signed params, the caller's callback and
	 * needShowLoading (1 shows the progress dialog, 0 does not).
	 */
	public class RequestThread {
		public String ApiCmd;
		public RequestParams params;
		public HttpCallback aHttpCallback;
		public int needShowLoading;
	}

	// *********************post 异步网络请求********************//

	public static void post(Context aContext, String ApiCmd,
			RequestParams params, HttpCallback aHttpCallback) {
		// Queues a request to ApiConfig.baseUrl + ApiCmd with the loading dialog, under
		// addConnect's drop-if-queued rule. A null context falls back to the last stored one. With
		// no context or no network, the dialog is dismissed and onNetworkError is called at once.
		if (mHttpUtils == null)
			getInstance();
		if (aContext == null) {
			Logger.error(TAG, "aContext is null");
		} else {
			mContext = aContext;
		}

		if (isNetworkConnected(mContext)) {
			addConnect(ApiConfig.baseUrl + ApiCmd, params, 1, aHttpCallback);
		} else {
			Logger.error(TAG, "network error");
			ProgressDialog.getInstance().dismissDialog();
			aHttpCallback.onNetworkError();
		}

	}

	public static void post2(Context aContext, String ApiCmd,
			RequestParams params, HttpCallback aHttpCallback) {
		// Same as post, but goes through addConnect3, so an identical URL is queued again rather
		// than dropped.
		if (mHttpUtils == null)
			getInstance();
		if (aContext == null) {
			Logger.error(TAG, "aContext is null");
		} else {
			mContext = aContext;
		}

		if (isNetworkConnected(mContext)) {
			addConnect3(ApiConfig.baseUrl + ApiCmd, params, 1, aHttpCallback);
		} else {
			Logger.error(TAG, "network error");
			ProgressDialog.getInstance().dismissDialog();
			aHttpCallback.onNetworkError();
		}

	}

	public static void postWithoutLoading(Context aContext, String ApiCmd,
			RequestParams params, HttpCallback aHttpCallback) {
		// Shows no loading dialog; an ApiCmd starting with "http" is used as the full URL instead
		// of being appended to baseUrl.
		if (mHttpUtils == null)
			getInstance();
		if (aContext == null) {
			Logger.error(TAG, "aContext is null");
		} else {
			mContext = aContext;
		}

		if (isNetworkConnected(mContext)) {
			String url = ApiConfig.baseUrl + ApiCmd;
			if(ApiCmd.startsWith("http")){
				url = ApiCmd;
			}
			addConnect(url, params, 0, aHttpCallback);
		} else {
			Logger.error(TAG, "network error");
			aHttpCallback.onNetworkError();
		}
	}

	public static void postWithoutLoading2(Context aContext, String ApiCmd,
			RequestParams params, HttpCallback aHttpCallback) {
		// Like postWithoutLoading, but goes through addConnect2, which replaces queued duplicates
		// with this newest request.
		if (mHttpUtils == null)
			getInstance();
		if (aContext == null) {
			Logger.error(TAG, "aContext is null");
		} else {
			mContext = aContext;
		}

		if (isNetworkConnected(mContext)) {
			String url = ApiConfig.baseUrl + ApiCmd;
			if(ApiCmd.startsWith("http")){
				url = ApiCmd;
			}
			addConnect2(url, params, 0, aHttpCallback);
		} else {
			Logger.error(TAG, "network error");
			aHttpCallback.onNetworkError();
		}
	}

	/**
	 * Volley success listener that passes the content to the head's callback and then dequeues it;
	 * this relies on the head being the request that answered.
	 */
	static Response.Listener<String> mListener = new Response.Listener<String>() {
		@Override
		public void onResponse(String content) {
			connectTimeout = 0;
			ProgressDialog.getInstance().dismissDialog();
			Logger.error(TAG, "onResponse:" + content);
			threadList.get(0).aHttpCallback.onSuccess(content);
			threadList.remove(0);
			notConnecting = true;
		}
	};

	/**
	 * Error listener that dequeues the head without notifying its callback.
	 */
	static Response.ErrorListener mErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			connectTimeout = 0;
			threadList.remove(0);
			ProgressDialog.getInstance().dismissDialog();
			notConnecting = true;
			Logger.error(TAG, "onErrorResponse:" + error.toString());
		}
	};

	public static void addConnect(String ApiCmd, RequestParams params,
			int needShowLoading, HttpCallback aHttpCallback) {

		// 相同的服务若已在队列中则只保留第一条记录，即去重处理
		if (threadList != null && threadList.size() > 0) {
			for (RequestThread requestThread : threadList) {
				if (ApiCmd.equals(requestThread.ApiCmd)) {
					// Returning here means the new callback is never called; the matching entry,
					// possibly the one in flight at index 0, answers only its own callback.
					return;
				}
			}
		}

		RequestThread request = mHttpUtils.new RequestThread();
		request.ApiCmd = ApiCmd;
		// addAccountParams adds account and device fields to the caller's params object and
		// returns that same object.
		request.params = addAccountParams(mContext, params);
		request.aHttpCallback = aHttpCallback;
		request.needShowLoading = needShowLoading;
		// 对于需要显示等待提示框的 多线时只允许队首和新加入的请求显示等待提示框
		if (needShowLoading == 1 && threadList.size() > 0) {
			for (RequestThread requestThread : threadList) {
				requestThread.needShowLoading = 0;
			}
			// The head's flag is forced back to 1, so a re-dispatch after a timeout still shows
			// the dialog. Example: adding C(1) to [A(1), B(1)] gives [A(1), B(0), C(1)].
			threadList.get(0).needShowLoading = 1;
		}
		threadList.add(request);
	}

	public static void addConnect2(String ApiCmd, RequestParams params,
			int needShowLoading, HttpCallback aHttpCallback) {

		// 除队首正在执行的请求外，移除队列中相同服务的旧请求，只保留最新一条
		if (threadList != null && threadList.size() > 1) {
			Iterator<RequestThread> iterator = threadList.iterator();
			// Skips index 0 so that the request in flight is never removed. Example: adding B to
			// [A, B, C] gives [A, C, B].
			iterator.next();
			while(iterator.hasNext()){
				RequestThread requestThread = iterator.next();
				if (ApiCmd.equals(requestThread.ApiCmd)) {
					iterator.remove();
				}
			}
		}

		RequestThread request = mHttpUtils.new RequestThread();
		request.ApiCmd = ApiCmd;
		request.params = addAccountParams(mContext, params);
		request.aHttpCallback = aHttpCallback;
		request.needShowLoading = needShowLoading;
		// 对于需要显示等待提示框的 多线时只允许队首和新加入的请求显示等待提示框
		if (needShowLoading == 1 && threadList.size() > 0) {
			for (RequestThread requestThread : threadList) {
				requestThread.needShowLoading = 0;
			}
			threadList.get(0).needShowLoading = 1;
		}
		threadList.add(request);
	}

	public static void addConnect3(String ApiCmd, RequestParams params,
			int needShowLoading, HttpCallback aHttpCallback) {

		// There is no duplicate check: every call appends, so the same URL can be queued and sent
		// several times.
		RequestThread request = mHttpUtils.new RequestThread();
		request.ApiCmd = ApiCmd;
		request.params = addAccountParams(mContext, params);
		request.aHttpCallback = aHttpCallback;
		request.needShowLoading = needShowLoading;
		// 对于需要显示等待提示框的 多线时只允许队首和新加入的请求显示等待提示框
		if (needShowLoading == 1 && threadList.size() > 0) {
			for (RequestThread requestThread : threadList) {
				requestThread.needShowLoading = 0;
			}
			threadList.get(0).needShowLoading = 1;
		}
		threadList.add(request);
	}

	/**
	 * Sends one request through the async client; in this flow its response handler is what
	 * dequeues the head and frees the queue for the next tick.
	 */
	private static void doConnect(final RequestThread request) {
		// Restarts the tick count so that the new request gets the full CONNECT_TIMEOUT ticks.
		connectTimeout = 0;
		// 显示加载ui
		if (request.needShowLoading == 1) {
			ProgressDialog.getInstance().createLoadingDialog(mContext, false);
		}
		client.post(request.ApiCmd, request.params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// An expired-session body leads to logout instead of the callback, but
						// only while isFirstOutTime is set. Example: two expired responses in a
						// row give one logout, then one onSuccess carrying the expired body.
						boolean result = AccountApi.getInstance()
								.checkIsOutTime(bytes2String(responseBody));
						if (result && isFirstOutTime) {
							isFirstOutTime = false;
							AccountApi.getInstance().loginOut(mContext,
									bytes2String(responseBody));
						} else {
							request.aHttpCallback.onSuccess(bytes2String(responseBody));
							isFirstOutTime = true;
						}
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						super.onProgress(bytesWritten, totalSize);
					}

					@Override
					public void onFinish() {
						// The library calls onFinish after onSuccess or onFailure, so this is
						// where the head leaves the queue and notConnecting is restored.
						super.onFinish();
						connectTimeout = 0;
						if (threadList != null && threadList.size() > 0) {
							threadList.remove(0);
						}
						notConnecting = true;
						ProgressDialog.getInstance().dismissDialog();
					};

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						ProgressDialog.getInstance().dismissDialog();
						// Failures reach the caller as onNetworkError, whatever the status code.
						request.aHttpCallback.onNetworkError();
					}

				});
		Logger.error(TAG, "url:" + request.ApiCmd);
	}

	/**
	 * Runs doConnect on the current queue head when the timer posts; msg.obj is not read.
	 */
	private static Handler aHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (threadList.size() > 0) {
				doConnect(threadList.get(0));
			}
		}
	};

	// *********************网络请求公共方法********************//

	/**
	 * 添加账户和签名参数数据，如需重签名在调用之前需清除原同名参数，如 params.remove("random");
	 */
	public static RequestParams addAccountParams(Context mContext, RequestParams params) {
		// 添加用户账户和签名参数
		if (InfoBuyerStorage.getInstance(mContext).isLoggedIn()) {
			// Only logged-in users get account, buyerId and random; keys already present are left
			// as the caller set them.
			if (!params.has("account")) {
				params.put("account", InfoBuyerStorage.getInstance(mContext)
						.getAccount());
			}
			if (!params.has("buyerId")) {
				params.put("buyerId", String.valueOf(InfoBuyerStorage.getInstance(mContext)
						.getBuyerId()));
			}
			if (!params.has("random")) {
				params.put("random", InfoBuyerStorage.getInstance(mContext)
						.getRandom());
			}
		}

		// 添加设备版本参数
		if (!params.has("device")) {
			// device and version are added to every request, logged in or not.
			params.put("device", 0);
		}
		if (!params.has("version")) {
			params.put("version",
					AppInfoUtils.getVersionCode(mContext.getApplicationContext()));
		}

		return params;
	}

	/**
	 * 获取签名串，当前固定返回 "1"
	 */
	private static String getSign() {
		return "1";
	}

	public static String URLEncoder(String aString) {
		String ret = null;
		if (aString != null) {
			// The single-argument encoder applies the platform default charset; null input gives
			// null.
			ret = java.net.URLEncoder.encode(aString);
		}
		return ret;
	}

	public static boolean isNetworkConnected(Context aContext) {
		boolean ret = false;
		if (aContext != null) {
			// Any exception while reading connectivity counts as not connected, and a null context
			// also gives false.
			try {
				ConnectivityManager cm = (ConnectivityManager) aContext
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo ni = cm.getActiveNetworkInfo();
				if (ni != null && ni.isConnectedOrConnecting()) {
					ret = true;
				}
			} catch (Exception e) {

			}
		}
		return ret;
	}

	public static byte[] GetDataFromUrlByPostData(String httpurl,
			byte[] aData, String aContentType) throws Exception {
		// Blocking POST of raw bytes with its own DefaultHttpClient. It returns the body only for
		// HTTP 200, inflated when the response is typed application/octet-stream. It returns null
		// for a null URL or any other status.
		byte[] retstr = null;
		if (httpurl == null) {
			return retstr;
		}
		// Connection timeout is CONNECT_TIMEOUT * 5000 = 100 000 ms; socket timeout is 200 000 ms.
		int timeoutConnection = CONNECT_TIMEOUT * 5000;
		int timeoutSocket = SOCKET_TIMEOUT;
		HttpClient httpclient = null;
		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpPost mCurrentHttpPost = new HttpPost(httpurl);
			mCurrentHttpPost.setEntity(new ByteArrayEntity(aData));
			if (aContentType != null) {
				mCurrentHttpPost.setHeader("Content-Type", aContentType);
			}
			HttpResponse response = httpclient.execute(mCurrentHttpPost);
			if ((response != null)
					&& (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)) {
				retstr = EntityUtils.toByteArray(response.getEntity());
				if (iSResponseNeedDecompress(response)) {
					retstr = decompress(retstr);
				}
			}
		} catch (UnknownHostException e) {
			throw e;
		} finally {
			if (httpclient != null) {
				// Shutting down the connection manager releases this per-call client whether the
				// call returned or threw.
				httpclient.getConnectionManager().shutdown();
			}
		}
		return retstr;
	}

	public static boolean iSResponseNeedDecompress(HttpResponse aResponse) {
		// Only the first content-type element decides: application/octet-stream means compressed,
		// and anything else, or no header, means not.
		boolean ret = false;
		if (aResponse != null) {
			Header head = aResponse.getEntity().getContentType();
			HeaderElement[] headvalue = head != null ? head.getElements() : null;
			if (headvalue != null && headvalue.length > 0) {
				String ContentType = headvalue[0].toString();
				if (ContentType.equals(COMPRESSION_CONTENT_TYPE)) {
					ret = true;
				} else if (ContentType.equals("text/javascript")) {
					ret = false;
				}
			}
		}
		return ret;
	}

	public static String COMPRESSION_CONTENT_TYPE = "application/octet-stream";

	public static byte[] compress(byte[] data) {
		// Deflates with default settings in 1 KiB chunks; null input returns null, and a failure
		// while copying returns the input unchanged.
		byte[] output = data;
		if (data != null) {
			Deflater compresser = new Deflater();
			compresser.reset();
			compresser.setInput(data);
			compresser.finish();
			ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
			try {
				byte[] buf = new byte[1024];
				while (!compresser.finished()) {
					int i = compresser.deflate(buf);
					bos.write(buf, 0, i);
				}
				output = bos.toByteArray();
				bos.close();
			} catch (Exception e) {
			}
			compresser.end();
		}
		return output;
	}

	public static byte[] decompress(byte[] data) {
		// Inflates in 1 KiB chunks. A truncated stream, or one needing a preset dictionary, would
		// make inflate return 0 forever, so that case becomes an error and, like any other
		// failure, yields null.
		Inflater decompresser = new Inflater();
		decompresser.reset();
		decompresser.setInput(data);
		ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
		byte[] output;
		try {
			byte[] buf = new byte[1024];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException("incomplete data");
				}
				o.write(buf, 0, i);
			}
			output = o.toByteArray();
			o.close();
		} catch (Exception e) {
			decompresser.end();
			return null;
		}
		decompresser.end();
		return output;
	}

	public static final String getJSONString(JSONObject aObject, String name) {
		String ret = null;
		if (aObject != null) {
			try {
				// A missing key or a JSON null gives null; only String and Integer values are
				// returned, so Long, Double or Boolean values also give null.
				Object o = aObject.isNull(name) ? null : aObject.get(name);
				if (o != null && (o instanceof String || o instanceof Integer)) {
					ret = String.valueOf(o);
				}
			} catch (JSONException e) {
				Logger.warn(TAG, name + error);
			}
		}
		return ret;
	}

	public static final JSONObject getJSONObject(JSONObject aObject, String name) {
		JSONObject ret = null;
		if (aObject != null) {
			try {
				Object o = aObject.isNull(name) ? null : aObject.get(name);
				if (o != null && o instanceof JSONObject) {
					ret = (JSONObject) o;
				}
			} catch (JSONException e) {
				Logger.warn(TAG, name + error);
			}
		}
		return ret;
	}

	public static final JSONArray getJSONArray(JSONObject aObject, String name) {
		JSONArray ret = null;
		if (aObject != null) {
			try {

				Object o = aObject.isNull(name) ? null : aObject.get(name);
				if (o != null && o instanceof JSONArray) {
					ret = (JSONArray) o;
				}
			} catch (JSONException e) {
				Logger.warn(TAG, name + error);
			}
		}
		return ret;
	}

	public static long getJSONLong(JSONObject aObject, String name) {
		long ret = 0;
		if (aObject != null) {
			try {
				// A missing or unconvertible value logs a warning and leaves the 0 default; the
				// getDouble and getInt readers below use the same fallback.
				ret = aObject.getLong(name);
			} catch (JSONException e) {
				Logger.warn(TAG, name + error);
			}
		}
		return ret;
	}

	public static Double getJSONDouble(JSONObject aObject, String name) {
		Double ret = 0.0;
		if (aObject != null) {
			try {
				ret = aObject.getDouble(name);
			} catch (JSONException e) {
				Logger.warn(TAG, name + error);
			}
		}
		return ret;
	}

	public static int getJSONInt(JSONObject aObject, String name) {
		int ret = 0;
		if (aObject != null) {
			try {
				ret = aObject.getInt(name);
			} catch (JSONException e) {
				Logger.warn(TAG, name + error);
			}
		}
		return ret;
	}

	public static final String error = "解析出错！";

	public static final String bytes2String(byte[] b) {
		String ret = null;
		if (b != null) {
			try {
				ret = new String(b, "UTF-8");
				// Trimming drops leading and trailing whitespace and control characters from the
				// decoded text; null bytes give null.
				ret = ret.trim();
			} catch (Exception e) {
			}
		}
		return ret;
	}

	public static final byte[] LitteEndian_BigEndian(byte[] b) {
		byte[] res = new byte[b.length];
		// Reverses the byte order; example: {1, 2, 3, 4} becomes {4, 3, 2, 1}.
		for (int i = 0; i < b.length; i++) {
			res[b.length - 1 - i] = b[i];
		}
		return res;

	}

	public static String GetPostContentType() {
		// This boundary must match the one written by GetPostContent, GetPostFileContent and
		// GetPostEnd; a body is GetPostHead, then the parts, then GetPostEnd.
		return "multipart/form-data; boundary=7dbfa4406b6";
	}

	public static byte[] GetPostHead() {
		return "\r\n".getBytes();
	}

	public static byte[] GetPostContent(String aContentName, byte[] aContentData) {
		byte[] ret = null;
		if (aContentData != null && aContentName != null) {
			// Each part starts with CRLF and the boundary line, so parts can be concatenated
			// directly; a null name or null data returns null.
			byte[] head = ("\r\n--7dbfa4406b6\r\nContent-Disposition: form-data; name=\""
					+ aContentName + "\"\r\n\r\n").getBytes();
			ret = new byte[head.length + aContentData.length];
			int offset = 0;
			System.arraycopy(head, 0, ret, offset, head.length);
			offset += head.length;
			System.arraycopy(aContentData, 0, ret, offset, aContentData.length);
			offset += aContentData.length;

		}
		return ret;
	}

	public static byte[] GetPostFileContent(String aContentName,
			String filename, String aContentType, byte[] aContentData) {
		byte[] ret = null;
		if (aContentData != null && aContentName != null) {

			// filename and aContentType are inserted as given, so a null value becomes the text
			// "null".
			byte[] head = ("\r\n--7dbfa4406b6\r\nContent-Disposition: form-data; name=\""
					+ aContentName
					+ "\";filename=\""
					+ filename
					+ "\"\r\nContent-Type: "
					+ aContentType + "\r\n\r\n").getBytes();
			ret = new byte[head.length + aContentData.length];
			int offset = 0;
			System.arraycopy(head, 0, ret, offset, head.length);
			offset += head.length;
			System.arraycopy(aContentData, 0, ret, offset, aContentData.length);
			offset += aContentData.length;
		}
		return ret;
	}

	public static byte[] GetPostEnd() {
		return "\r\n--7dbfa4406b6--".getBytes();
	}

	public static String getBytesString(byte[] aData, int aOffset,
			int aDataLength) {
		String ret = null;
		// Copies aDataLength bytes from aOffset and decodes them as bytes2String does;
		// out-of-range arguments make arraycopy throw.
		byte[] retbytes = new byte[aDataLength];
		System.arraycopy(aData, aOffset, retbytes, 0, aDataLength);
		ret = bytes2String(retbytes);
		return ret;
	}
}
