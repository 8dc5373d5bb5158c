/*
 * Turns the want-to-buy list response into WanttobuyInfo objects and reports at most once to the
 * HistoryListCallback. Code 1 gives the list, code 2 gives no call at all, and any other code
 * gives onFailure with msg. Both a parse error and a transport error give onNetworkError.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 求购信息列表
class AskToBuyInfoCachedCallback extends JsonCallback {

	final AskToBuyApi api;
	final AskToBuyApi.HistoryListCallback callback;

	AskToBuyInfoCachedCallback(AskToBuyApi api, final AskToBuyApi.HistoryListCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String result) {
		try {

			Logger.verbose(AskToBuyApi.TAG, result);

			JSONObject json = new JSONObject(result);
			int code = HttpHelper.getInt(json, "code");
			String msg = HttpHelper.getString(json, "msg");

			// Code 1 always reaches onSuccess, with an empty list when content is missing or
			// empty.
			if (code == 1) {
				JSONArray content = HttpHelper.getJSONArray(json, "content");

				List<WanttobuyInfo> results = new ArrayList<WanttobuyInfo>();
				if (content != null && content.length() != 0) {
					int nt = content.length();
					for (int i = 0; i < nt; i++) {
						// getJSONObject throws if an element is not an object, which ends parsing
						// and discards the items already built.
						JSONObject n1 = content.getJSONObject(i);

						WanttobuyInfo data = new WanttobuyInfo();

						data.applyId = HttpHelper.getLong(n1, "id");
						data.goodsName = HttpHelper.getString(n1, "name");
						data.brand = HttpHelper.getString(n1, "brandName");
						data.quantity = HttpHelper.getLong(n1, "count");
						// getDouble throws when mindPerPrice is absent. That drops the whole list,
						// and onNetworkError runs.
						data.price = n1.getDouble("mindPerPrice");
						data.state = HttpHelper.getInt(n1, "state");
						// A fresh list is made for every item, so imageUrls is empty rather than
						// null when productImage is missing or empty.
						data.imageUrls = new ArrayList<String>();

						// Only state 4 fills createTime, taking it from priceNum; other states
						// leave it unset.
						if (data.state == 4) {
							data.createTime = HttpHelper.getLong(n1, "priceNum");
						}

						JSONArray products = HttpHelper.getJSONArray(n1, "productImage");

						if (products != null && products.length() > 0) {

							int size = products.length();
							for (int j = 0; j < size; j++) {
								String url = products.getString(j);
								data.imageUrls.add(url);

							}
						}

						results.add(data);
					}
				}
				callback.onSuccess(code, results);

			} else if (code != 2) {
				callback.onFailure(code, msg);
			}
		} catch (JSONException e) {
			Logger.verbose(AskToBuyApi.TAG, e.toString());
			e.printStackTrace();
			callback.onNetworkError();
		}
	}

	/**
	 * Transport failures take the same path as malformed JSON, so callers cannot tell the two
	 * apart.
	 */
	@Override
	public void onNetworkError() {
		callback.onNetworkError();

	}
}
