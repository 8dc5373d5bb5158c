/*
 * Parses the reply to a repeat purchase request. Code 1 passes the sameCount from content to
 * onSuccess, and any other code goes to onFailure with the server message. A transport error is
 * reported through the callback's onStart.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;

class AskToBuyAgainHandler extends JsonCallback {
    final SearchApi searchApi;
    final SearchApi.AskToBuyAgainCallback callback;

    AskToBuyAgainHandler(final SearchApi searchApi, final SearchApi.AskToBuyAgainCallback callback) {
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

            // Unlike the search handlers, code 2 gets no special treatment here and reaches
            // onFailure like any other non-1 code.
            if (code == 1) {
                JSONObject data = HttpHelper.getJSONObject(response, "content");
                long sameCount = HttpHelper.getLong(data, "sameCount");

                callback.onSuccess(code, msg, sameCount);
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
