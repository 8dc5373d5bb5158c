package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles replies that carry only code and msg; the server message goes to onSuccess as well as
 * onFailure.
 */
class ResultCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.ApplyBackCallback callback;

    ResultCallback(OrderApi paramOrderApi, OrderApi.ApplyBackCallback paramCallback) {
        this.owner = paramOrderApi;
        this.callback = paramCallback;
    }

    @Override
    public void onResponse(String paramString) {
        try {
            Logger.verbose("OrderApi", paramString);
            JSONObject localJSONObject = new JSONObject(paramString);
            int i = HttpHelper.getInt(localJSONObject, "code");
            String str = HttpHelper.getString(localJSONObject, "msg");
            // Only code 1 is success.
            if (i == 1) {
                this.callback.onSuccess(i, str);
            } else {
                this.callback.onFailure(i, str);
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
