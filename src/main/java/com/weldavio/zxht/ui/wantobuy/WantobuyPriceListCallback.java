/*
 * Turns the list response into WanttobuyInfo objects and reports them to a HistoryListCallback.
 * Transport errors reported through JsonCallback are forwarded to that callback's onNetworkError.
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

/**
 * Same parsing as WantobuyListCallback, except that state 4 items also carry priceNum. Code 2
 * invokes no callback; malformed JSON is reported through onNetworkError.
 */
class WantobuyPriceListCallback extends JsonCallback {
	final AskToBuyApi api;
	final AskToBuyApi.HistoryListCallback callback;

	WantobuyPriceListCallback(AskToBuyApi api, AskToBuyApi.HistoryListCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		try {
			Logger.verbose("WantobuyApi", response);
			JSONObject json = new JSONObject(response);
			int code = HttpHelper.getInt(json, "code");
			String msg = HttpHelper.getString(json, "msg");
			// Only code 1 builds a list. A missing or empty content array still calls onSuccess,
			// with an empty list, so the caller's cache is replaced by nothing.
			if (code == 1) {// 成功返回
				JSONArray array = HttpHelper.getJSONArray(json, "content");
				List<WanttobuyInfo> list = new ArrayList<WanttobuyInfo>();
				if (array != null && array.length() != 0) {
					// Any JSONException inside this loop, such as a non-object element or an
					// unreadable image entry, throws away the items parsed so far and ends in
					// onNetworkError.
					for (int i = 0, len = array.length(); i < len; i++) {
						JSONObject object = array.getJSONObject(i);
						WanttobuyInfo info = new WanttobuyInfo();
						info.applyId = HttpHelper.getLong(object, "id");
						
						info.goodsName = HttpHelper.getString(object, "name");
						info.brand = HttpHelper.getString(object, "brandName");
						info.quantity = HttpHelper.getLong(object, "count");
						// getDouble throws when mindPerPrice is absent, which drops the entire
						// response and reports onNetworkError.
						info.price = object.getDouble("mindPerPrice");
						info.state = HttpHelper.getInt(object, "state");
						info.imageUrls = new ArrayList<String>();
						// state must be parsed before this check. priceNum is stored in
						// createTime, which WanttobuyAdapter prints as the offer count and uses to
						// show the price-list link only when it is above 0; for example, a
						// priceNum of 3 shows the count and the link.
						if(info.state==4){
							info.createTime=HttpHelper.getLong(object, "priceNum");
						}
						JSONArray images = HttpHelper.getJSONArray(object, "productImage");
						if (images != null && images.length() > 0) {
							for (int j = 0, l = images.length(); j < l; j++) {
								info.imageUrls.add(images.getString(j));
							}
						}

						list.add(info);
					}
				}
				callback.onSuccess(code, list);
			} else if (code != 2) {
				callback.onFailure(code, msg);
			}
		} catch (JSONException e) {
			Logger.verbose("WantobuyApi", e.toString());
			e.printStackTrace();
			callback.onNetworkError();
		}
	}

	@Override
	public void onNetworkError() {
		callback.onNetworkError();
	}
}
