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
 * 类描述：物品类别获取
 */
class CategoryListHandler extends JsonCallback {

    final AskToBuyApi.ProductTypeCallback callback;
    final AskToBuyApi owner;

    CategoryListHandler(AskToBuyApi owner,
                           AskToBuyApi.ProductTypeCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    /**
     * Parses the category list held directly as an array under content. Code 1 calls onSuccess
     * even when the array is missing or empty, passing an empty list. Codes other than 1 and 2 go
     * to onFailure with msg. A JSONException is logged and reported through onNetworkError.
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
                List<ProductRecord> productRecords = new ArrayList<ProductRecord>();
                if (itemArray != null && itemArray.length() != 0) {
                    int n = itemArray.length();

                    for (int i = 0; i < n; i++) {
                        JSONObject jrecord = itemArray.getJSONObject(i);
                        ProductRecord r = new ProductRecord();
                        // Each category keeps only its id and name.
                        r.itemId = getLong(jrecord, "id");
                        r.itemName = getString(jrecord, "name");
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
