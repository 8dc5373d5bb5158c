/*
 * Turns the raw body of a third-party login reply into one call on its callback, reading the same
 * buyer fields as the password login handler. Success covers two codes here, and a transport
 * failure goes to onFailure without parsing.
 */
package com.weldavio.zxht.ui.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.model.BuyerData;

class ThirdPartyLoginResponseHandler extends JsonCallback {

    final AccountApi api;

    ThirdPartyLoginResponseHandler(AccountApi api, AccountApi.ThirdPartyLoginCallback thirdpartyLogincallback) {
        super();
        this.api = api;
        callback = thirdpartyLogincallback;
    }

    @Override
    public void onResponse(String body) {
        try {
            Logger.verbose("AccountApi", body);
            // A body that is not a JSON object throws JSONException; the catch only logs it, so no
            // callback method runs.
            JSONObject jo = new JSONObject(body);
            int code = HttpHelper.getInt(jo, "code");
            String msg = HttpHelper.getString(jo, "msg");

            // Code 20 takes the success path as well; onSuccess receives the code, so the callback
            // can tell the two cases apart. Any other code goes to onError.
            if (code == 1 || code == 20) {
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

    final com.weldavio.zxht.ui.account.AccountApi.ThirdPartyLoginCallback callback;

    @Override
    public void onNetworkError() {
        // Without a body there is no code or message to pass, so the callback must supply its own
        // text.
        callback.onFailure();
    }
}
