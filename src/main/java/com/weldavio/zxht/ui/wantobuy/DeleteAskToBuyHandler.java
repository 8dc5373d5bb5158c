/*
 * Maps a code/msg reply onto AskToBuyApi.ResultCallback, passing the server's code along with msg;
 * a transport failure becomes onNetworkError.
 */
package com.weldavio.zxht.ui.wantobuy;

import static com.weldavio.zxht.http.HttpHelper.getInt;
import static com.weldavio.zxht.http.HttpHelper.getString;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

class DeleteAskToBuyHandler extends JsonCallback {

    final  AskToBuyApi.ResultCallback callback;
    final  AskToBuyApi owner;
    DeleteAskToBuyHandler(AskToBuyApi owner,
                              AskToBuyApi.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    /**
     * Only code and msg are read. The msg goes to onSuccess on code 1 and to onFailure otherwise;
     * a JSONException is only logged, with no callback.
     */
    @Override
    public void onResponse(String t) {
        try {
            Logger.verbose("WantobuyApi", t);
            JSONObject response = new JSONObject(t);
            int code = getInt(response, "code");
            String msg = getString(response, "msg");

            // Code 2 gets no special case here: anything but 1 reaches onFailure.
            if (code == 1) {
                callback.onSuccess(code, msg);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            // On a parse error no callback runs, so the caller is never told the request ended.
            Logger.verbose("WantobuyApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        callback.onNetworkError();
    }
}
