/*
 * Routes the app to search and scan-result screens through one shared instance. Each method builds
 * an explicit Intent to an AndroidAnnotations-generated activity, the class with the trailing
 * underscore. Where text is given, it attaches the searched or scanned text as an extra, then
 * starts the activity. The Context variants just start the screen. The Fragment variants start it
 * for a result, so the opened screen's answer returns to that fragment's onActivityResult with the
 * same requestCode. The class holds no state beyond its own instance.
 */
package com.weldavio.zxht.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 搜索相关逻辑
 */
public class SearchLogic
{
    /**
     * Created lazily by getInstance and kept in this static field. No constructor is declared, so
     * other classes can still call new.
     */
    static SearchLogic mInstance = null;
    protected static final String TAG = "AccountLogic";

    public static SearchLogic getInstance()
    {
        if (null == mInstance)
        {
            mInstance = new SearchLogic();
        }
        return mInstance;
    }

    /**
     * 跳转到搜索无结果页面
     */
    public void toSearchResultNullView(Context aContext)
    {
        // No new-task flag is set, so aContext is expected to be an Activity.
        aContext.startActivity(new Intent(aContext, SearchResultNullActivity_.class));
    }

    /**
     * 跳转到搜索页面
     */
    public void toSearchView(Context aContext)
    {
        aContext.startActivity(new Intent(aContext, SearchActivity_.class));
    }

    public void toScanResullNull(Context aContext, String content)
    {
        Intent intent = new Intent(aContext, ScanResultNullActivity_.class);
        intent.putExtra("search_content", content);
        aContext.startActivity(intent);
    }

    /**
     * 跳转到扫描为0页面
     */
    public void toScanResullNullForResult(Fragment fragment, int requestCode, String content)
    {
        // getActivity() returns null once the fragment is detached, and building the Intent then
        // fails. Call this only while the fragment is attached.
        Intent intent = new Intent(fragment.getActivity(), ScanResultNullActivity_.class);
        intent.putExtra(ScanResultBuyerActivity.SEARCH_CONTENT, content);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到买家扫描页
     * @param fragment
     * @param requestCode
     * @param content
     */
    public void toScanResullBuyerForResult(Fragment fragment, int requestCode, String content)
    {
        Intent intent = new Intent(fragment.getActivity(), ScanResultBuyerActivity_.class);
        intent.putExtra(ScanResultBuyerActivity.SEARCH_CONTENT, content);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到卖家扫描结果页
     * @param fragment
     * @param requestCode
     * @param content
     */
    public void toScanResullSellerForResult(Fragment fragment, int requestCode, String content)
    {
        Intent intent = new Intent(fragment.getActivity(), ScanResultSellerActivity_.class);
        // The extra key comes from ScanResultBuyerActivity, the same key the buyer variant uses.
        intent.putExtra(ScanResultBuyerActivity.SEARCH_CONTENT, content);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到买家扫描结果页
     */
    public void toScanResullBuyer(Context aContext, String content)
    {
        Intent intent = new Intent(aContext, ScanResultBuyerActivity_.class);
        intent.putExtra(ScanResultBuyerActivity.SEARCH_CONTENT, content);
        aContext.startActivity(intent);
    }

    public void toScanResullSeller(Context aContext, String content)
    {
    	Intent intent = new Intent(aContext, ScanResultSellerActivity_.class);
        intent.putExtra(ScanResultSellerActivity.SEARCH_CONTENT, content);
        aContext.startActivity(intent);
    }
}
