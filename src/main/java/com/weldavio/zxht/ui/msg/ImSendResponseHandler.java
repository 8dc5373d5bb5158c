/*
 * Parses the JSON reply of the IM send request and reports the result to a
 * MessageApi.ImSendCallback. Code 1 goes to onSuccess and any other code goes to onFailure with
 * the server's msg. A transport failure goes to onNetworkError.
 */
package com.weldavio.zxht.ui.msg;

import android.content.Context;

import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONObject;

class ImSendResponseHandler extends JsonCallback {

    /**
     * Stored but not read anywhere in this class.
     */
    final MessageApi api;
    final MessageApi.ImSendCallback callback;
    final Context context;

    ImSendResponseHandler(MessageApi api, MessageApi.ImSendCallback callback, Context context) {
        this.api = api;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose(MessageApi.TAG, response);
            JSONObject obj = new JSONObject(response);
            int code = HttpHelper.getInt(obj, "code");
            String msg = HttpHelper.getString(obj, "msg");
            if (code == 1) {
                callback.onSuccess(code, msg);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (Exception e) {
            Logger.verbose(MessageApi.TAG, e + "");
            // Any exception while parsing, including a missing code or msg field if HttpHelper
            // throws there, is reported as a failure with code 0 and the local msg_send_exception
            // text.
            callback.onFailure(0, context.getString(R.string.msg_send_exception));
        }
    }

    @Override
    public void onError() {
        callback.onNetworkError();
    }
}
