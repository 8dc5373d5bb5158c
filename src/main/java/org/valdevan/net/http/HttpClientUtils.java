/*
 * Sends one GET or POST with Apache HttpClient and returns the response body buffered in memory.
 * Params become name-value pairs. POST sends them as a url-encoded form body in the given charset,
 * and GET appends them to the query string. Headers are added either way. Each call creates its
 * own client and shuts its connection manager down before returning, which is why the body is
 * buffered first.
 */
package org.valdevan.net.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * HttpClient请求工具
 */
public class HttpClientUtils {
	private HttpClientUtils() {
	}

	/**
	 * 发送请求，返回响应实体（调用方负责读取）
	 */
	public static HttpEntity execute(HttpMethod method, String url,
			Map<String, String> params, String charset) throws IOException {
		// Same request without extra headers.
		return execute(method, url, params, charset, null);
	}

	/**
	 * GET把参数编码后拼到url上，POST以表单提交；params和headers可为null
	 */
	public static HttpEntity execute(HttpMethod method, String url,
			Map<String, String> params, String charset,
			Map<String, String> headers) throws IOException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		HttpRequestBase request;
		// Any method other than POST is sent as a GET.
		if (method == HttpMethod.POST) {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(pairs, charset));
			request = post;
		} else if (pairs.isEmpty()) {
			request = new HttpGet(url);
		} else {
			// Uses "&" when the url already has a query, e.g. "a?x=1" with {y=2} gives
			// "a?x=1&y=2".
			request = new HttpGet(url + (url.indexOf('?') == -1 ? "?" : "&")
					+ URLEncodedUtils.format(pairs, charset));
		}
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				request.addHeader(entry.getKey(), entry.getValue());
			}
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpEntity entity = client.execute(request).getEntity();
			// BufferedHttpEntity reads the whole body now, so it stays readable after the shutdown
			// at 986; a response with no body returns null.
			return entity == null ? null : new BufferedHttpEntity(entity);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
