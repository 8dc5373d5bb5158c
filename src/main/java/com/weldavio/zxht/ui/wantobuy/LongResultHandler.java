/*
 * Handles replies whose content is a single long. The value goes to AddApplyCallback.onSuccess
 * when code is 1, msg goes to onFailure otherwise, and a failed request goes to onNetworkError.
 */
package com.weldavio.zxht.ui.wantobuy;

import static com.weldavio.zxht.http.HttpHelper.getInt;
import static com.weldavio.zxht.http.HttpHelper.getLong;
import static com.weldavio.zxht.http.HttpHelper.getString;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

/**
 * 类描述：返回结果LONG型
 */
class LongResultHandler extends JsonCallback {

    final AskToBuyApi.AddApplyCallback callback;
    final AskToBuyApi owner;

    LongResultHandler(AskToBuyApi owner,
                      AskToBuyApi.AddApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onResponse(String t) {
        try {
            Logger.verbose("WantobuyApi", t);
            JSONObject response = new JSONObject(t);
            int code = getInt(response, "code");
            String msg = getString(response, "msg");
            // content is read before code is checked, so it is fetched on failure replies as well
            // but used only for code 1.
            long result = getLong(response, "content");

            if (code == 1) {
                callback.onSuccess(code, result);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            // A malformed reply is only logged here; no callback method runs.
            Logger.verbose("WantobuyApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        callback.onNetworkError();
    }
}
