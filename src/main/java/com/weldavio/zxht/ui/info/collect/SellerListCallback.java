/*
 * Turns a JSON seller-list reply into CacheEntry objects and reports it to a
 * CollectApi.SellerListListener. onResponse logs the raw reply and reads code and msg. On code 1
 * or 2 it builds one entry per element of content and calls onSuccess; other codes go to onFailure
 * with the server message. A parse error and a failed request both end in the listener's
 * onUnauthorized.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a list of sellers into CacheEntry objects.
 */
class SellerListCallback extends JsonCallback {
    final CollectApi api;
    final CollectApi.SellerListListener listener;

    SellerListCallback(CollectApi api, CollectApi.SellerListListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(String result) {

        try {
            Logger.verbose("InfoCollectApi", result);
            // A reply that is not a JSON object throws here and reaches onUnauthorized through
            // onFailure.
            JSONObject json = new JSONObject(result);

            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            List<CacheEntry> fans = new ArrayList();

            // Code 2 counts as success here, unlike the attention and seller callbacks, which call
            // nothing for it.
            if (code == 1 || code == 2) {
                JSONArray content = HttpHelper.getJSONArray(json, "content");
                if (content != null && content.length() > 0) {
                    int len = content.length();

                    // There is no per-entry guard. A JSONException on any entry abandons the whole
                    // response, which is reported like a failed request.
                    for (int i = 0; i < len; i++) {
                        JSONObject json2 = content.getJSONObject(i);
                        CacheEntry fan = new CacheEntry();
                        // The JSON keys land in CacheEntry fields with other names: fanCount goes
                        // into version, nick into key and headPortrait into value. Readers of the
                        // list must use this mapping.
                        fan.recordId = HttpHelper.getLong(json2, "id");
                        fan.version = HttpHelper.getLong(json2, "fanCount");
                        fan.key = HttpHelper.getString(json2, "nick");
                        fan.value = HttpHelper.getString(json2, "headPortrait");
                        fan.path = HttpHelper.getString(json2, "country");
                        fan.etag = HttpHelper.getString(json2, "level");

                        // The two counts go into fetchedAt and lastAccess, and latestActivityTime
                        // goes into encoding.
                        fan.fetchedAt = HttpHelper.getLong(json2, "directActivityCount");
                        fan.lastAccess = HttpHelper.getLong(json2, "directProductCount");
                        fan.latestActivityType = HttpHelper.getString(json2, "latestActivityType");
                        fan.encoding = HttpHelper.getString(json2, "latestActivityTime");
                        fans.add(fan);

                    }
                }

                // The list is empty when content is missing or empty.
                listener.onSuccess(code, fans);
            } else {
                // msg is passed on only for codes other than 1 and 2.
                listener.onFailure(code, msg);
            }

        } catch (JSONException e) {
            Logger.verbose("InfoCollectApi", e.toString());
            e.printStackTrace();
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        // Called when the request fails and, from the catch above, when the reply is malformed.
        listener.onUnauthorized();
    }

}
