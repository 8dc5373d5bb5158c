/*
 * Converts the JSON reply listing product brands into BrandInfo objects, each holding an id and a
 * name, and passes the list to a ProductBrandCallback. A code of 1 always yields a list, which is
 * empty when content has no entries. Malformed JSON or a failed request reaches onNetworkError.
 */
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

class BrandListHandler extends JsonCallback {

        final AskToBuyApi.ProductBrandCallback callback;
        final AskToBuyApi owner;

        BrandListHandler(AskToBuyApi owner,
                                AskToBuyApi.ProductBrandCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }


        /**
         * Parses the brand list held as an array under content. Code 1 calls onSuccess with an
         * empty list when the array is missing or empty. Codes other than 1 and 2 go to onFailure
         * with msg. A JSONException is logged and reported through onNetworkError.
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
                    // The list is created before the array is checked, so a missing or empty
                    // content still gives onSuccess an empty, non-null list.
                    List<BrandInfo> brandInfos = new ArrayList<BrandInfo>();
                    if (itemArray != null && itemArray.length() != 0) {
                        int n = itemArray.length();

                        for (int i = 0; i < n; i++) {
                            // org.json's getJSONObject throws when an entry is not an object, so
                            // one bad entry discards the whole list and ends in onNetworkError.
                            JSONObject jbrand = itemArray.getJSONObject(i);
                            BrandInfo r = new BrandInfo();
                            r.brandId = getLong(jbrand, "id");
                            r.brandName = getString(jbrand, "name");
                            brandInfos.add(r);
                        }
                    }
                    // Brands keep the order of the server's array.
                    callback.onSuccess(code, brandInfos);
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

        /**
         * A failed request is reported the same way as an unparsable reply.
         */
        @Override
        public void onFailure() {
            callback.onNetworkError();
        }


}
