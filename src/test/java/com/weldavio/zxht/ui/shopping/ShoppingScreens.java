package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ServerTest;
import com.weldavio.zxht.ui.HomeActivity_;

import org.robolectric.Robolectric;

/**
 * Drives the flash-sale screens as the home opens them, against the server stand-in and its
 * seeded catalogue (stubs/server/seed.json, "shopping").
 */
abstract class ShoppingScreens extends ServerTest {

    void login() {
        login(server);
    }

    /** The flash-sale tab of the launcher's home, once its first page has arrived. */
    static FrashSaleFragment home() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        FrashSaleFragment tab = (FrashSaleFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.home_content);
        waitFor(() -> tab.items != null && tab.items.get(0).id > 0);
        return tab;
    }

    /** Opens row position (from 0) of the home's activity list and returns the goods list it starts. */
    static GoodsListActivity goodsList(FrashSaleFragment tab, int position) {
        tab.listView.performItemClick(null, position + 2, 0);
        GoodsListActivity list = (GoodsListActivity) next(tab.getActivity());
        waitFor(() -> list.goodsList != null);
        return list;
    }

    /** Opens row position of the goods list and returns the product detail it starts, once loaded. */
    static GoodsDetailActivity detail(GoodsListActivity list, int position) {
        list.listView.performItemClick(null, position + 2, 0);
        GoodsDetailActivity detail = (GoodsDetailActivity) next(list);
        waitFor(() -> detail.goods != null);
        return detail;
    }
}
