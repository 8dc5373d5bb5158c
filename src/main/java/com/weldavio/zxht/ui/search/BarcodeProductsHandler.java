/*
 * Handles the barcode search reply the same way as the product search. The body goes to
 * SearchApi.parseAllProductsResponse, and a transport error reaches the callback only as onStart.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.http.JsonCallback;

class BarcodeProductsHandler extends JsonCallback {
    final SearchApi searchApi;
    final SearchApi.AllProductsCallback callback;

    BarcodeProductsHandler(final SearchApi searchApi, final SearchApi.AllProductsCallback callback) {
        this.searchApi = searchApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(String content) {
        searchApi.parseAllProductsResponse(callback, content);
    }

    @Override
    public void onError() {
        callback.onStart();
    }
}
