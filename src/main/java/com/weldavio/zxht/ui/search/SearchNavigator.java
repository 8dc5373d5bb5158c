/*
 * Starts the search and scan result screens through intents. Each method targets one generated
 * activity class and, for the scan screens, passes the scanned text as an extra. The ForResult
 * variants start from a Fragment, so the result comes back to that fragment's onActivityResult
 * with the given requestCode.
 */
package com.weldavio.zxht.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class SearchNavigator {
    protected static final String TAG = "AccountLogic";

    static SearchNavigator instance = null;

    /**
     * The instance is created lazily on the first call and reused after that. The class has no
     * state, so every call behaves the same.
     */
    public static SearchNavigator getInstance() {
        if (instance == null) {
            instance = new SearchNavigator();
        }
        return instance;
    }

    public void openSearchResult(Context context){
        Intent intent = new Intent(context, SearchResultNullActivity_.class);
        context.startActivity(intent);
    }

    public void openSearch(Context context){
        Intent intent = new Intent(context, SearchActivity_.class);
        context.startActivity(intent);
    }

    /**
     * This method writes the extra under the literal key search_content, while the other scan
     * methods use an EXTRA_SEARCH_CONTENT constant.
     */
    public void openScanResultNull(Context context,String zXingData){
        Intent intent = new Intent(context, ScanResultNullActivity_.class);
        intent.putExtra("search_content", zXingData);
        context.startActivity(intent);
    }

    public void openScanResultNullForResult(Fragment fragment, int requestCode, String zXingData){
        // fragment.getActivity() supplies the context, so the fragment must be attached when this
        // is called.
        Intent intent=new Intent(fragment.getActivity(),ScanResultNullActivity_.class);
        intent.putExtra(ScanResultBuyerActivity.EXTRA_SEARCH_CONTENT, zXingData);
        fragment.startActivityForResult(intent, requestCode);
    }

    public void openScanResultBuyerForResult(Fragment fragment, int requestCode, String zXingData){
        Intent intent=new Intent(fragment.getActivity(),ScanResultBuyerActivity_.class);
        intent.putExtra(ScanResultBuyerActivity.EXTRA_SEARCH_CONTENT, zXingData);
        fragment.startActivityForResult(intent, requestCode);
    }

    public void openScanResultSellerForResult(Fragment fragment, int requestCode, String zXingData){
        Intent intent=new Intent(fragment.getActivity(),ScanResultSellerActivity_.class);
        intent.putExtra(ScanResultBuyerActivity.EXTRA_SEARCH_CONTENT, zXingData);
        fragment.startActivityForResult(intent, requestCode);
    }

    public void openScanResultBuyer(Context context,String zXingData){
        Intent intent = new Intent(context, ScanResultBuyerActivity_.class);
        intent.putExtra(ScanResultBuyerActivity.EXTRA_SEARCH_CONTENT, zXingData);
        context.startActivity(intent);
    }

    public void openScanResultSeller(Context context,String zXingData){
        Intent intent = new Intent(context, ScanResultSellerActivity_.class);
        // This is the only scan starter that takes the key from ScanResultSellerActivity. The
        // other scan starters use ScanResultBuyerActivity's constant.
        intent.putExtra(ScanResultSellerActivity.EXTRA_SEARCH_CONTENT, zXingData);
        context.startActivity(intent);
    }

}
