/*
 * Handles the reply to the final binding submit from bindMobileOrEmail. The logged JSON body's
 * "code" picks the listener path, and the request-level failure maps to onError.
 */
package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BindingSubmitHandler extends JsonCallback {
    final InfoApi api;
    final InfoApi.SubmitListener listener;

    BindingSubmitHandler(InfoApi api, InfoApi.SubmitListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(String resBody) {
        try {
            Logger.verbose("InfoApi", resBody);
            JSONObject bodyObj = new JSONObject(resBody);
            int code = HttpHelper.getInt(bodyObj, "code");
            String msg = HttpHelper.getString(bodyObj, "msg");
            // Success is code 1 exactly; every other code is passed through to onFailed together
            // with msg.
            if (code == 1) {
                listener.onSucceeded(code, msg);
            } else {
                listener.onFailed(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("InfoApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        listener.onError();
    }
}
