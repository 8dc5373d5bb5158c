package com.weldavio.zxht.ui.shopping;

import android.content.Context;

import com.a.a.a.ak;
import com.weldavio.zxht.util.HttpHelper;
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.model.UserSummary;

import java.util.List;

/**
 * Builds request parameters for the flash-sale endpoints and wraps each callback; a single shared
 * instance.
 */
public class FlashSaleApi {

    public static interface ReportCallback {
        void onSubmitted();

        void onFailure(int errorCode, String msg);

        void onServerError(int errorCode, String msg);
    }

    public static interface StoreCallback {

        void onStoreLoaded(int code, GoodsBrief brief);

        void onEmpty();

        void onFailure(int errorCode, String msg);
    }

    public static interface ProductNumCallback {

        void onNumLoaded(int code, long remainingTime);

        void onCancelled();

        void onSoldOut();

        void onFailure(int errorCode, String msg);
    }

    public static interface ProductDetailCallback {
        void onDetailLoaded(int code, UserSummary pi);

        void onEmpty();

        void onFailure(int errorCode, String msg);
    }

    public static interface ProductListCallback {
        void onLoaded(int page, List<UserSummary> products, CacheEntry brand);

        void onEmpty();

        void onFailure(int errorCode, String msg);
    }

    public static interface ActivityListCallback {
        void onAreasLoaded(int code, AppAreasEntity[] areas, List<Activity2> activities);

        void onEmpty();

        void onFailure2(int errorCode, String msg);
    }

    protected static final String TAG = "FrashSaleApi";

    static FlashSaleApi instance = null;

    public static FlashSaleApi getInstance() {
        if (instance == null) {
            instance = new FlashSaleApi();
        }
        return instance;
    }

    public void fetchActivityList(Context context, int page, int pageRows, int state, int areaId,
                                  ActivityListCallback callback, boolean isFromHomeCache) {
        ak params = new ak();
        params.a("page", String.valueOf(page));
        params.a("rows", String.valueOf(pageRows));
        params.a("state", String.valueOf(state));

        // A negative areaId omits the areaId parameter entirely.
        if (areaId >= 0) {
            params.a("areaId", String.valueOf(areaId));
        }

        // The same path is fetched by GET with HomeAreaCallback or by POST with
        // HomeActivityCallback.
        if (isFromHomeCache) {
            HttpHelper.get(context, "/view/directactivity/toindex", params, new HomeAreaCallback(this, callback));
        } else {
            HttpHelper.post(context, "/view/directactivity/toindex", params, new HomeActivityCallback(this, callback));
        }
    }

    /**
     * Results reach the ProductListCallback through SellerProductsCallback.
     */
    public void fetchProducts(Context context, long sellerId, long directActivityId, int page, int pageRows,
                              ProductListCallback callback) {
        ak params = new ak();
        params.a("sellerId", String.valueOf(sellerId));
        params.a("directactivityId", String.valueOf(directActivityId));
        params.a("page", String.valueOf(page));
        params.a("rows", String.valueOf(pageRows));
        HttpHelper.get(context, "/view/directproduct/directproducts", params, new SellerProductsCallback(this, callback));
    }

    public void fetchProductDetail(Context context, long directProductId, ProductDetailCallback callback) {
        ak params = new ak();
        params.a("productId", String.valueOf(directProductId));
        HttpHelper.get(context, "/view/directproduct/getdirectproductdetail", params, new ProductDetailResultCallback(this, callback));
    }

    public void fetchProductNum(Context context, String sku, long directProductId, ProductNumCallback callback) {
        ak params = new ak();
        // String.valueOf turns a null sku into the text "null" rather than omitting it.
        params.a("specification", String.valueOf(sku));
        params.a("directproductId", String.valueOf(directProductId));
        // The product number and store calls use getSecure; the others use plain get.
        HttpHelper.getSecure(context, "/view/directproduct/getdirectproductnum", params, new CountdownCallback(this, callback));
    }

    public void fetchDirectStore(Context context, String sku, long directProductId, StoreCallback callback) {
        ak params = new ak();
        // The same sku value is sent under "sku" here but under "specification" in
        // fetchProductNum.
        params.a("sku", String.valueOf(sku));
        params.a("directproductId", String.valueOf(directProductId));
        HttpHelper.getSecure(context, "/view/directproduct/get-direct-store", params, new SpecificationCallback(this, callback));
    }

    public void reportDirectProduct(Context context, long productId, ReportCallback callback) {
        ak params = new ak();
        // This key is spelled directProductId, unlike directproductId in the two calls above.
        params.a("directProductId", String.valueOf(productId));
        HttpHelper.get(context, "/view/directreport/add-directreport", params, new SimpleResultCallback(this, callback));
    }

}
