/*
 * Follows the same flow as PostTask, with a header map passed to HttpClientUtils next to the
 * params. The body is read as a UTF-8 string.
 */
package org.valdevan.net;

import java.io.IOException;
import java.util.Map;

import org.valdevan.net.http.HttpClientUtils;
import org.valdevan.net.http.HttpMethod;
import org.valdevan.view.loaders.CallbackTask;
import org.valdevan.view.loaders.ResultCallback;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;

class PostWithHeadersTask extends CallbackTask {

	private final String url;
	private final Map params;
	private final Map headers;

	PostWithHeadersTask(ResultCallback callback, int index, String url,
			Map params, Map headers) {
		super(callback, index);
		this.url = url;
		this.params = params;
		this.headers = headers;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// this.params selects the field, not the unused varargs. A ClientProtocolException or
		// IOException leaves result null, which is what the task returns.
		String result = null;
		try {
			HttpEntity entity = HttpClientUtils.execute(HttpMethod.POST,
					url, this.params, "UTF-8", headers);
			result = EntityUtils.toString(entity, "UTF-8");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

}
