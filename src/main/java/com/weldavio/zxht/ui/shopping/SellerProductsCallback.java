/*
 * Parses a seller's shop reply into a CacheEntry describing the seller and a list of UserSummary
 * products, and passes both to FlashSaleApi.ProductListCallback.onLoaded when the code is 1. Code
 * 2 calls nothing, and any other code calls onFailure with msg. Both a JSON error and a transport
 * error call onEmpty. Server fields land in fields with unrelated names on CacheEntry and
 * UserSummary, so code reading these objects must follow the same mapping.
 */
package com.weldavio.zxht.ui.shopping;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.model.UserSummary;

class SellerProductsCallback extends JsonCallback {
    final FlashSaleApi owner;
    final FlashSaleApi.ProductListCallback callback;

    SellerProductsCallback(FlashSaleApi owner, FlashSaleApi.ProductListCallback cb) {
        super();
        this.owner = owner;
        this.callback = cb;
    }

    @Override
    public void onResponse(String json) {
        try {
            Logger.verbose("FrashSaleApi", json);
            // parse json data
            JSONObject o = new JSONObject(json);
            int code = HttpHelper.getInt(o, "code");
            String error = HttpHelper.getString(o, "msg");
            // result items
            List<UserSummary> items = new ArrayList<UserSummary>();
            CacheEntry seller = null;
            // valid
            switch (code) {
            case 1: {
                // ready to parse
                JSONObject jo = HttpHelper.getJSONObject(o, "content");
                // region SellerBean
                JSONObject jo2 = HttpHelper.getJSONObject(jo, "sellerBean");
                // attentionState is read from content, next to sellerBean rather than inside it,
                // and is stored in seller.flags.
                int attention = HttpHelper.getInt(jo, "attentionState");

                // Seller mapping: id to recordId, fanNumber to version, nickName to key,
                // sellerAvatar to value, country to path and level to etag.
                seller = new CacheEntry();
                // region sellerBean detail
                seller.recordId = HttpHelper.getLong(jo2, "id");
                seller.version = HttpHelper.getLong(jo2, "fanNumber");
                seller.key = HttpHelper.getString(jo2, "nickName");
                seller.value = HttpHelper.getString(jo2, "sellerAvatar");
                seller.path = HttpHelper.getString(jo2, "country");
                seller.flags = attention;
                seller.etag = HttpHelper.getString(jo2, "level");
                // endregion
                // endregion
                // region productList
                JSONArray ja = HttpHelper.getJSONArray(jo, "productList");
                // parse
                if (ja != null && ja.length() > 0) {
                    int count = ja.length();

                    // Each productList element wraps the product in directProduct. Product fields
                    // and images come from that inner object, while specification is read from the
                    // outer element.
                    for (int i = 0; i < count; i++) {
                        // current
                        JSONObject j = ja.getJSONObject(i);
                        JSONObject j2 = HttpHelper.getJSONObject(j,
                                "directProduct");
                        UserSummary item = new UserSummary();

                        // region user item values
                        item.createdAt = HttpHelper.getLong(j2, "id");
                        // Product mapping: productName to phone, brand to title, origin to
                        // description, describer to address, storeNum to endTime, isConutermand to
                        // type, isPost to index, deposit to rate, price to amount, freeTax to
                        // gender and collectionState to pageSize.
                        item.phone = HttpHelper.getString(j2, "productName");
                        item.title = HttpHelper.getString(j2, "brand");
                        item.description = HttpHelper.getString(j2, "origin");
                        item.address = HttpHelper.getString(j2, "describer");
                        item.status = HttpHelper.getInt(j2, "isSpecification");
                        item.endTime = HttpHelper.getLong(j2, "storeNum");
                        item.type = HttpHelper.getInt(j2, "isConutermand");
                        item.index = HttpHelper.getInt(j2, "isPost");
                        item.rate = HttpHelper.getDouble(j2, "deposit");
                        item.version = HttpHelper.getInt(j2,
                                "isSevenDaysWithoutSorrow");
                        item.amount = HttpHelper.getDouble(j2, "price");
                        item.gender = HttpHelper.getInt(j2, "freeTax");
                        item.pageSize = HttpHelper.getInt(j2, "collectionState");
                        // endregion
                        // region images (item.tags)
                        item.tags = new ArrayList<String>();
                        JSONArray img = HttpHelper.getJSONArray(j2, "images");

                        if (img != null && img.length() > 0) {
                            int count2 = img.length();
                            for (int j3 = 0; j3 < count2; j3++) {
                                item.tags.add(img.getString(j3));
                            }
                        }
                        // endregion
                        // region specification (item.shoppingItems)
                        JSONArray sp = HttpHelper.getJSONArray(j,
                                "specification");
                        // groups is never null, so a product without specification gets an empty
                        // list in shoppingItems.
                        List<GoodsSpecGroup> groups = new ArrayList<GoodsSpecGroup>();
                        // loops
                        if (sp != null && sp.length() > 0) {
                            int count2 = sp.length();
                            for (int j3 = 0; j3 < count2; j3++) {
                                JSONObject spv = sp.getJSONObject(j3);

                                GoodsSpecGroup g = new GoodsSpecGroup();
                                // A group takes its id from sort and its name from type. For
                                // example, {sort 2, type "color", value [{id 5, data "red"}]}
                                // gives id 2, name color and one item with position 5 and value
                                // red.
                                g.id = HttpHelper.getLong(spv, "sort");
                                g.name = HttpHelper.getString(spv, "type");
                                // value
                                JSONArray spv2 = HttpHelper.getJSONArray(spv,
                                        "value");
                                // Options keep server order, and a group whose value is missing or
                                // empty keeps an empty specs list.
                                List<GoodsSpecItem> gi = new ArrayList<GoodsSpecItem>();
                                // loops
                                if (spv2 != null && spv2.length() > 0) {
                                    int count3 = spv2.length();
                                    for (int j4 = 0; j4 < count3; j4++) {
                                        JSONObject spv3 = spv2.getJSONObject(j4);

                                        GoodsSpecItem h = new GoodsSpecItem();
                                        // region GoodsSpecItem values
                                        h.position = HttpHelper.getInt(spv3,
                                                "id");
                                        h.value = HttpHelper
                                                .getString(spv3, "data");
                                        // endregion
                                        // add
                                        gi.add(h);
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
                        item.shoppingItems = groups;
                        // endregion
                        // endregion
                        // add to list
                        items.add(item);
                    }
                }
                // endregion
                // callback
                callback.onLoaded(code, items, seller);
            }
                break;
            // Code 2 returns without any callback, and seller is still null here.
            case 2: {
                // no callback
            }
                break;
            // Other codes deliver only the code and msg, and items stays empty.
            default: {
                // alert error
                callback.onFailure(code, error);
            }
                break;
            }
        } catch (JSONException e) {
            // A parse failure is logged and reported as onEmpty, and products parsed so far are
            // dropped.
            Logger.verbose("FrashSaleApi", e.toString());
            e.printStackTrace();
            callback.onEmpty();
        }
    }

    @Override
    public void onError() {
        // A transport error is reported as onEmpty, the same as a parse failure, so the caller
        // cannot tell the two apart.
        callback.onEmpty();
    }
}
