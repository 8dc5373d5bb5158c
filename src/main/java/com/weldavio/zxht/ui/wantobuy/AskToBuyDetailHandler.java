/*
 * Turns the server's JSON reply for a single ask-to-buy record into a WanttobuyInfo and hands it
 * to an AskToBuyApplyCallback. The reply's code decides between onSuccess and onFailure. A
 * malformed body and a transport failure both reach the same onNetworkError, so the callback
 * cannot tell them apart.
 */
package com.weldavio.zxht.ui.wantobuy;

import static com.weldavio.zxht.http.HttpHelper.getInt;
import static com.weldavio.zxht.http.HttpHelper.getJSONArray;
import static com.weldavio.zxht.http.HttpHelper.getJSONObject;
import static com.weldavio.zxht.http.HttpHelper.getLong;
import static com.weldavio.zxht.http.HttpHelper.getString;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

/**
 * 类描述：获取求购单详情
 */
class AskToBuyDetailHandler extends JsonCallback {


    final AskToBuyApi.AskToBuyApplyCallback callback;
    final AskToBuyApi owner;

    AskToBuyDetailHandler(AskToBuyApi owner,
                         AskToBuyApi.AskToBuyApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    /**
     * Parses one ask-to-buy record without any expiry field. Code 1 calls onSuccess, other codes
     * onFailure with msg, and a JSONException logs and calls onNetworkError.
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
                // The key is read in lower case here, mindperprice, through org.json's getDouble.
                // That call throws JSONException when the value is missing or not numeric, so such
                // a record is reported as onNetworkError rather than onFailure.
                askInfo.price=contentObj.getDouble("mindperprice");
                askInfo.goodsDetail=getString(contentObj, "describer");
                JSONArray images=getJSONArray(contentObj,"images");
                // The list is created before the images check, so a missing or empty images array
                // leaves an empty list, never null. When images are present, the URLs keep the
                // array's order.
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
