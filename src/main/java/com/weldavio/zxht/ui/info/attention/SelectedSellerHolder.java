/*
 * Holds one selected seller entry for the whole process. The single instance is created on the
 * first getInstance call, and callers set, read and clear the entry.
 */
package com.weldavio.zxht.ui.info.attention;

import com.weldavio.zxht.model.CacheEntry;

public class SelectedSellerHolder {
    static SelectedSellerHolder instance = null;

    private CacheEntry seller = null;

    public static SelectedSellerHolder getInstance() {
        if (instance == null) {
            instance = new SelectedSellerHolder();
        }

        return instance;
    }

    public CacheEntry getSeller() {
        return seller;
    }

    public void setSeller(CacheEntry seller) {
        this.seller = seller;
    }

    /**
     * After clear, getSeller returns null until setSeller is called again.
     */
    public void clear() {
        seller = null;
    }
}
