/*
 * Turns the raw body of a password login reply into one call on the login callback. The body is
 * logged and parsed as JSON, and its code picks onSuccess with a filled BuyerData or onError with
 * the server's code and message. A transport failure never reaches parsing and goes to onFailure.
 */
package com.weldavio.zxht.ui.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.model.BuyerData;

/**
 * Parses a password login reply and reports the result through the login callback.
 */
class PasswordLoginResponseHandler extends JsonCallback {

    final AccountApi api;

    PasswordLoginResponseHandler(AccountApi api, AccountApi.LoginCallback logincallback) {
        super();
        this.api = api;
        callback = logincallback;
    }

    @Override
    public void onResponse(String body) {
        try {
            Logger.verbose("AccountApi", body);
            // new JSONObject throws JSONException when the body is not a JSON object; the catch
            // below only logs it, so then no callback method runs.
            JSONObject jo = new JSONObject(body);
            int code = HttpHelper.getInt(jo, "code");
            String msg = HttpHelper.getString(jo, "msg");

            // Unlike the third-party login handler, only code 1 is success. All other codes go to onError with
            // the server's message.
            if (code == 1) {
                // Every buyer field is read from the top level of the reply, next to code and msg,
                // not from a nested object.
                BuyerData buyer = new BuyerData();
                buyer.buyerId = HttpHelper.getInt(jo, "buyerId");
                buyer.random = HttpHelper.getString(jo, "random");
                buyer.account = HttpHelper.getString(jo, "account");
                buyer.headPortrait = HttpHelper.getString(jo, "headPortrait");
                buyer.nick = HttpHelper.getString(jo, "nick");
                buyer.address = HttpHelper.getString(jo, "address");
                buyer.isPerfectInfo = HttpHelper.getInt(jo, "isPerfectInfo");
                buyer.birthday = HttpHelper.getString(jo, "birthday");

                callback.onSuccess(code, msg, buyer);
            } else {
                callback.onError(code, msg);
            }

        } catch (JSONException e) {
            Logger.verbose("AccountApi", e.toString());
            e.printStackTrace();
        }
    }

    final com.weldavio.zxht.ui.account.AccountApi.LoginCallback callback;

    @Override
    public void onNetworkError() {
        // No body exists here, so onFailure takes no code or message and the callback must supply
        // its own text.
        callback.onFailure();
    }
}
