/*
 * Parses the stock lookup reply. On code 1, the content's num goes into SearchRecord.updatedAt and
 * appPrice into score, and then onSuccess runs. Every other code, including 2, goes to onFailure
 * with the server message, and a transport error reaches onStart.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class StoreNumHandler extends JsonCallback {
    final SearchApi searchApi;
    final SearchApi.StoreNumCallback callback;

    StoreNumHandler(final SearchApi searchApi, final SearchApi.StoreNumCallback callback) {
        this.searchApi = searchApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(String content) {
        try {
            Logger.verbose(SearchApi.TAG, content);
            JSONObject response = new JSONObject(content);

            int code = HttpHelper.getInt(response, "code");
            String msg = HttpHelper.getString(response, "msg");

            if (code == 1) {
                JSONObject data = HttpHelper.getJSONObject(response, "content");

                SearchRecord searchRecord = new SearchRecord();
                searchRecord.updatedAt = HttpHelper.getLong(data, "num");
                // For example, content {"num":5,"appPrice":9.9} gives updatedAt 5 and score 9.9.
                searchRecord.score = HttpHelper.getDouble(data, "appPrice");

                callback.onSuccess(code, searchRecord);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose(SearchApi.TAG, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        callback.onStart();
    }
}
