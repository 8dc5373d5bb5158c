/*
 * Parses the getAskToBuyApplyDetail response into one WanttobuyInfo and reports it to an
 * AskToBuyApplyCallback. A code of 1 gives onSuccess with fields read from content, and any other
 * code gives onFailure with the server msg. Both a JSON parse error and a transport failure end in
 * onNetworkError.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AskToBuyApplyDetailCallback extends JsonCallback {

	final AskToBuyApi api;
	final AskToBuyApi.AskToBuyApplyCallback callback;

	// 询价申请
	AskToBuyApplyDetailCallback(AskToBuyApi api, final AskToBuyApi.AskToBuyApplyCallback callback) {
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

			if (code == 1) {
				// Here the apply fields sit directly under content, unlike the edit response,
				// which nests them under AskToBuyApply.
				JSONObject content=HttpHelper.getJSONObject(json, "content");
				WanttobuyInfo data = new WanttobuyInfo();
				data.applyId = HttpHelper.getLong(content, "id");
				data.goodsName = HttpHelper.getString(content, "name");
				data.brand = HttpHelper.getString(content, "brandName");
				data.quantity = HttpHelper.getLong(content, "count");
				// getDouble throws when mindPerPrice is absent. The JSONException is logged and
				// reported through onNetworkError.
				data.price = content.getDouble("mindPerPrice");
				data.goodsDetail=HttpHelper.getString(content, "describer");
				// The server's comment field is stored in failReason.
				data.failReason=HttpHelper.getString(content, "comment");
				JSONArray images=HttpHelper.getJSONArray(content, "Image");
				// images is always a new, non-null list. A null or empty Image array leaves it
				// empty, so callers can iterate without a null check.
				data.images= new ArrayList<UploadedPicture>();
				if (images != null && images.length() > 0) {

					int size = images.length();
					for (int j = 0; j < size; j++) {
						JSONObject m1 = images.getJSONObject(j);
						UploadedPicture ret = new UploadedPicture();

						ret.picId = HttpHelper.getLong(m1, "id");

						ret.url = HttpHelper.getString(m1, "address");

						data.images.add(ret);
					}
				}
				callback.onSuccess(code, data);
			} else {
				callback.onFailure(code, msg);
			}
		} catch (JSONException e) {
			Logger.verbose(AskToBuyApi.TAG, e.toString());
			e.printStackTrace();
			// Parse errors are reported as network errors, so the UI shows one message for both
			// cases.
			callback.onNetworkError();
		}
	}

	@Override
	public void onNetworkError() {
		callback.onNetworkError();
	}

}
