/*
 * Parses the activity product list reply. On code 1, each element of the content array becomes a
 * UserSummary, and its specDatas string is parsed again as a nested JSON array of label/value
 * pairs; the full list then goes to listener.onSuccess. Any other code except 2 goes to onFailure
 * with the server message, and code 2 calls neither method. A JSONException at any point is only
 * logged, so the listener hears nothing for that reply.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.model.UserSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ActProductListCallback extends JsonCallback {

	final CollectApi api;
	final CollectApi.ActProductListener listener;

	ActProductListCallback(CollectApi api, CollectApi.ActProductListener listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onResponse(String response) {
		try {
			Logger.verbose(CollectApi.TAG, response);
			JSONObject jsonObject = new JSONObject(response);

			int code = HttpHelper.getInt(jsonObject, "code");
			String msg = HttpHelper.getString(jsonObject, "msg");

			int JSON_ARRAY_LENGTH;

			if (code == 1) {
				JSONArray jsonArrayCollection = HttpHelper.getJSONArray(jsonObject, "content");

				// The list is created before the emptiness check, so a missing or empty content
				// array still gives onSuccess an empty list, never null.
				List<UserSummary> collects4Activity = new ArrayList<UserSummary>();

				if (jsonArrayCollection != null && jsonArrayCollection.length() > 0) {
					JSON_ARRAY_LENGTH = jsonArrayCollection.length();

					for (int i = 0; i < JSON_ARRAY_LENGTH; i++) {
						JSONObject collectionObj = jsonArrayCollection.getJSONObject(i);
						UserSummary item = new UserSummary();
						// Server fields land in UserSummary fields with other names, for example
						// productName into phone and storeNum into endTime; code that reads these
						// items must use the same mapping.
						item.phone = HttpHelper.getString(collectionObj, "productName");
						item.title = HttpHelper.getString(collectionObj, "brand");
						item.description = HttpHelper.getString(collectionObj, "origin");
						item.status = HttpHelper.getInt(collectionObj, "isSpecification");
						item.endTime = HttpHelper.getLong(collectionObj, "storeNum");
						item.amount = HttpHelper.getDouble(collectionObj, "price");
						item.address = HttpHelper.getString(collectionObj, "describer");
						item.score = HttpHelper.getInt(collectionObj, "state");
						item.timestamp = HttpHelper.getLong(collectionObj, "timeOut");
						item.avatarUrl = HttpHelper.getString(collectionObj, "picInfos");
						item.pageSize = HttpHelper.getInt(collectionObj, "isFav");

						// specDatas arrives as a string, not an array, so a non-null value is
						// parsed a second time; malformed text throws JSONException and drops the
						// whole reply.
						item.name = HttpHelper.getString(collectionObj, "specDatas");
						if(item.name!= null){
							// 规格数据
							JSONArray jsonArrayItems = new JSONArray(item.name);
							
							if (jsonArrayItems != null && jsonArrayItems.length() > 0) {
								int ITEMS_LENGTH = jsonArrayItems.length();
								// collectItems is left unset unless the parsed array has at least
								// one entry.
								item.collectItems = new ArrayList<LabelValue>();

								for (int j = 0; j < ITEMS_LENGTH; j++) {
									JSONObject extension = jsonArrayItems.getJSONObject(j);
									LabelValue item2 = new LabelValue();

									item2.label = HttpHelper.getString(extension, "specName");
									item2.value = HttpHelper.getString(extension, "specData");

									item.collectItems.add(item2);
								}
							}
						}

						collects4Activity.add(item);
					}
				}

				listener.onSuccess(code, collects4Activity);
			} else if (code != 2) {
				listener.onFailure(code, msg);
			}
		} catch (JSONException e) {
			Logger.verbose(CollectApi.TAG, e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onUnauthorized() {
		listener.onUnauthorized();
	}
}
