package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONObject;

/**
 * Maps the server reply onto the unbind listener.
 */
class SimpleJsonCallback extends JsonCallback {

    final AccountApi api;
    final AccountApi.UnbindCallback listener;

    SimpleJsonCallback(AccountApi api, AccountApi.UnbindCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("AccountApi", response);
            JSONObject json = new JSONObject(response);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {
                listener.onSuccess(code, msg);
            } else {
                listener.onError(code, msg);
            }
        } catch (Exception e) {
            // Any exception while parsing, including a body that is not JSON, is reported as
            // onError with code 0, so the listener is still called once.
            listener.onError(0, "Json转换异常！");
        }
    }

    @Override
    public void onNetworkError() {
        listener.onFailure();
    }

}
