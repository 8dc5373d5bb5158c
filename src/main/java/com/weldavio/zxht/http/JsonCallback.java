package com.weldavio.zxht.http;

import android.content.Context;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply handler for HttpHelper. The server answers with one JSON object {code, msg, content}; the
 * subclass gets the whole body text in onResponse (or onSuccess) and reads it itself. Code 4
 * (session expired) of a logged-in buyer logs the buyer out and opens the login screen instead. A
 * failed request or a body that is not a JSON object goes to the failure method the subclass
 * overrides: onNetworkError, onError, onFailure, onUnauthorized or onStart. Each default passes on
 * to the next name, so the one a subclass overrides is called once.
 */
public abstract class JsonCallback {
	private static final String TAG = "JsonCallback";

	/** The context the request was sent with; HttpHelper sets it. */
	Context context;

	/**
	 * Called by HttpHelper on the main thread with the reply body (null when there is none).
	 */
	final void deliver(String body) {
		JSONObject json = null;
		try {
			if (body != null) {
				json = new JSONObject(body);
			}
		} catch (JSONException e) {
			Logger.warn(TAG, "reply is not a JSON object: " + body);
		}
		if (json == null) {
			onNetworkError();
			return;
		}
		if (json.optInt("code") == 4 && InfoBuyerStorage.getInstance(context).isLoggedIn()) {
			AccountApi.getInstance().logoutAndRedirect(context, body);
			return;
		}
		onResponse(body);
	}

	/**
	 * Gets the whole reply body. By default it is passed to onSuccess.
	 */
	public void onResponse(String body) {
		onSuccess(body);
	}

	/**
	 * Gets the whole reply body when the subclass overrides this instead of onResponse.
	 */
	public void onSuccess(String body) {
		Logger.warn(TAG, "reply not handled: " + body);
	}

	/**
	 * The request failed or the body was no JSON object. By default passed on to onError.
	 */
	public void onNetworkError() {
		onError();
	}

	/** Failure, by default passed on to onFailure. */
	public void onError() {
		onFailure();
	}

	/** Failure, by default passed on to onUnauthorized. */
	public void onFailure() {
		onUnauthorized();
	}

	/** Failure, by default passed on to onStart. */
	public void onUnauthorized() {
		onStart();
	}

	/**
	 * Last failure method of the chain: callers of the order and search generation override this
	 * name to hear of a failed request.
	 */
	public void onStart() {
		Logger.warn(TAG, "request failed and no failure method is overridden");
	}
}
