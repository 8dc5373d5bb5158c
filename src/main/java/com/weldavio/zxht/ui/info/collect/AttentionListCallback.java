/*
 * Parses the attention list response into SellerInfo objects and reports it to the listener given
 * at construction. onResponse reads code and msg first. Code 1 builds the list from the content
 * array and calls onSuccess, code 2 calls no listener method, and any other code calls onFailure
 * with the message. A transport failure arrives through onFailure, which the listener sees as
 * onUnauthorized.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.ui.info.attention.SellerInfo;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttentionListCallback extends JsonCallback {

    /**
     * Reused for every entry of the loop rather than declared per entry, so after the loop it
     * still refers to the last entry built.
     */
    private SellerInfo attention;
    final CollectApi api;
    final CollectApi.AttentionListListener listener;

    AttentionListCallback(CollectApi api, CollectApi.AttentionListListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(String result) {

        try {
            Logger.verbose("InfoCollectApi", result);
            JSONObject json = new JSONObject(result);

            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            List<SellerInfo> attentions = new ArrayList();

            if (code == 1) {

                try {
                    JSONArray content = HttpHelper.getJSONArray(json, "content");
                    if (content != null && content.length() > 0) {
                        int len = content.length();
                        // Each entry has its own catch, so an entry that throws is left out and
                        // the loop goes on. The outer catch around the array keeps the entries
                        // built before it, and onSuccess still runs, possibly with an empty list.
                        for (int i = 0; i < len; i++) {
                            try {
                                JSONObject json2 = content.getJSONObject(i);
                                if (json2 != null) {
                                    attention = new SellerInfo();
                                    // The SellerInfo fields take the values of the keys beside
                                    // them. Go by the JSON key on each line, not the field name,
                                    // to know what a field holds.
                                    attention.goodsId = HttpHelper.getLong(json2, "id");
                                    attention.endTime = HttpHelper.getLong(json2, "attentionId");
                                    attention.startTime = HttpHelper.getLong(json2, "actNum");
                                    attention.brand = HttpHelper.getString(json2, "time");
                                    attention.shopId = HttpHelper.getLong(json2, "fan_number");
                                    attention.title = HttpHelper.getString(json2, "level");
                                    attention.imageUrl = HttpHelper.getString(json2, "area");
                                    attention.description = HttpHelper.getString(json2, "nick");
                                    attention.remark = HttpHelper.getString(json2, "countryImg");
                                    attention.address = HttpHelper.getString(json2, "address");
                                    attention.count = HttpHelper.getInt(json2, "is_top");
                                    attention.status = HttpHelper.getInt(json2, "state");

                                }
                                attentions.add(attention);
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                }

                listener.onSuccess(code, attentions);
            } else if (code != 2) {
                listener.onFailure(code, msg);
            }

        } catch (JSONException e) {
            // A JSONException that reaches this catch, such as from result text that is not a JSON
            // object, is only logged, and no listener method is called.
            Logger.verbose("InfoCollectApi", e.toString());
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure() {
        // The listener sees a transport failure as onUnauthorized.
        listener.onUnauthorized();
    }

}
