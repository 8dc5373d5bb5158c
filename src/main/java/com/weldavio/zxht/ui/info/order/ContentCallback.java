package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the top-level content string along with code and msg. Content is read before the code
 * check but used only when code is 1.
 */
class ContentCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.SubmitOrderFinalCallback callback;

    ContentCallback(OrderApi paramOrderApi, OrderApi.SubmitOrderFinalCallback paramCallback) {
        this.owner = paramOrderApi;
        this.callback = paramCallback;
    }

    @Override
    public void onResponse(String paramString) {
        try {
            Logger.verbose("OrderApi", paramString);
            JSONObject localJSONObject = new JSONObject(paramString);
            int i = HttpHelper.getInt(localJSONObject, "code");
            String str1 = HttpHelper.getString(localJSONObject, "msg");
            String str2 = HttpHelper.getString(localJSONObject, "content");
            if (i == 1) {
                // code is always 1 here.
                this.callback.onSuccess(i,str1,str2);
            } else {
                this.callback.onFailure(i, str1);
            }
        } catch (JSONException localJSONException) {
            Logger.verbose("OrderApi", localJSONException.toString());
            localJSONException.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }
}
