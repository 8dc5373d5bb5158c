/*
 * Singleton client for the flash-sale endpoints. Each fetch method packs its arguments into string
 * request parameters and makes one HTTP call through HttpHelper. It passes the caller's callback
 * to a response-handler object, which reports through the matching nested interface. The methods
 * return at once and results arrive only through those callbacks. No state is kept between calls
 * apart from the shared instance.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.model.UserSummary;

import java.util.List;

public class FlashSaleApi {

    /**
     * Result of reportDirectProduct; network errors have their own method, separate from failures
     * that carry an error code and message.
     */
    public static interface ReportCallback {
        void onReportNetworkError();

        void onFailure(int errorCode, String msg);

        void onReportSucceeded(int errorCode, String msg);
    }

    /**
     * Delivers the store lookup made by fetchDirectStore, with a GoodsBrief on success.
     */
    public static interface StoreCallback {

        void onStoreLoaded(int code, GoodsBrief brief);

        void onEmpty();

        void onFailure(int errorCode, String msg);
    }

    /**
     * Delivers the stock count from fetchProductNum as a long, along with cancel and network-error
     * cases.
     */
    public static interface ProductNumCallback {

        void onNumLoaded(int code, long productNum);

        void onCancelled();

        void onProductNumNetworkError();

        void onFailure(int errorCode, String msg);
    }

    public static interface ProductDetailCallback {
        void onDetailLoaded(int code, UserSummary pi);

        void onEmpty();

        void onFailure(int errorCode, String msg);
    }

    /**
     * Receives one page of products plus a CacheEntry that GoodsListActivityCallback uses as the
     * seller header.
     */
    public static interface ProductListCallback {
        void onLoaded(int page, List<UserSummary> products, CacheEntry brand);

        void onEmpty();

        void onFailure(int errorCode, String msg);
    }

    /**
     * The failure method here is named onFailure2, unlike the onFailure of the other interfaces.
     */
    public static interface ActivityListCallback {
        void onAreasLoaded(int code, AppAreasEntity[] areas, List<Activity2> activities);

        void onEmpty();

        void onFailure2(int errorCode, String msg);
    }

    protected static final String TAG = "FrashSaleApi";

    static FlashSaleApi instance = null;

    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public static FlashSaleApi getInstance() {
        if (instance == null) {
            instance = new FlashSaleApi();
        }
        return instance;
    }

    public void fetchActivityList(Context context, int page, int pageRows, int state, int areaId,
                                  ActivityListCallback callback, boolean isFromHomeCache) {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(pageRows));
        params.put("state", String.valueOf(state));

        // A negative areaId leaves the parameter out. For example, -1 sends only page, rows and
        // state.
        if (areaId >= 0) {
            params.put("areaId", String.valueOf(areaId));
        }

        // Both branches use the same path. The home-cache case sends a GET handled by
        // HomeAreaCallback, the other a POST handled by HomeActivityCallback, so the two responses
        // are parsed by different handlers.
        if (isFromHomeCache) {
            HttpHelper.get(context, "/view/directactivity/toindex", params, new HomeAreaCallback(this, callback));
        } else {
            HttpHelper.post(context, "/view/directactivity/toindex", params, new HomeActivityCallback(this, callback));
        }
    }

    /**
     * Loads one page of one seller's products within one direct activity; SellerProductsCallback
     * parses the result.
     */
    public void fetchProducts(Context context, long sellerId, long directActivityId, int page, int pageRows,
                              ProductListCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sellerId", String.valueOf(sellerId));
        params.put("directactivityId", String.valueOf(directActivityId));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(pageRows));
        HttpHelper.get(context, "/view/directproduct/directproducts", params, new SellerProductsCallback(this, callback));
    }

    public void fetchProductDetail(Context context, long directProductId, ProductDetailCallback callback) {
        RequestParams params = new RequestParams();
        params.put("productId", String.valueOf(directProductId));
        HttpHelper.get(context, "/view/directproduct/getdirectproductdetail", params, new ProductDetailHandler(this, callback));
    }

    /**
     * The stock-count and store lookups go through HttpHelper.getSecure rather than get.
     */
    public void fetchProductNum(Context context, String sku, long directProductId, ProductNumCallback callback) {
        RequestParams params = new RequestParams();
        // String.valueOf on a null String returns the text "null", so a null sku is still sent as
        // a parameter.
        params.put("specification", String.valueOf(sku));
        params.put("directproductId", String.valueOf(directProductId));
        HttpHelper.getSecure(context, "/view/directproduct/getdirectproductnum", params, new FetchProductNumCallback(this, callback));
    }

    public void fetchDirectStore(Context context, String sku, long directProductId, StoreCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sku", String.valueOf(sku));
        params.put("directproductId", String.valueOf(directProductId));
        // Sends the same two values as fetchProductNum, but under the key sku instead of
        // specification.
        HttpHelper.getSecure(context, "/view/directproduct/get-direct-store", params, new SpecificationCallback(this, callback));
    }

    /**
     * Sends the id under directProductId; SimpleResultCallback reports the outcome through
     * ReportCallback.
     */
    public void reportDirectProduct(Context context, long productId, ReportCallback callback) {
        RequestParams params = new RequestParams();
        params.put("directProductId", String.valueOf(productId));
        HttpHelper.get(context, "/view/directreport/add-directreport", params, new SimpleResultCallback(this, callback));
    }

}
