/*
 * Turns the reply to an add-opinion request into exactly one SubmitListener call when it parses:
 * onSucceeded or onFailed is chosen by the reply's code. A transport failure goes to onError
 * instead.
 */
package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps an add-opinion response to a SubmitListener: code 1 reaches onSucceeded, every other code reaches
 * onFailed with the server's msg.
 */
class AddOpinionResultHandler extends JsonCallback {
    final InfoApi api;
    final InfoApi.SubmitListener callback;

    AddOpinionResultHandler(InfoApi api, InfoApi.SubmitListener callback) {
        this.api = api;
        this.callback = callback;
    }


    @Override
    public void onSuccess(String response) {
        // The whole reply is read inside this try, so a body that is not valid JSON ends in the
        // catch below. That path only logs the error, and the listener is never called, so a
        // caller waiting on it gets no answer.
        try {
            Logger.verbose("InfoApi", response);
            JSONObject data = new JSONObject(response);
            int status = HttpHelper.getInt(data, "code");
            String message = HttpHelper.getString(data, "msg");
            // A reply such as {"code":1,"msg":"ok"} gives onSucceeded(1, "ok"). A code of 0 or -1
            // gives onFailed with the same msg.
            if (status == 1) {
                callback.onSucceeded(status, message);
            } else {
                callback.onFailed(status, message);
            }
        } catch (JSONException e) {
            Logger.verbose("InfoApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        // No body exists on this path, so the listener gets onError with no code or message.
        callback.onError();
    }

}
