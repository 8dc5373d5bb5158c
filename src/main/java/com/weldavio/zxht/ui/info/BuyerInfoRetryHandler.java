/*
 * Handles the buyer profile reply when loadBuyerInfo is called with isCache false, as InfoLogic
 * does after a payment. The steps match BuyerInfoHandler: a code of 1 fills an InfoBuyerEntity
 * from "content", and any other code sends msg to onBuyerFailed.
 */
package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BuyerInfoRetryHandler extends JsonCallback {
    final InfoApi api;
    final InfoApi.BuyerInfoListener listener;

    BuyerInfoRetryHandler(InfoApi api, InfoApi.BuyerInfoListener listener) {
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
            InfoBuyerEntity bean = new InfoBuyerEntity();
            // Only code 1 fills and delivers the entity; the "content" object is not read on other
            // codes.
            if (code == 1) {
                JSONObject contentObj = HttpHelper.getJSONObject(bodyObj, "content");
                bean.buyer_id = HttpHelper.getLong(contentObj, "id");
                bean.leftMoney = HttpHelper.getDouble(contentObj, "leftMoney");
                bean.headPortrait = HttpHelper.getString(contentObj, "logo");
                // The JSON key "nick" fills nick, while "logo" lands in headPortrait, not in
                // logoImg.
                bean.store = HttpHelper.getInt(contentObj, "store");
                bean.nick = HttpHelper.getString(contentObj, "nick");
                bean.grow_value = HttpHelper.getInt(contentObj, "grow_value");
                bean.logoImg = HttpHelper.getString(contentObj, "vipLogo");

                listener.onBuyerLoaded(code, bean);
            } else {
                listener.onBuyerFailed(code, msg);
            }
        } catch (JSONException e) {
            // When the body is not valid JSON, the exception is logged and the listener hears
            // nothing.
            Logger.verbose("InfoApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        // A failed request goes to onAuthRequired, the same path BuyerInfoHandler uses.
        listener.onAuthRequired();
    }
}
