/*
 * Keeps one shared set of search results (direct products, products, want-to-buy entries and
 * keywords) plus the last clicked item, so every screen that calls newInstance reads and writes
 * the same lists. The single instance is created lazily under a lock. Each setter copies into the
 * list object the storage already holds instead of replacing it, so a list taken earlier from a
 * getter or a public field keeps seeing later updates.
 */
package com.weldavio.zxht.ui.search;

import android.content.Context;

import com.weldavio.zxht.ui.base.ObservableAdapter;
import com.weldavio.zxht.ui.wantobuy.WanttobuyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据管理类
 */
public class SearchResultStorage extends ObservableAdapter {
    private Context mContext;
    public List<DirectProductInfoEntity> mDirectProductInfos = new ArrayList<DirectProductInfoEntity>(1);
    public List<ProductInfoEntity> mProductInfos = new ArrayList<ProductInfoEntity>(1);
    public List<WanttobuyEntity> mAskToBuyInfos = new ArrayList<WanttobuyEntity>(1);
    private List<SearchEntity> keywordList=new ArrayList<>();

    private static SearchResultStorage mgr;
    private static final Object syncObj = new Object();

    /**
     * The Context is only stored and is not read anywhere in this class.
     */
    private SearchResultStorage(Context context) {
        mContext = context;
    }

    public static SearchResultStorage newInstance(Context context) {
        synchronized (syncObj) {
            // Only the first call creates the instance, so the Context passed to any later call is
            // ignored.
            if (mgr == null)
                mgr = new SearchResultStorage(context);
            return mgr;
        }
    }

    public List<DirectProductInfoEntity> getmDirectProductInfos() {
        // The field starts as a list and no setter nulls it, so the empty fallback is only reached
        // if a caller assigns null to the public field. A fallback list is not stored, so adding
        // to it changes nothing here.
        return mDirectProductInfos == null ? new ArrayList<DirectProductInfoEntity>() : mDirectProductInfos;
    }

    public void setmDirectProductInfos(List<DirectProductInfoEntity> mDirectProductInfos) {
        // A null argument leaves the current contents as they are, while an empty list clears
        // them, for example 5 entries become 0.
        if (mDirectProductInfos != null) {
            this.mDirectProductInfos.clear();
            this.mDirectProductInfos.addAll(mDirectProductInfos);
        }
    }

    public List<ProductInfoEntity> getmProductInfos() {
        return mProductInfos == null ? new ArrayList<ProductInfoEntity>() : mProductInfos;
    }

    public void setmProductInfos(List<ProductInfoEntity> mProductInfos) {
        if (mProductInfos != null) {
            this.mProductInfos.clear();
            this.mProductInfos.addAll(mProductInfos);
        }
    }

    public List<WanttobuyEntity> getmAskToBuyInfos() {
        return mAskToBuyInfos == null ? new ArrayList<WanttobuyEntity>() : mAskToBuyInfos;
    }

    public void setmAskToBuyInfos(List<WanttobuyEntity> mAskToBuyInfos) {
        if (mAskToBuyInfos != null) {
            this.mAskToBuyInfos.clear();
            this.mAskToBuyInfos.addAll(mAskToBuyInfos);
        }
    }

    public List<SearchEntity> getKeywordList() {
        return keywordList==null?new ArrayList<SearchEntity>():keywordList;
    }

    public void setKeywordList(List<SearchEntity> keywordList) {
        if (keywordList!=null){
            this.keywordList.clear();
            this.keywordList.addAll(keywordList);
        }
    }

    /**
     * Empties the four lists in place and keeps the same list objects; the clicked object is not
     * reset here and needs clearClickObj.
     */
    public void clearAll() {
        if (mAskToBuyInfos != null) {
            mAskToBuyInfos.clear();
        }
        if (mProductInfos != null) {
            mProductInfos.clear();
        }
        if (mDirectProductInfos != null) {
            mDirectProductInfos.clear();
        }
        if (keywordList!=null){
            keywordList.clear();
        }
    }

    /**
     * Can hold any type, so the reader must know what was saved before casting. It stays until it
     * is overwritten or clearClickObj is called.
     */
    private Object clickedObj;

    public void saveClickedObj(Object obj) {
        clickedObj = obj;
    }

    public Object getClickedObj() {
        return clickedObj;
    }

    public void clearClickObj() {
        clickedObj = null;
    }
}
