/*
 * Parses the collection response into two lists of UserSummary and hands both to the listener in
 * one onSuccess call. One list comes from content.directColleactionList and the other from
 * content.productCollectionList. Each list is parsed in its own guarded block, with a guarded step
 * for each entry, so a bad entry drops only itself and a failure around one array leaves the other
 * list untouched. Unlike the other callbacks here, every code other than 1, including 2, goes to
 * onFailure with the message. A transport failure reaches the listener as onUnauthorized.
 */
package com.weldavio.zxht.ui.info.collect;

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

class CollectionProductsCallback extends JsonCallback {

    /**
     * Holds each entry of the first list while it is built, and the second list uses a local
     * instead. After the loop this field still refers to the last entry built.
     */
    private UserSummary product;
    final CollectApi api;
    final CollectApi.CollectionListListener listener;

    CollectionProductsCallback(CollectApi api, CollectApi.CollectionListListener listener) {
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
            // saleActivitys gets the directColleactionList entries and saleProducts the
            // productCollectionList entries. Both start empty, so onSuccess receives empty lists,
            // not null, when the arrays are missing.
            List<UserSummary> saleActivitys = new ArrayList();
            List<UserSummary> saleProducts = new ArrayList();
            if (code == 1) {
                // content is used only inside the two guarded blocks below, so any exception from
                // reading it there leaves that list empty instead of stopping the response.
                JSONObject content = HttpHelper.getJSONObject(json, "content");

                try {
                    JSONArray directColleactionList = HttpHelper.getJSONArray(content, "directColleactionList");
                    if (directColleactionList != null && directColleactionList.length() > 0) {
                        int length = directColleactionList.length();
                        for (int i = 0; i < length; i++) {
                            // An exception anywhere in this entry, including its images or
                            // specification, skips the add below, so the entry is dropped and the
                            // loop moves on to the next index.
                            try {
                                JSONObject jsonObject = directColleactionList.getJSONObject(i);
                                if (jsonObject != null) {

                                    product = new UserSummary();
                                    // The UserSummary field names do not describe what they hold
                                    // here; for example createdAt gets the id, phone the product
                                    // name and title the brand. Follow the JSON key on each line.
                                    product.createdAt = HttpHelper.getLong(jsonObject, "id");
                                    product.phone = HttpHelper.getString(jsonObject, "productName");
                                    product.title = HttpHelper.getString(jsonObject, "brand");
                                    product.description = HttpHelper.getString(jsonObject, "origin");
                                    product.address = HttpHelper.getString(jsonObject, "describer");
                                    product.status = HttpHelper.getInt(jsonObject, "isSpecification");
                                    product.endTime = HttpHelper.getLong(jsonObject, "storeNum");
                                    product.lastLoginTime = HttpHelper.getLong(jsonObject, "time");
                                    product.lastSyncTime = HttpHelper.getLong(jsonObject, "startTime");
                                    product.type = HttpHelper.getInt(jsonObject, "isConutermand");
                                    product.index = HttpHelper.getInt(jsonObject, "isPost");
                                    product.rate = HttpHelper.getDouble(jsonObject, "deposit");
                                    product.amount = HttpHelper.getDouble(jsonObject, "price");
                                    product.gender = HttpHelper.getInt(jsonObject, "freeTax");
                                    // collectionState fills pageSize in both lists; the seller
                                    // detail callback fills the same field from isFav.
                                    product.pageSize = HttpHelper.getInt(jsonObject, "collectionState");
                                    product.score = HttpHelper.getInt(jsonObject, "state");
                                    product.version = HttpHelper.getInt(jsonObject, "isSevenDaysWithoutSorrow");

                                    // tags (the images) is always a non-null list here. It is empty when the
                                    // array is missing or empty.
                                    product.tags = new ArrayList<>();
                                    JSONArray images = HttpHelper.getJSONArray(jsonObject, "images");
                                    if (images != null && images.length() > 0) {
                                        int imagesLength = images.length();
                                        for (int i2 = 0; i2 < imagesLength; i2++) {
                                            // Images are added in array order, so tags keeps the
                                            // order of the response.
                                            product.tags.add(images.getString(i2));
                                        }
                                    }
                                    JSONArray specification = HttpHelper.getJSONArray(jsonObject, "specification");
                                    // shoppingItems is assigned only when the array is present. A
                                    // present but empty array gives an empty list.
                                    if (specification != null) {
                                        List<GoodsSpecGroup> specificationGroups = new ArrayList();
                                        if (specification != null && specification.length() > 0) {
                                            int len3 = specification.length();
                                            for (int i1 = 0; i1 < len3; i1++) {

                                                // A spec entry such as
                                                // {"sort":1,"type":"Color","value":[{"id":3,"data":"Red"}]}
                                                // gives a group with id 1 and name Color, holding
                                                // one item with position 3 and value Red.
                                                JSONObject specJson = specification.getJSONObject(i1);
                                                GoodsSpecGroup specGroup = new GoodsSpecGroup();
                                                specGroup.id = HttpHelper.getLong(specJson, "sort");
                                                specGroup.name = HttpHelper.getString(specJson, "type");

                                                JSONArray value = HttpHelper.getJSONArray(specJson, "value");
                                                // A missing or empty value array still gives the
                                                // group an empty specs list, not null.
                                                List<GoodsSpecItem> specItems = new ArrayList();
                                                if (value != null && value.length() > 0) {
                                                    int valueLength = value.length();
                                                    for (int i2 = 0; i2 < valueLength; i2++) {

                                                        JSONObject valueJson = value.getJSONObject(i2);
                                                        GoodsSpecItem specItem = new GoodsSpecItem();
                                                        specItem.position = HttpHelper.getInt(valueJson, "id");
                                                        specItem.value = HttpHelper.getString(valueJson, "data");

                                                        specItems.add(specItem);
                                                    }
                                                }
                                                specGroup.specs = specItems;
                                                specificationGroups.add(specGroup);
                                            }
                                        }
                                        product.shoppingItems = specificationGroups;
                                    }
                                }
                                // Reached only when every read in the entry has finished without
                                // throwing.
                                saleActivitys.add(product);
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Runs whether or not the first block failed, so the two lists are filled
                // independently.
                try {
                    JSONArray productCollectionList = HttpHelper.getJSONArray(content, "productCollectionList");
                    if (productCollectionList != null && productCollectionList.length() > 0) {
                        int length2 = productCollectionList.length();
                        for (int i = 0; i < length2; i++) {
                            try {
                                JSONObject jsonObject = productCollectionList.getJSONObject(i);
                                if (jsonObject != null) {
                                    // These entries fill a partly different set of fields from the
                                    // first list. level comes from isPutAway, title and
                                    // description come from other keys, and lastLoginTime,
                                    // lastSyncTime, score and version are not read.
                                    UserSummary product2 = new UserSummary();
                                    product2.createdAt = HttpHelper.getLong(jsonObject, "id");
                                    product2.phone = HttpHelper.getString(jsonObject, "name");
                                    product2.title = HttpHelper.getString(jsonObject, "brandName");
                                    product2.level = HttpHelper.getInt(jsonObject, "isPutAway");
                                    product2.description = HttpHelper.getString(jsonObject, "originPlace");
                                    product2.address = HttpHelper.getString(jsonObject, "describer");
                                    product2.status = HttpHelper.getInt(jsonObject, "isSpecification");
                                    product2.endTime = HttpHelper.getLong(jsonObject, "storeNum");
                                    product2.type = HttpHelper.getInt(jsonObject, "isConutermand");
                                    product2.index = HttpHelper.getInt(jsonObject, "isPost");
                                    product2.rate = HttpHelper.getDouble(jsonObject, "deposit");
                                    product2.amount = HttpHelper.getDouble(jsonObject, "price");
                                    product2.gender = HttpHelper.getInt(jsonObject, "freeTax");
                                    product2.pageSize = HttpHelper.getInt(jsonObject, "collectionState");
                                    product2.tags = new ArrayList();
                                    // The images come from the key "iamges" as it stands, not from
                                    // "images" as in the first list. An entry without that key
                                    // gets an empty tags list.
                                    JSONArray images2 = HttpHelper.getJSONArray(jsonObject, "iamges");
                                    if (images2 != null && images2.length() > 0) {
                                        int imagesLen2 = images2.length();
                                        for (int i3 = 0; i3 < imagesLen2; i3++) {
                                            product2.tags.add(images2.getString(i3));
                                        }
                                    }
                                    JSONArray specification2 = HttpHelper.getJSONArray(jsonObject, "specification");
                                    // Here shoppingItems is always assigned, as an empty list
                                    // when the array is missing or empty.
                                    List<GoodsSpecGroup> specificationGroups2 = new ArrayList();
                                    if (specification2 != null && specification2.length() > 0) {
                                        int len2 = specification2.length();
                                        for (int i4 = 0; i4 < len2; i4++) {

                                            // Spec groups are parsed the same way as in the first
                                            // list: id from sort, name from type, and items with
                                            // position from id and value from data.
                                            JSONObject specJson = specification2.getJSONObject(i4);
                                            GoodsSpecGroup specGroup = new GoodsSpecGroup();

                                            specGroup.id = HttpHelper.getLong(specJson, "sort");
                                            specGroup.name = HttpHelper.getString(specJson, "type");
                                            JSONArray value = HttpHelper.getJSONArray(specJson, "value");
                                            List<GoodsSpecItem> specItems = new ArrayList();
                                            if (value != null && value.length() > 0) {
                                                int valueLength = value.length();
                                                for (int ii = 0; ii < valueLength; ii++) {

                                                    JSONObject valueJson = value.getJSONObject(ii);
                                                    GoodsSpecItem specItem = new GoodsSpecItem();
                                                    specItem.position = HttpHelper.getInt(valueJson, "id");
                                                    specItem.value = HttpHelper.getString(valueJson, "data");
                                                    specItems.add(specItem);
                                                }
                                            }
                                            specGroup.specs = specItems;
                                            specificationGroups2.add(specGroup);
                                        }
                                    }
                                    product2.shoppingItems = specificationGroups2;
                                    // The add is the last step of the entry, so a throw anywhere
                                    // before it leaves the entry out of saleProducts.
                                    saleProducts.add(product2);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                }


                // Called even when both lists are empty or when one block failed part way through.
                listener.onSuccess(code, saleActivitys, saleProducts);

            } else {
                // Code 2 also lands here, unlike in the attention list and seller detail
                // callbacks.
                listener.onFailure(code, msg);
            }

        } catch (JSONException e) {
            // Only a JSONException is caught here, for example from result text that is not a JSON
            // object. It is logged and no listener method is called.
            Logger.verbose("InfoCollectApi", e.toString());
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure() {
        // The listener sees a transport failure as onUnauthorized.
        listener.onUnauthorized();
    }

}
