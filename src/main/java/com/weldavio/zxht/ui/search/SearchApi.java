/*
 * Builds form requests for keyword search, product search by name or barcode, repeat purchase
 * requests and stock lookups, and sends them through HttpHelper. Each request is paired with a
 * handler class that parses the JSON reply and calls the matching callback interface declared
 * here. Each reply is read as an object with code, msg and content, where code 1 means success.
 * The name and barcode searches share one parser, parseAllProductsResponse, which maps three
 * server arrays onto UserSummary and WanttobuyInfo by reusing their generic fields. Request
 * methods return nothing, so results arrive only through the callback.
 */
package com.weldavio.zxht.ui.search;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.shopping.GoodsSpecGroup;
import com.weldavio.zxht.ui.shopping.GoodsSpecItem;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchApi {
    /**
     * The handler classes in this package read this as SearchApi.TAG for their log lines.
     */
    protected static final String TAG = "SearchApi";

    static SearchApi instance = null;
    /**
     * The instance is created on the first call and the same object is returned on every later
     * call.
     */
    public static SearchApi getInstance() {
        if (instance == null) {
            instance = new SearchApi();
        }
        return instance;
    }

    /**
     * SearchKeywordHandler calls onStart for transport and parse errors, not when a request
     * begins.
     */
    public static interface SearchKeywordCallback {
        public void onStart();
        public void onSuccess(int code, List<SearchKeyword> keywords);
        public void onFailure(int code, String errorString);
    }

    /**
     * Sends content as the single query parameter by GET, and SearchKeywordHandler parses the
     * reply.
     */
    public void getSearchResult(Context context, String content, final SearchKeywordCallback callback) {
        RequestParams params = new RequestParams();
        // String.valueOf turns a null content into the literal text "null", so the request is
        // still sent.
        params.put("content", String.valueOf(content));

        HttpHelper.get(context, "/view/search/result", params, new SearchKeywordHandler(this, callback));
    }

    /**
     * Shared by the name and barcode searches. onSuccess receives direct products, mall products
     * and ask-to-buy entries in that order, and each list is non-null.
     */
    public static interface AllProductsCallback {
        public void onStart();
        public void onSuccess(int code, List<UserSummary> userSummaries, List<UserSummary> mallUserSummaries, List<WanttobuyInfo> buyerInfos);
        public void onFailure(int code, String errorString);
    }

    /**
     * page and rows are sent as decimal strings, so page 2 and rows 20 become "2" and "20".
     * Nothing is range-checked here.
     */
    public void getAllProducts(Context context, String productName, long page, long rows, final AllProductsCallback callback) {
        RequestParams params = new RequestParams();
        params.put("productName", String.valueOf(productName));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));

        // Sent by POST, and AllProductsHandler passes the reply body to parseAllProductsResponse.
        HttpHelper.post(context, "/view/buyersearch/allproducts", params, new AllProductsHandler(this, callback));
    }

    /**
     * onSuccess carries the server msg in its second argument despite the errorString name,
     * followed by sameCount from content.
     */
    public static interface AskToBuyAgainCallback {
        public void onStart();
        public void onSuccess(int code, String errorString, long sameCount);
        public void onFailure(int code, String errorString);
    }

    /**
     * The server's parameter names differ from these: num is sent as count, appPrice as
     * mindPerPrice and remark as describer.
     */
    public void askToBuyAgain(Context context, long askToBuyId, long num, double appPrice, String remark, final AskToBuyAgainCallback callback) {
        RequestParams params = new RequestParams();
        params.put("askToBuyId", String.valueOf(askToBuyId));
        params.put("count", String.valueOf(num));
        // The double is formatted by String.valueOf, so 10 becomes "10.0" and 12.5 becomes "12.5".
        params.put("mindPerPrice", String.valueOf(appPrice));
        params.put("describer", String.valueOf(remark));

        HttpHelper.post(context, "/after/asktobuy/asktobuyagain", params, new AskToBuyAgainHandler(this, callback));
    }

    /**
     * Same reply format and parser as getAllProducts, so the callback gets the same three lists.
     * Only the endpoint and the barcode parameter differ.
     */
    public void getBarcodeProducts(Context context, String barcode, long page, long rows, final AllProductsCallback callback) {
        RequestParams params = new RequestParams();
        params.put("barcode", String.valueOf(barcode));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));

        HttpHelper.post(context, "/view/buyersearch/barproducts", params, new BarcodeProductsHandler(this, callback));
    }

    /**
     * StoreNumHandler calls onSuccess, onFailure and onStart, but never onFinish.
     */
    public static interface StoreNumCallback {
        public void onStart();
        public void onSuccess(int code, SearchRecord searchRecord);
        public void onFailure(int code, String object);
        public void onFinish();
    }

    /**
     * Looks up stock for one product and specification string by GET. StoreNumHandler returns the
     * count in SearchRecord.updatedAt and the price in score.
     */
    public void getProductStoreNum(Context context, String specification, long productId, final StoreNumCallback callback) {
        RequestParams params = new RequestParams();
        params.put("specification", String.valueOf(specification));
        params.put("productId", String.valueOf(productId));

        HttpHelper.get(context, "/view/productstorenum/getproductstorenum", params, new StoreNumHandler(this, callback));
    }

    /**
     * Converts a specification array into groups, each holding its items. A null or empty array
     * gives an empty list, never null, so callers can iterate without checks.
     */
    private List<GoodsSpecGroup> parseSpecifications(JSONArray specificationtmpArray) throws JSONException {

        List<GoodsSpecGroup> specs = new ArrayList<GoodsSpecGroup>();
        if (specificationtmpArray != null && specificationtmpArray.length() > 0) {
            int specificationSize = specificationtmpArray.length();
            for (int i = 0; i < specificationSize; i++) {
                final JSONObject specificationDic = specificationtmpArray.getJSONObject(i);
                final GoodsSpecGroup group = new GoodsSpecGroup();
                // The group id comes from the sort key and the name from type. For example,
                // {"sort":1,"type":"Color","value":[{"id":3,"data":"Red"}]} gives group id 1, name
                // Color, and one item at position 3 with value Red.
                group.id  = HttpHelper.getLong(specificationDic, "sort");
                group.name = HttpHelper.getString(specificationDic, "type");

                final JSONArray valuetmpArray = HttpHelper.getJSONArray(specificationDic, "value");
                final List<GoodsSpecItem> items = new ArrayList<GoodsSpecItem>();
                // A group whose value array is null or empty still gets an empty items list rather
                // than null.
                if (valuetmpArray != null && valuetmpArray.length() > 0) {
                    final int valueSize = valuetmpArray.length();
                    for (int j = 0; j < valueSize; j++) {
                        final JSONObject valueDic = valuetmpArray.getJSONObject(j);
                        final GoodsSpecItem item = new GoodsSpecItem();
                        item.position = HttpHelper.getInt(valueDic, "id");
                        item.value = HttpHelper.getString(valueDic, "data");
                        items.add(item);
                    }

                }
                group.specs = items;

                specs.add(group);
            }
        }
        return specs;
    }

    /**
     * Shared parser for product searches. Code 1 delivers three lists, any of which may be empty;
     * code 2 calls neither callback; any other code goes to onFailure with the server message. A
     * JSONException is logged and reported to onFailure with code -1.
     */
    final void parseAllProductsResponse(final AllProductsCallback callback, String content) {

        // The whole body is logged verbosely before it is parsed.
        try {
            Logger.verbose(TAG, content);
            JSONObject response = new JSONObject(content);

            final int code = HttpHelper.getInt(response, "code");
            final String msg = HttpHelper.getString(response, "msg");

            if (code == 1) {
                final JSONObject data = HttpHelper.getJSONObject(response, "content");

                // Each of the three arrays is checked for null and emptiness before use, so a
                // missing array just leaves its list empty.
                final JSONArray directProducts = HttpHelper.getJSONArray(data, "directProductInfos");
                final JSONArray mallProducts = HttpHelper.getJSONArray(data, "productInfos");
                final JSONArray askToBuyProducts = HttpHelper.getJSONArray(data, "askToBuyApplyInfos");

                final List<UserSummary> userSummaries = new ArrayList<UserSummary>();
                final List<UserSummary> mallUserSummaries = new ArrayList<UserSummary>();
                final List<WanttobuyInfo> askToBuys = new ArrayList<WanttobuyInfo>();

                if (directProducts != null && directProducts.length() != 0) {
                    int size = directProducts.length();
                    for (int i = 0; i < size; i++) {
                        // Each entry pairs a directProduct object with the specification array,
                        // image array, timeOut value and isFavorite flag stored beside it.
                        final JSONObject dataDirectProduct = directProducts.getJSONObject(i);
                        final JSONObject directProduct = HttpHelper.getJSONObject(dataDirectProduct, "directProduct");
                        final JSONArray specifications = HttpHelper.getJSONArray(dataDirectProduct, "specification");
                        final JSONArray productImages = HttpHelper.getJSONArray(dataDirectProduct, "productImage");
                        final long currentTime = HttpHelper.getLong(dataDirectProduct, "timeOut");
                        final int isFavorite = HttpHelper.getInt(dataDirectProduct, "isFavorite");

                        final UserSummary summary = new UserSummary();
                        // age tags the origin: 1 for direct products here, and 2 for mall products
                        // below.
                        summary.age = 1;
                        // createdAt holds the product id, which the share listener later sends
                        // back as the product to report.
                        summary.createdAt = HttpHelper.getLong(directProduct, "id");
                        // phone, title and description carry productName, brand and origin.
                        // version carries isSevenDaysWithoutSorrow and status carries
                        // isSpecification.
                        summary.phone = HttpHelper.getString(directProduct, "productName");
                        summary.title = HttpHelper.getString(directProduct, "brand");
                        summary.description = HttpHelper.getString(directProduct, "origin");
                        summary.version = HttpHelper.getInt(directProduct, "isSevenDaysWithoutSorrow");
                        summary.address = HttpHelper.getString(directProduct, "describer");
                        summary.status = HttpHelper.getInt(directProduct, "isSpecification");

                        // endTime holds the stock count, type holds isConutermand, index holds
                        // isPost and gender holds freeTax.
                        summary.endTime = HttpHelper.getLong(directProduct, "storeNum");
                        summary.type = HttpHelper.getInt(directProduct, "isConutermand");
                        summary.index = HttpHelper.getInt(directProduct, "isPost");
                        // Unlike the HttpHelper reads, JSONObject.getDouble throws when deposit or
                        // price is missing or not numeric. That aborts the whole parse and reaches
                        // onFailure with code -1, so no partial lists are delivered.
                        summary.rate = directProduct.getDouble("deposit");
                        summary.amount = directProduct.getDouble("price");
                        summary.gender = HttpHelper.getInt(directProduct, "freeTax");

                        // timestamp takes the entry's timeOut value, and pageSize takes its
                        // isFavorite flag, which the favorite callbacks later overwrite with 1 or
                        // 0.
                        summary.timestamp = currentTime;
                        summary.pageSize = isFavorite;

                        //specification
                        summary.shoppingItems = parseSpecifications(specifications);

                        // tags collects the image URLs in server order and is always a new list,
                        // empty when productImage is missing or empty.
                        summary.tags = new ArrayList<String>();
                        if (productImages != null && productImages.length() > 0) {
                            final int imageSize = productImages.length();
                            for (int j = 0; j < imageSize; j++) {
                                String imageUrl = productImages.getString(j);
                                summary.tags.add(imageUrl);
                            }
                        }

                        userSummaries.add(summary);
                    }
                }

                if (mallProducts != null && mallProducts.length() != 0) {
                    final int size = mallProducts.length();
                    for (int i = 0; i < size; i++) {
                        // Mall entries use the product, productSpecification and imgs keys
                        // instead, and carry no timeOut value.
                        final JSONObject dataProduct = mallProducts.getJSONObject(i);
                        final JSONObject product = HttpHelper.getJSONObject(dataProduct, "product");
                        final JSONArray specifications = HttpHelper.getJSONArray(dataProduct, "productSpecification");
                        final JSONArray productImages = HttpHelper.getJSONArray(dataProduct, "imgs");
                        final int isFavorite = HttpHelper.getInt(dataProduct, "isFavorite");

                        final UserSummary summary = new UserSummary();
                        // Mall products are tagged 2, and startTime carries productTypeId, which
                        // the direct loop does not set.
                        summary.age = 2;
                        summary.createdAt = HttpHelper.getLong(product, "id");
                        summary.phone = HttpHelper.getString(product, "name");
                        summary.startTime = HttpHelper.getLong(product, "productTypeId");
                        summary.title = HttpHelper.getString(product, "brandName");
                        summary.description = HttpHelper.getString(product, "originPlace");
                        summary.address = HttpHelper.getString(product, "describer");
                        summary.status = HttpHelper.getInt(product, "isSpecification");
                        summary.endTime = HttpHelper.getLong(product, "storeNum");
                        // Only price is read with the throwing getDouble here. rate, type, index
                        // and gender are not set for mall products.
                        summary.amount = product.getDouble("price");

                        summary.pageSize = isFavorite;
                        summary.version = HttpHelper.getInt(product, "isSevenDaysWithoutSorrow");

                        summary.shoppingItems = parseSpecifications(specifications);

                        summary.tags =  new ArrayList<String>();
                        if (productImages != null && productImages.length() > 0) {
                            final int imageSize = productImages.length();
                            for (int j = 0; j < imageSize; j++) {
                                String imageUrl = productImages.getString(j);
                                summary.tags.add(imageUrl);
                            }
                        }

                        mallUserSummaries.add(summary);
                    }
                }

                if (askToBuyProducts != null && askToBuyProducts.length() != 0) {
                    final int size = askToBuyProducts.length();
                    for (int i = 0; i < size; i++) {
                        // Each ask-to-buy row maps onto WanttobuyInfo's fields: applyId takes id,
                        // and goodsName, quantity and brand take name, count and brandName.
                        final JSONObject dataAskToBuy = askToBuyProducts.getJSONObject(i);

                    final WanttobuyInfo askToBuy = new WanttobuyInfo();
                    askToBuy.applyId = HttpHelper.getLong(dataAskToBuy, "id");
                    // endTime carries buyerId and startTime carries the samecount value, so these
                    // fields do not hold times for these entries.
                    askToBuy.endTime = HttpHelper.getLong(dataAskToBuy, "buyerId");
                    askToBuy.goodsName = HttpHelper.getString(dataAskToBuy, "name");
                    askToBuy.quantity = HttpHelper.getLong(dataAskToBuy, "count");
                    askToBuy.brand = HttpHelper.getString(dataAskToBuy, "brandName");

                    askToBuy.goodsDetail = HttpHelper.getString(dataAskToBuy, "describer");
                    askToBuy.state = HttpHelper.getInt(dataAskToBuy, "state");
                    // A missing or non-numeric mindPerPrice throws and sends the whole reply to
                    // onFailure(-1, ...).
                    askToBuy.price = dataAskToBuy.getDouble("mindPerPrice");
                    askToBuy.startTime = HttpHelper.getLong(dataAskToBuy, "samecount");

                        // imageUrls is always a fresh list, filled from productImage in order and
                        // left empty when that array is missing.
                        askToBuy.imageUrls = new ArrayList<>();
                        final JSONArray productImages = HttpHelper.getJSONArray(dataAskToBuy, "productImage");
                        if(productImages != null && productImages.length() > 0){
                        final int imageSize = productImages.length();
                        for (int j = 0; j < imageSize; j++) {
                            String imageUrl = productImages.getString(j);
                            askToBuy.imageUrls.add(imageUrl);
                        }
                    }
                        askToBuys.add(askToBuy);
                }
                }
                // Logs the number of parsed ask-to-buy entries under a separate tag, for example
                // "3=====" for three entries.
                Logger.verbose("myTest",askToBuys.size()+"=====");
                // All three lists are delivered together, even when every one is empty.
                callback.onSuccess(code, userSummaries, mallUserSummaries, askToBuys);
            } else if (code != 2) {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose(TAG, e.toString());
            e.printStackTrace();
            // e.toString() becomes the errorString, so the callback sees the exception text rather
            // than a server msg.
            callback.onFailure(-1, e.toString());
        }
    }
}
