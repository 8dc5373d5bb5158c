/*
 * Parses a JSON reply for an AccountApi request and routes it to a ResultCallback. Code 1 goes to
 * onSuccess, any other code goes to onError, and bodies that cannot be parsed or network errors go
 * to onFailure.
 */
package com.weldavio.zxht.ui.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

class VerifyCodeResponseHandler extends JsonCallback {

    final AccountApi api;

    VerifyCodeResponseHandler(AccountApi api, AccountApi.ResultCallback resultcallback) {
        super();
        this.api = api;
        callback = resultcallback;
    }

    @Override
    public void onResponse(String body) {
        try {
            Logger.verbose("AccountApi", body);
            JSONObject jo = new JSONObject(body);
            int code = jo.getInt("code");
            String msg = HttpHelper.getString(jo, "msg");
            String content = null;
            // Any exception while reading content is swallowed, so a reply without that field
            // still reaches the callback, with content left null.
            try{
                 content = HttpHelper.getString(jo, "content");
            }catch(Exception e){
                // content is optional
            }
           
            if (code == 1) {
                callback.onSuccess(code, msg, content);
            } else {
                callback.onError(code, msg);
            }

        } catch (JSONException e) {
            Logger.verbose("AccountApi", e.toString());
            e.printStackTrace();
            callback.onFailure();
        }
    }

    final com.weldavio.zxht.ui.account.AccountApi.ResultCallback callback;

    @Override
    public void onNetworkError() {
        callback.onFailure();
    }
}
