/*
 * Parses the keyword search reply into SearchKeyword objects for the callback. Code 1 delivers the
 * list, code 2 calls no callback, and any other code reaches onFailure with the server message.
 * Transport errors and malformed bodies both end in onStart, the callback's only error signal
 * here.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchKeywordHandler extends JsonCallback {
    final SearchApi searchApi;
    final SearchApi.SearchKeywordCallback callback;

    SearchKeywordHandler(final SearchApi searchApi, final SearchApi.SearchKeywordCallback callback) {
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
                // content is read as an array here, not an object. A missing or empty array still
                // delivers an empty list to onSuccess.
                JSONArray data = HttpHelper.getJSONArray(response, "content");

                List<SearchKeyword> keywords = new ArrayList<SearchKeyword>();
                if (data != null && data.length() != 0) {
                    int size = data.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject oneData = data.getJSONObject(i);

                        SearchKeyword keyword = new SearchKeyword();
                        keyword.id = HttpHelper.getLong(oneData, "id");
                        keyword.number = HttpHelper.getLong(oneData, "number");
                        keyword.keyword = HttpHelper.getString(oneData, "keyword");
                        // The version is taken from the _version key as a string.
                        keyword.version = HttpHelper.getString(oneData, "_version");
                        keywords.add(keyword);
                    }
                }
                callback.onSuccess(code, keywords);
            } else if (code != 2) {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose(SearchApi.TAG, e.toString());
            e.printStackTrace();
            // Routing a parse failure through onError makes it reach the callback the same way as
            // a transport error.
            onError();
        }
    }

    @Override
    public void onError() {
        callback.onStart();
    }
}
