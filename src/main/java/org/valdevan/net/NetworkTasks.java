/*
 * Public entry points that start the package-private request tasks. Each call builds a new
 * GetTask, PostTask or header variant with the caller's callback and index, calls execute on it at
 * once, and returns without waiting for the response.
 */
package org.valdevan.net;

import java.util.Map;

import org.valdevan.view.loaders.ResultCallback;

/**
 * 
 * 网络任务
 * 
 */
public class NetworkTasks {
	private NetworkTasks() {
	}

	public static void post(ResultCallback callback, int index, String url,
			Map<String, String> params) {
		new PostTask(callback, index, url, params).execute();
	}

	public static void get(ResultCallback callback, int index, String url,
			Map<String, String> params) {
		new GetTask(callback, index, url, params).execute();
	}

	public static void postWithHeaders(ResultCallback callback, int index,
			String url, Map<String, String> params, Map<String, String> headers) {
		new PostWithHeadersTask(callback, index, url, params, headers)
				.execute();
	}

	public static void getWithHeaders(ResultCallback callback, int index,
			String url, Map<String, String> params, Map<String, String> headers) {
		new GetWithHeadersTask(callback, index, url, params, headers).execute();
	}

}
