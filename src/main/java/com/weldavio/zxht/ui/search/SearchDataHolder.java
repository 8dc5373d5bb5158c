/*
 * Holds search data in one shared instance: seller goods, buyer goods, want-to-buy entries,
 * keyword extras and the item last chosen in a result list. The item click handlers store their
 * row through setSelectedItem before opening a detail screen. The setters copy into the existing
 * lists instead of replacing them, so any list reference handed out earlier sees the new contents.
 */
package com.weldavio.zxht.ui.search;

import android.content.Context;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.base.ObservableAdapter;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchDataHolder extends ObservableAdapter {

    /**
     * The instance is created on first use under lock and is never reset.
     */
    private static SearchDataHolder instance = null;
    private static final Object lock = new Object();
    private Context context;
    private Object selectedItem;

    public List<UserSummary> sellerGoods = new ArrayList<UserSummary>(1);
    public List<UserSummary> buyerGoods = new ArrayList<UserSummary>(1);
    public List<WanttobuyInfo> wantToBuyList = new ArrayList<WanttobuyInfo>(1);
    private List<SearchKeyword>extraList=new ArrayList<>();
    private SearchDataHolder(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is stored. Contexts passed on later calls are ignored.
     */
    public static SearchDataHolder getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SearchDataHolder(context);
            }
            return instance;
        }
    }

    /**
     * The lists are public and can be set to null from outside. When that happens, the getter
     * returns a new empty list, which is not stored, so writes to it are lost.
     */
    public List<UserSummary> getSellerGoods() {
        return sellerGoods == null ? new ArrayList<UserSummary>() : sellerGoods;
    }

    /**
     * A null argument leaves the current contents untouched. Otherwise the old rows are cleared
     * and the given rows are copied in order.
     */
    public void setSellerGoods(List<UserSummary> sellerGoods) {
        if (sellerGoods != null) {
            this.sellerGoods.clear();
            this.sellerGoods.addAll(sellerGoods);
        }
    }

    public List<UserSummary> getBuyerGoods() {
        return buyerGoods == null ? new ArrayList<UserSummary>() : buyerGoods;
    }

    public void setBuyerGoods(List<UserSummary> buyerGoods) {
        if (buyerGoods != null) {
            this.buyerGoods.clear();
            this.buyerGoods.addAll(buyerGoods);
        }
    }

    public List<WanttobuyInfo> getWantToBuyList() {
        return wantToBuyList == null ? new ArrayList<WanttobuyInfo>() : wantToBuyList;
    }

    public void setWantToBuyList(List<WanttobuyInfo> wantToBuyList) {
        if (wantToBuyList != null) {
            this.wantToBuyList.clear();
            this.wantToBuyList.addAll(wantToBuyList);
        }
    }

    public List<SearchKeyword> getExtraList() {
        return extraList == null ? new ArrayList<SearchKeyword>() : extraList;
    }

    public void setExtraList(List<SearchKeyword> extraList) {
        if (extraList != null) {
            this.extraList.clear();
            this.extraList.addAll(extraList);
        }
    }

    /**
     * Each list is emptied in place, and the null checks guard against public reassignment.
     * selectedItem is kept; clearSelectedItem resets it.
     */
    public void clearAll() {
        if (wantToBuyList != null) {
            wantToBuyList.clear();
        }
        if (buyerGoods != null) {
            buyerGoods.clear();
        }
        if (sellerGoods != null) {
            sellerGoods.clear();
        }
        if(extraList!=null){
            extraList.clear();
        }
    }

    /**
     * Accepts any row type, such as UserSummary from the seller lists. Callers must cast
     * getSelectedItem back to the type they stored.
     */
    public void setSelectedItem(Object item) {
        this.selectedItem = item;
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public void clearSelectedItem() {
        selectedItem = null;
    }
}
