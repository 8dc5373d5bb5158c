/*
 * Turns the server's reply to a claim request into a ReceiveCallback call. Code 1 means success,
 * and any other code passes the server message to onFailure. A transport failure is forwarded as
 * onNetworkError.
 */
package com.weldavio.zxht.ui.info.coupon;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.info.coupon.CouponApi.ReceiveCallback;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

class ReceiveResponseHandler extends JsonCallback {

	private final CouponApi api;
    private final ReceiveCallback callback;

    ReceiveResponseHandler(CouponApi api, ReceiveCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("CouponApi", response);

            JSONObject root = new JSONObject(response);

            int code = HttpHelper.getInt(root, "code");
            String msg = HttpHelper.getString(root, "msg");

            if (code == 1) {
            	callback.onSuccess(code);
            }else {           	
                callback.onFailure(code, msg);
            }
        } catch (JSONException ex) {
            // A reply that is not valid JSON is only logged, and the caller gets no callback at
            // all in that case.
            Logger.verbose("CouponApi", ex.toString());
        }
    }

    @Override
    public void onNetworkError() {
        callback.onNetworkError();
    }

}
