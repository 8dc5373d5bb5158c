package com.weldavio.zxht.ui.shopping;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.model.UserSummary;

/**
 * Parses one product detail into a UserSummary. All fields are read from the top-level object, the
 * same level as code and msg, not from a content object.
 */
class ProductDetailHandler extends JsonCallback {
    final FlashSaleApi owner;
    final FlashSaleApi.ProductDetailCallback callback;

    ProductDetailHandler(FlashSaleApi owner, FlashSaleApi.ProductDetailCallback cb) {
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
            // Only code 1 yields data. Every other code, including 2, goes to onFailure, because
            // this handler has no silent code 2 branch.
            int code = HttpHelper.getInt(j, "code");
            String error = HttpHelper.getString(j, "msg");
            // valid
            switch (code) {
            case 1: {
                // result items
                UserSummary item = new UserSummary();
                // The groups list is created up front, so specs is never null, only empty when
                // specification is missing or empty.
                List<GoodsSpecGroup> groups = new ArrayList<GoodsSpecGroup>();

                // region user item values
                item.createdAt = HttpHelper.getLong(j, "id");
                // Fields are named as the detail screen reads them: title is productName,
                // quantity is storeNum, price is deposit (the spec dialog takes it as the
                // deposit), and originalPrice is price.
                item.title = HttpHelper.getString(j, "productName");
                item.brand = HttpHelper.getString(j, "brand");
                item.origin = HttpHelper.getString(j, "origin");
                item.detail = HttpHelper.getString(j, "describer");
                item.status = HttpHelper.getInt(j, "isSpecification");
                item.quantity = HttpHelper.getLong(j, "storeNum");
                item.refundable = HttpHelper.getInt(j, "isConutermand");
                item.freeShipping = HttpHelper.getInt(j, "isPost");
                item.price = HttpHelper.getDouble(j, "deposit");
                item.originalPrice = HttpHelper.getDouble(j, "price");
                item.taxIncluded = HttpHelper.getInt(j, "freeTax");

                // temp
                String tmp = HttpHelper.getString(j, "collectionState");
                // collectionState must arrive as a decimal integer string, for example "1" becomes
                // 1. Integer.parseInt throws on any other text.
                item.pageSize = Integer.parseInt(tmp);

                // Seller data is stored in unrelated fields: duration is sellerId, code is avater,
                // and url is nick.
                item.duration = HttpHelper.getLong(j, "sellerId");
                item.code = HttpHelper.getString(j, "avater");
                item.url = HttpHelper.getString(j, "nick");
                item.version = HttpHelper.getInt(j, "isSevenDaysWithoutSorrow");
                // endregion
                // region images (item.images)
                item.images = new ArrayList<String>();
                // images is always a new list that keeps image order. It stays empty when images is
                // missing.
                JSONArray img = HttpHelper.getJSONArray(j, "images");

                if (img != null && img.length() > 0) {
                    int count = img.length();
                    for (int i = 0; i < count; i++) {
                        item.images.add(img.getString(i));
                    }
                }
                // endregion
                // region specification (item.specs)
                JSONArray sp = HttpHelper.getJSONArray(j, "specification");
                // loops
                if (sp != null && sp.length() > 0) {
                    int count = sp.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jo = sp.getJSONObject(i);

                        GoodsSpecGroup g = new GoodsSpecGroup();
                        g.id = HttpHelper.getLong(jo, "sort");
                        g.name = HttpHelper.getString(jo, "type");
                        // value
                        JSONArray ja = HttpHelper.getJSONArray(jo, "value");
                        List<GoodsSpecItem> gi = new ArrayList<GoodsSpecItem>();
                        // loops
                        if (ja != null && ja.length() > 0) {
                            int count2 = ja.length();
                            for (int j2 = 0; j2 < count2; j2++) {
                                JSONObject jo2 = ja.getJSONObject(j2);

                                GoodsSpecItem spc = new GoodsSpecItem();
                                // region GoodsSpecItem values
                                spc.position = HttpHelper.getInt(jo2, "id");
                                spc.value = HttpHelper.getString(jo2, "data");
                                // endregion
                                // add
                                gi.add(spc);
                            }
                        }
                        // assign to group
                        // region GoodsSpecGroup group
                        g.specs = gi;
                        // endregion
                        // add
                        groups.add(g);
                    }
                }
                // assign to item
                // region UserSummary.specification
                item.specs = groups;

                Logger.verbose("myTest", "=++===" + item.specs);
                // endregion
                // endregion
                // callback
                callback.onDetailLoaded(code, item);
            }
                break;
            default: {
                // alert error
                callback.onFailure(code, error);
            }
                break;
            }
        } catch (JSONException e) {
            // A malformed body is logged and reaches the caller as onEmpty.
            Logger.verbose("FrashSaleApi", e.toString());
            e.printStackTrace();
            callback.onEmpty();
        } catch (NumberFormatException e) {
            Logger.verbose("FrashSaleApi", e.toString());
            e.printStackTrace();
            callback.onEmpty();
        }
    }

    @Override
    public void onError() {
        // A transport failure reaches the caller as onEmpty.
        callback.onEmpty();
    }
}
