/*
 * Builds the list of suggestion types from a JSON reply. With code 1, each object in the "content"
 * array becomes a SuggestEntity holding its "id" and "name", and the list is passed to
 * onTypesLoaded. Other codes go to onTypesFailed with the server message. A network failure or any
 * JSON parse error calls onRequestFailed, so the listener hears back in every case.
 */
package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SuggestListHandler extends JsonCallback {
    final InfoApi api;
    final InfoApi.SuggestTypeListener callback;

    SuggestListHandler(InfoApi api, InfoApi.SuggestTypeListener callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Logger.verbose("InfoApi", response);
            JSONObject data = new JSONObject(response);
            int status = HttpHelper.getInt(data, "code");
            String message = HttpHelper.getString(data, "msg");
            if (status == 1) {
                List<SuggestEntity> suggestMaps = new ArrayList<SuggestEntity>();
                JSONArray array = HttpHelper.getJSONArray(data, "content");
                // A missing or empty "content" array still counts as success and delivers an empty
                // list.
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Throws if an element is not an object, which aborts the whole list and
                        // reports a request failure.
                        JSONObject item = array.getJSONObject(i);
                        SuggestEntity type = new SuggestEntity();
                        // Entries keep the server's order, and duplicates are not filtered.
                        type.suggest_id = HttpHelper.getLong(item, "id");
                        type.name = HttpHelper.getString(item, "name");
                        suggestMaps.add(type);
                    }
                }
                callback.onTypesLoaded(status, suggestMaps);
            } else {
                callback.onTypesFailed(status, message);
            }
        } catch (JSONException e) {
            Logger.verbose("InfoApi", e.toString());
            e.printStackTrace();
            // Reporting the parse error here means a malformed reply is treated like a failed
            // request rather than dropped.
            callback.onRequestFailed();
        }
    }

    @Override
    public void onFailure() {
        callback.onRequestFailed();
    }

}
