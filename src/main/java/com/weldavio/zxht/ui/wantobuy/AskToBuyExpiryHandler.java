/*
 * Parses the JSON reply for one ask-to-buy record the same way as the plain detail reply, but also
 * reads expirationtime and stores it as formatted text in remark. A code of 1 builds a
 * WanttobuyInfo for onSuccess and other codes go to onFailure. Both a JSONException and a
 * transport failure end in onNetworkError.
 */
package com.weldavio.zxht.ui.wantobuy;

import static com.weldavio.zxht.http.HttpHelper.getInt;
import static com.weldavio.zxht.http.HttpHelper.getJSONArray;
import static com.weldavio.zxht.http.HttpHelper.getJSONObject;
import static com.weldavio.zxht.http.HttpHelper.getLong;
import static com.weldavio.zxht.http.HttpHelper.getString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

/**
 * 类描述：带过期时间的求购信息
 */

class AskToBuyExpiryHandler extends JsonCallback {
    final AskToBuyApi.AskToBuyApplyCallback callback;
    final AskToBuyApi owner;

    AskToBuyExpiryHandler(AskToBuyApi owner,
                          AskToBuyApi.AskToBuyApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    /**
     * Parses one ask-to-buy record and turns its expiry into display text in remark. Code 1 calls
     * onSuccess, other codes onFailure with msg; a JSONException logs and calls onNetworkError.
     */
    @Override
    public void onResponse(String t) {
        try {
            Logger.verbose("WantobuyApi", t);
            JSONObject response = new JSONObject(t);
            int code = getInt(response, "code");
            String msg = getString(response, "msg");

            if (code == 1) {
                JSONObject contentObj = getJSONObject(response, "content");
                WanttobuyInfo askInfo = new WanttobuyInfo();
                askInfo.applyId = getLong(contentObj, "id");
                askInfo.goodsName = getString(contentObj, "name");
                askInfo.brand=getString(contentObj, "brandname");
                askInfo.quantity=getLong(contentObj, "count");
                // org.json getDouble throws JSONException if mindPerPrice is missing or not
                // numeric, so onNetworkError runs then.
                askInfo.price=contentObj.getDouble("mindPerPrice");
                // expirationtime is treated as milliseconds since the epoch, the unit
                // java.util.Date expects.
                long expiry=getLong(contentObj, "expirationtime");
                // A new SimpleDateFormat built this way uses the device's default time zone and
                // locale, so the text depends on the phone. An expiry of 0 becomes 1970-01-01
                // 00:00:00 in UTC but 1970-01-01 08:00:00 in a UTC+8 zone.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String q=sdf.format(new Date(expiry));
                // remark holds only this formatted text; the raw expiry number is not kept on
                // askInfo.
                askInfo.remark=q;
                askInfo.goodsDetail=getString(contentObj, "describer");
                JSONArray images=getJSONArray(contentObj,"images");
                // Always a non-null list, which stays empty when images is missing or empty.
                askInfo.imageUrls=new ArrayList<String>();
                if (images != null && images.length() > 0) {
                    int n = images.length();
                    for (int i = 0; i < n; i++) {
                        askInfo.imageUrls.add(images.getString(i));
                    }
                }

                callback.onSuccess(code, askInfo);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("WantobuyApi", e.toString());
            e.printStackTrace();
            callback.onNetworkError();
        }
    }

    @Override
    public void onFailure() {
        callback.onNetworkError();
    }
}
