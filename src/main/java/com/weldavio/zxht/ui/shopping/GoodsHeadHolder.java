/*
 * Lazily created, process-wide holder for a single Activity2 that GoodsListActivity.onDataEvent
 * reads. After clear, getGoods returns null until setGoods stores a new value.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.model.Activity2;

/*
 *单例持有，用于存储进入商品列表时的限时秒杀信息
 */
public class GoodsHeadHolder {

    private static GoodsHeadHolder instance = null;

    /** 限时秒杀信息 */
    Activity2 goods = null;

    public static GoodsHeadHolder getInstance() {
        if (instance == null) {
            instance = new GoodsHeadHolder();
        }
        return instance;
    }

    public Activity2 getGoods() {
        return goods;
    }

    public void setGoods(Activity2 g) {
        goods = g;
    }

    public void clear() {
        goods = null;
    }
}
