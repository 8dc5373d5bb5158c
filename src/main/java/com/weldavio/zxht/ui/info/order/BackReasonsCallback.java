/*
 * Turns the server's reply listing reasons for a refund application into RefundReason objects for
 * an OrderApi.ApplyBackMoneyInfoCallback. onResponse logs the raw body and reads the top-level
 * code and msg. Only when code is 1 does it build the list from "backMoneyReasons"; any other code
 * goes to onFailure with the server message. A body that fails JSON parsing is logged and reported
 * through the callback's onStart, the same hook that onStart forwards to.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BackReasonsCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.ApplyBackMoneyInfoCallback callback;

    BackReasonsCallback(OrderApi owner,OrderApi.ApplyBackMoneyInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String body) {
        try {
            Logger.verbose("OrderApi", body);
            JSONObject json = new JSONObject(body);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {
                // Stays null when the array is missing or empty, so onSuccess can receive null
                // rather than an empty list. An array holding only empty objects yields an empty
                // list instead.
                List<RefundReason> reasons = null;
                JSONArray reasonArray = HttpHelper.getJSONArray(json, "backMoneyReasons");
                RefundReason reason;
                if ((reasonArray != null) && (reasonArray.length() > 0)) {
                    int j = reasonArray.length();
                    reasons = new ArrayList<>();

                    for (int l = 0; l < j; l++) {
                        // A non-object element makes getJSONObject throw, which abandons the whole
                        // list and lands in the catch block.
                        JSONObject reasonJson = reasonArray.getJSONObject(l);
                        if ((reasonJson != null) && (reasonJson.length() > 0)) {
                            reason = new RefundReason();
                            reason.reasonId = HttpHelper.getLong(reasonJson, "id");
                            reason.describer = HttpHelper.getString(reasonJson, "describer");
                            reason.note = HttpHelper.getString(reasonJson, "note");
                            reasons.add(reason);
                        }
                    }
                }
                this.callback.onSuccess(code, reasons);
            } else {
                this.callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("OrderApi", e.toString());
            e.printStackTrace();
            this.callback.onStart();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }
}
