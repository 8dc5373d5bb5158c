/*
 * Parses a reply that holds one ask-to-buy request together with the offers made on it. content
 * must carry an asktobuyInfo object, which fills a WanttobuyInfo. It must also carry an offers
 * array, whose entries each become a UserSummary appended to that record's quotes in array order.
 * For code 1 the finished record goes to OfferListCallback.onSuccess, other codes go to onFailure
 * with msg, and parse errors or transport failures go to onNetworkError.
 */
package com.weldavio.zxht.ui.wantobuy;

import static com.weldavio.zxht.http.HttpHelper.getDouble;
import static com.weldavio.zxht.http.HttpHelper.getInt;
import static com.weldavio.zxht.http.HttpHelper.getJSONArray;
import static com.weldavio.zxht.http.HttpHelper.getJSONObject;
import static com.weldavio.zxht.http.HttpHelper.getLong;
import static com.weldavio.zxht.http.HttpHelper.getString;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

/**
 * 类描述：求购单及其报价列表
 */
class AskToBuyOffersHandler extends JsonCallback {

    final AskToBuyApi.OfferListCallback callback;
    final AskToBuyApi owner;

    AskToBuyOffersHandler(AskToBuyApi owner,
                          AskToBuyApi.OfferListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    /**
     * Parses one ask-to-buy request with its offers. Only code 1 reaches onSuccess; any other code
     * goes to onFailure with the server's msg. A JSONException is logged and reported through
     * onNetworkError.
     */
    @Override
    public void onResponse(String t) {
        try {
            Logger.verbose("WantobuyApi", t);
            JSONObject response = new JSONObject(t);
            int code = getInt(response, "code");
            String msg = getString(response, "msg");

            if (code == 1) {
                JSONObject jcontent = getJSONObject(response, "content");
                JSONObject jaskInfo = getJSONObject(jcontent, "asktobuyInfo");
                JSONArray jofferArray = getJSONArray(jcontent, "offers");

                WanttobuyInfo askinfo = new WanttobuyInfo();
                askinfo.applyId = getLong(jaskInfo, "id");
                askinfo.brand = getString(jaskInfo, "brandname");
                askinfo.quantity = getLong(jaskInfo, "count");
                askinfo.goodsName = getString(jaskInfo, "name");
                askinfo.goodsDetail = getString(jaskInfo, "describer");
                // Price comes through HttpHelper.getDouble here, not the org.json getDouble used
                // by the other single-record handlers, so a missing key is handled however
                // HttpHelper handles it.
                askinfo.price = getDouble(jaskInfo, "mindPerPrice");
                // quotes is always set, so callers get an empty list when offers is missing or
                // empty.
                askinfo.quotes = new ArrayList<>();

                if (jofferArray != null && jofferArray.length() > 0) {
                    int m = jofferArray.length();
                    for (int j = 0; j < m; j++) {
                        // Each offer's keys are copied into UserSummary fields by a fixed pairing,
                        // such as sellerImage into code and fixPrice into balance. Code reading
                        // quotes must use this same pairing.
                        UserSummary userSummary = new UserSummary();
                        JSONObject jUserSubmitInfo = jofferArray.getJSONObject(j);
                        userSummary.createdAt = getLong(jUserSubmitInfo, "id");
                        userSummary.phone = getString(jUserSubmitInfo, "name");
                        userSummary.code = getString(jUserSubmitInfo, "sellerImage");
                        userSummary.url = getString(jUserSubmitInfo, "sellerName");
                        userSummary.timestamp = getLong(jUserSubmitInfo, "timeOut");
                        userSummary.balance = getDouble(jUserSubmitInfo, "fixPrice");
                        userSummary.updateTime = getLong(jUserSubmitInfo, "productId");
                        askinfo.quotes.add(userSummary);

                    }
                }
                // onSuccess receives the record even when there are zero offers.
                callback.onSuccess(code, askinfo);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            // The parse error is logged under the same tag as the raw body logged above, before
            // the callback learns of it.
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
