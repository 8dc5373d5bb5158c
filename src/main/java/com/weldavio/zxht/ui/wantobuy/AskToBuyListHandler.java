package com.weldavio.zxht.ui.wantobuy;

import static com.weldavio.zxht.http.HttpHelper.getInt;
import static com.weldavio.zxht.http.HttpHelper.getJSONArray;
import static com.weldavio.zxht.http.HttpHelper.getLong;
import static com.weldavio.zxht.http.HttpHelper.getString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

/**
 * 类描述：获取我的求购单
 */
class AskToBuyListHandler extends JsonCallback {


    final AskToBuyApi.HistoryListCallback callback;
    final AskToBuyApi owner;

    AskToBuyListHandler(AskToBuyApi owner,
                          AskToBuyApi.HistoryListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    /**
     * Parses the user's ask-to-buy list. Code 1 calls onSuccess with a list that is empty, not
     * null, when content is missing or empty. Codes other than 1 and 2 go to onFailure with msg; a
     * JSONException is logged and reported through onNetworkError.
     */
    @Override
    public void onResponse(String t) {
        try {
            Logger.verbose("WantobuyApi", t);
            JSONObject response = new JSONObject(t);
            int code = getInt(response, "code");
            String msg = getString(response, "msg");

            if (code == 1) {
                JSONArray itemArray = getJSONArray(response, "content");
                List<WanttobuyInfo> productRecords = new ArrayList<WanttobuyInfo>();
                if (itemArray != null && itemArray.length() != 0) {
                    int n = itemArray.length();

                    for (int i = 0; i < n; i++) {
                        JSONObject jrecord = itemArray.getJSONObject(i);
                        WanttobuyInfo r = new WanttobuyInfo();
                        r.applyId = getLong(jrecord, "id");
                        r.goodsName = getString(jrecord, "name");
                        // This list reads "brandName" with a capital N; org.json keys are
                        // case-sensitive.
                        r.brand=getString(jrecord, "brandName");
                        r.quantity=getLong(jrecord, "count");
                        // getDouble throws JSONException on a missing or non-numeric mindPerPrice,
                        // which drops the whole list and reports onNetworkError.
                        r.price=jrecord.getDouble("mindPerPrice");
                        r.state=getInt(jrecord, "state");
                        // Each record's images come from "productImage"; imageUrls is empty, never
                        // null, when there are none.
                        r.imageUrls=new ArrayList<String>();
                        JSONArray jimages = getJSONArray(jrecord, "productImage");
                        if (jimages != null && jimages.length() > 0) {
                            int m = jimages.length();
                            for (int k = 0; k < m; k++) {
                                r.imageUrls.add(jimages.getString(k));
                            }
                        }
                        productRecords.add(r);
                    }
                }
                callback.onSuccess(code, productRecords);
            } else if (code != 2) {
                // code 2 is not reported to the callback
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
