/*
 * Turns the seller detail response into three parts and passes them to the listener in one
 * onSuccess call: a CacheEntry for the seller, an optional ongoing Activity2 with its products,
 * and an optional list of ended activities. The seller object comes from the root key sellerInfo,
 * and goningActivity and endedActivitys are also read from the root, not from inside sellerInfo.
 * Code 2 calls no listener method, and any other code besides 1 calls onFailure. Unlike the other
 * callbacks here, a JSONException during parsing also ends in onFailure, which the listener sees
 * as onUnauthorized.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.ui.shopping.GoodsSpecGroup;
import com.weldavio.zxht.ui.shopping.GoodsSpecItem;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SellerInfoCallback extends JsonCallback {

    final CollectApi api;
    final CollectApi.SellerDetailListener listener;
    /**
     * Both start as null and are set only when their part of the response is present and
     * non-empty, so the listener gets null for a missing part. Because they are fields, a value
     * set by one response stays for a later response on the same instance that lacks that part.
     */
    private Activity2 goingActivity = null;
    private List<Activity2> endedActivities = null;

    SellerInfoCallback(CollectApi api, CollectApi.SellerDetailListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(String result) {

        try {
            Logger.verbose("InfoCollectApi", result);
            JSONObject json = new JSONObject(result);

            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");

            if (code == 1) {
                JSONObject content = HttpHelper.getJSONObject(json, "sellerInfo");

                // The CacheEntry field names do not describe the seller data they receive; for
                // example fanCount goes into version and nick into key. The JSON key on each line
                // tells what the field holds.
                CacheEntry sellerInfo = new CacheEntry();
                sellerInfo.recordId = HttpHelper.getLong(content, "id");
                sellerInfo.version = HttpHelper.getLong(content, "fanCount");
                sellerInfo.key = HttpHelper.getString(content, "nick");
                sellerInfo.value = HttpHelper.getString(content, "headPortrait");
                sellerInfo.path = HttpHelper.getString(content, "country");
                sellerInfo.etag = HttpHelper.getString(content, "level");
                sellerInfo.mimeType = HttpHelper.getString(content, "sellerType");

                // The two counts go into fetchedAt and lastAccess, and latestActivityTime is kept
                // as a string in encoding.
                sellerInfo.fetchedAt = HttpHelper.getLong(content, "directActivityCount");
                sellerInfo.lastAccess = HttpHelper.getLong(content, "directProductCount");
                sellerInfo.latestActivityType = HttpHelper.getString(content, "latestActivityType");
                sellerInfo.encoding = HttpHelper.getString(content, "latestActivityTime");
                sellerInfo.status = HttpHelper.getInt(content, "isAttention");

                JSONObject goningActivityJson = HttpHelper.getJSONObject(json, "goningActivity");
                // An empty goningActivity object counts as absent, so goingActivity stays null
                // instead of becoming an activity with default values.
                if (goningActivityJson != null && goningActivityJson.length() > 0) {
                    goingActivity = new Activity2();
                    goingActivity.id = HttpHelper.getLong(goningActivityJson, "id");
                    goingActivity.theme = HttpHelper.getString(goningActivityJson, "theme");
                    goingActivity.address = HttpHelper.getString(goningActivityJson, "activityAddress");
                    goingActivity.brand = HttpHelper.getString(goningActivityJson, "brand");
                    goingActivity.description = HttpHelper.getString(goningActivityJson, "describer");
                    goingActivity.startTime = HttpHelper.getLong(goningActivityJson, "startTime");
                    goingActivity.endTime = HttpHelper.getLong(goningActivityJson, "endTime");
                    goingActivity.sellerId = HttpHelper.getLong(goningActivityJson, "sellerId");
                    goingActivity.state = HttpHelper.getInt(goningActivityJson, "state");
                    goingActivity.grsAddress = HttpHelper.getString(goningActivityJson, "grsAddress");
                    JSONArray products = HttpHelper.getJSONArray(goningActivityJson, "products");
                    // The goods list is created before the products check, so an ongoing activity
                    // always has a non-null list, which is empty when products is missing or
                    // empty.
                    goingActivity.goodsList = new ArrayList();
                    if (products != null && products.length() > 0) {
                        int len = products.length();

                        // None of the loops in this method has its own guard. One bad product,
                        // spec entry or ended activity aborts the whole response with a failure
                        // call.
                        for (int i = 0; i < len; i++) {
                            JSONObject json1 = products.getJSONObject(i);
                            UserSummary product = new UserSummary();
                            product.createdAt = HttpHelper.getLong(json1, "id");
                            product.phone = HttpHelper.getString(json1, "productName");
                            product.title = HttpHelper.getString(json1, "brand");
                            product.description = HttpHelper.getString(json1, "origin");

                            // isSpecification fills status, the same field the collection lists
                            // use for it.
                            product.status = HttpHelper.getInt(json1, "isSpecification");
                            product.endTime = HttpHelper.getLong(json1, "storeNum");
                            product.amount = HttpHelper.getDouble(json1, "price");
                            product.rate = HttpHelper.getDouble(json1, "deposit");
                            product.address = HttpHelper.getString(json1, "describer");
                            product.score = HttpHelper.getInt(json1, "state");
                            // timeOut fills lastLoginTime, which the direct collection list fills
                            // from time.
                            product.lastLoginTime = HttpHelper.getLong(json1, "timeOut");
                            // picInfos is kept as one raw string in avatarUrl and is not split
                            // into a list here.
                            product.avatarUrl = HttpHelper.getString(json1, "picInfos");
                            // The favourite flag is read from "isFav" here, but it fills the same
                            // pageSize field that the collection lists fill.
                            product.pageSize = HttpHelper.getInt(json1, "isFav");

                            product.gender = HttpHelper.getInt(json1, "freeTax");
                            product.type = HttpHelper.getInt(json1, "isConutermand");
                            product.index = HttpHelper.getInt(json1, "isPost");

                            product.specDatas = HttpHelper.getString(json1, "specDatas");

                            // specDatas holds the specification groups as a JSON array string
                            if (product.specDatas != null) {
                                // Invalid JSON inside this string throws a JSONException, which
                                // ends the whole response with a failure call.
                                JSONArray specDatas = new JSONArray(product.specDatas);
                                // A specDatas string holding
                                // [{"type":"Size","value":[{"id":2,"data":"L"}]}] gives one group
                                // named Size whose specs hold one item with position 2 and value
                                // L.
                                if (specDatas != null && specDatas.length() > 0) {
                                    int len2 = specDatas.length();
                                    // shoppingItems stays unset for products with no spec groups,
                                    // and specs stays unset for groups with no values. Group sort
                                    // is not read here.
                                    product.shoppingItems = new ArrayList();
                                    for (int ii = 0; ii < len2; ii++) {

                                        JSONObject json2 = specDatas.getJSONObject(ii);
                                        GoodsSpecGroup group = new GoodsSpecGroup();
                                        group.name = HttpHelper.getString(json2, "type");
                                        JSONArray value = HttpHelper.getJSONArray(json2, "value");
                                        if (value != null && value.length() > 0) {
                                            int len3 = value.length();
                                            group.specs = new ArrayList();
                                            for (int i4 = 0; i4 < len3; i4++) {

                                                JSONObject json4 = value.getJSONObject(i4);
                                                GoodsSpecItem item = new GoodsSpecItem();
                                                item.position = HttpHelper.getInt(json4, "id");
                                                item.value = HttpHelper.getString(json4, "data");
                                                group.specs.add(item);
                                            }
                                        }
                                        product.shoppingItems.add(group);
                                    }
                                }
                            }

                            goingActivity.goodsList.add(product);
                        }
                    }
                }

                // Ended activities carry the same activity fields as the ongoing one, but no
                // products.
                JSONArray endedActivitysJson = HttpHelper.getJSONArray(json, "endedActivitys");
                if (endedActivitysJson != null && endedActivitysJson.length() > 0) {
                    // Created only when the array has entries, so the listener gets null, not an
                    // empty list, when there are no ended activities.
                    endedActivities = new ArrayList<>();
                    for (int i = 0; i < endedActivitysJson.length(); i++) {
                        JSONObject json2 = endedActivitysJson.getJSONObject(i);
                        Activity2 endedActivity = new Activity2();
                        endedActivity.id = HttpHelper.getLong(json2, "id");
                        endedActivity.theme = HttpHelper.getString(json2, "theme");
                        endedActivity.address = HttpHelper.getString(json2, "activityAddress");
                        endedActivity.brand = HttpHelper.getString(json2, "brand");
                        endedActivity.description = HttpHelper.getString(json2, "describer");
                        endedActivity.startTime = HttpHelper.getLong(json2, "startTime");
                        endedActivity.endTime = HttpHelper.getLong(json2, "endTime");
                        endedActivity.sellerId = HttpHelper.getLong(json2, "sellerId");
                        endedActivity.state = HttpHelper.getInt(json2, "state");
                        endedActivity.grsAddress = HttpHelper.getString(json2, "grsAddress");
                        endedActivities.add(endedActivity);
                    }
                }

                // sellerInfo is always a new object here, while goingActivity and endedActivities
                // may each be null.
                listener.onSuccess(code, sellerInfo, goingActivity, endedActivities);

            } else if (code != 2) {
                listener.onFailure(code, msg);
            }

        } catch (JSONException e) {
            Logger.verbose("InfoCollectApi", e.toString());
            e.printStackTrace();
            // Sends a parse failure to the same listener call as a transport failure, so the
            // listener cannot tell the two apart, and onSuccess is not called.
            onFailure();

        }
    }

    @Override
    public void onFailure() {
        // The listener sees a transport failure as onUnauthorized.
        listener.onUnauthorized();
    }
}
