/*
 * Turns an area-list reply into Pair entries for an AccountApi.AreaCallback. Code 1 passes the
 * list read from content, with each item's id as number and name as text. Any other code but 2
 * goes to onError with the code and msg, and a malformed reply or a failed request goes to
 * onFailure.
 */
package com.weldavio.zxht.ui.account;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.model.Pair;

class AreaListResponseHandler extends JsonCallback {

    final AccountApi api;

    AreaListResponseHandler(AccountApi api, AccountApi.AreaCallback areacallback) {
        super();
        this.api = api;
        callback = areacallback;
    }

    @Override
    public void onResponse(String body) {
        try {
            Logger.verbose("AccountApi", body);
            JSONObject jo = new JSONObject(body);
            // This is read with getInt directly, so a missing or non-numeric code throws and ends
            // in the catch below, which reports a failure to the callback.
            int code = jo.getInt("code");
            String msg = HttpHelper.getString(jo, "msg");

            if (code == 1) {
                JSONArray array = HttpHelper.getJSONArray(jo, "content");
                List<Pair> areas = new ArrayList<Pair>();

                // A missing or empty content array still reports success, with an empty list.
                if(array != null && array.length() > 0){
                    for (int i = 0; i < array.length(); i++) {
                        Pair p = new Pair();
                        // An entry that is not a JSON object throws here, so the whole reply ends
                        // as onFailure with no partial list.
                        JSONObject favoriteObj = array.getJSONObject(i);
                        p.number = HttpHelper.getInt(favoriteObj, "id");
                        p.text = HttpHelper.getString(favoriteObj, "name");
                        areas.add(p);
                    }
                }
                
                callback.onSuccess(code, areas);
            } else if(code ==2){
                // code 2 is not reported to the callback
            }else {
                callback.onError(code, msg);
            }

        } catch (JSONException e) {
            Logger.verbose("AccountApi", e.toString());
            e.printStackTrace();
            callback.onFailure();
        }
    }

    final com.weldavio.zxht.ui.account.AccountApi.AreaCallback callback;

    /**
     * Overriding onNetworkError cuts off JsonCallback's default chain, so a failed request or a
     * body that is not a JSON object reaches the callback as onFailure once.
     */
    @Override
    public void onNetworkError() {
        callback.onFailure();
    }
}
