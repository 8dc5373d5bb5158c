/*
 * Passes a successful HTTP body to SearchApi.parseAllProductsResponse for the product search. A
 * transport error reaches the callback only through onStart, its one error signal here.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.http.JsonCallback;

class AllProductsHandler extends JsonCallback {
    final SearchApi searchApi;
    final SearchApi.AllProductsCallback callback;

    AllProductsHandler(final SearchApi searchApi, final SearchApi.AllProductsCallback callback) {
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
