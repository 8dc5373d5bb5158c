/*
 * Parses the reply for one chosen specification into a GoodsBrief and passes it to
 * FlashSaleApi.StoreCallback. Code 1 calls onStoreLoaded, other codes call onFailure with msg, and
 * a transport error calls onEmpty.
 */
package com.weldavio.zxht.ui.shopping;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

class SpecificationCallback extends JsonCallback {
    final FlashSaleApi owner;
    final FlashSaleApi.StoreCallback callback;

    SpecificationCallback(FlashSaleApi owner, FlashSaleApi.StoreCallback cb) {
        super();
        this.owner = owner;
        this.callback = cb;
    }

    @Override
    public void onResponse(String json) {
        try {
            Logger.verbose("FrashSaleApi", json);
            // parse json data
            JSONObject j = new JSONObject(json);
            int code = HttpHelper.getInt(j, "code");
            String error = HttpHelper.getString(j, "msg");
            // valid
            switch (code) {
            case 1: {
                // result items
                JSONObject j2 = HttpHelper.getJSONObject(j, "content");
                // Mapping: specification to title, specificationNum to id, price to price and
                // deposit to originalPrice. This is the reverse of ProductDetailHandler, which
                // puts deposit in price.
                GoodsBrief item = new GoodsBrief();

                // region user item values
                item.title = HttpHelper.getString(j2, "specification");
                item.id = HttpHelper.getLong(j2, "specificationNum");
                item.price = HttpHelper.getDouble(j2, "price");
                item.originalPrice = HttpHelper.getDouble(j2, "deposit");
                // endregion
                // callback
                callback.onStoreLoaded(code, item);
            }
                break;
            default: {
                // alert error
                callback.onFailure(code, error);
            }
                break;
            }
        } catch (JSONException e) {
            // A JSON error is only logged, so the caller receives no callback for that reply.
            Logger.verbose("FrashSaleApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        callback.onEmpty();
    }
}
