package com.weldavio.zxht.ui.shopping;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

/**
 * Reports only the outcome of a request. The response carries no content.
 */
class SimpleResultCallback extends JsonCallback {
    final FlashSaleApi owner;
    final FlashSaleApi.ReportCallback callback;

    SimpleResultCallback(FlashSaleApi owner, FlashSaleApi.ReportCallback cb) {
        super();
        this.owner = owner;
        this.callback = cb;
    }

    @Override
    public void onResponse(String json) {
        try {
            Logger.verbose("FrashSaleApi", json);
            // parse json data
            JSONObject j = new JSONObject(json);
            int code = HttpHelper.getInt(j, "code");
            String error = HttpHelper.getString(j, "msg");
            // valid
            switch (code) {
            // Code 1 calls onReportSucceeded, and all other codes call onFailure. Both receive the
            // code and msg, so callers tell the outcomes apart by method.
            case 1: {
                // callback
                callback.onReportSucceeded(code, error);
            }
                break;
            default: {
                // alert error
                callback.onFailure(code, error);
            }
                break;
            }
        } catch (JSONException e) {
            Logger.verbose("FrashSaleApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        // A transport error calls onReportNetworkError, with no code or message.
        callback.onReportNetworkError();
    }
}
