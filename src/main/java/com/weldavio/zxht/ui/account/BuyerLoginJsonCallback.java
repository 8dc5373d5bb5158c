/*
 * Turns a JSON login or bind reply into a BuyerData and passes it to an AccountApi.BindCallback.
 * Code 1 fills the buyer from the reply's top-level fields and calls onSuccess. Any other code
 * calls onError with the server message, and a network error calls onFailure. A JSONException is
 * only logged, so for an unparsable body the callback gets no call.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.model.BuyerData;

import org.json.JSONException;
import org.json.JSONObject;

class BuyerLoginJsonCallback extends JsonCallback {

    final AccountApi api;
    final AccountApi.BindCallback callback;

    BuyerLoginJsonCallback(AccountApi api, AccountApi.BindCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("AccountApi", response);
            JSONObject json = new JSONObject(response);
            // code and msg are read before the branch so that both paths can pass them on; for
            // example, {"code":0,"msg":"x"} ends in onError(0, "x").
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {
                BuyerData buyer = new BuyerData();
                // Every buyer field is read from the top level of the reply, beside code and msg,
                // not from a nested object.
                buyer.buyerId = HttpHelper.getInt(json, "buyerId");
                buyer.random = HttpHelper.getString(json, "random");
                buyer.account = HttpHelper.getString(json, "account");
                buyer.headPortrait = HttpHelper.getString(json, "headPortrait");
                buyer.nick = HttpHelper.getString(json, "nick");
                buyer.address = HttpHelper.getString(json, "address");
                buyer.isPerfectInfo = HttpHelper.getInt(json, "isPerfectInfo");
                buyer.birthday = HttpHelper.getString(json, "birthday");
                callback.onSuccess(code, msg, buyer);
            } else {
                callback.onError(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("AccountApi", e.toString());
        }
    }

    @Override
    public void onNetworkError() {
        callback.onFailure();
    }

}
