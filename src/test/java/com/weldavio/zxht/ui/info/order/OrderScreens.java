package com.weldavio.zxht.ui.info.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;
import com.weldavio.zxht.ui.info.order.list.OrderDetailActivity;
import com.weldavio.zxht.ui.info.order.list.OrderDetailActivity_;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The order screens as the "me" tab's orders row reaches them, against the server stand-in. */
abstract class OrderScreens extends InfoScreens {
    private Store.Buyer me;

    /** The seeded buyer, logged in once a test. */
    Store.Buyer me() {
        if (me == null) {
            me = loginSeeded();
        }
        return me;
    }

    /** The seeded buyer's order hub, its tabs' first pages loaded. */
    InfoOrderActivity hub() {
        me();
        InfoOrderActivity hub = (InfoOrderActivity) openRow(R.id.info_layout_wallet);
        settle();
        return hub;
    }

    /** The list of the hub's tab (0 all ... 4 after-sale), shown and loaded. */
    static ListView list(InfoOrderActivity hub, int tab) {
        int[] buttons = { R.id.bc_btn_tab_all, R.id.bc_btn_tab_will_pay, R.id.bc_btn_tab_will_send,
                R.id.bc_btn_tab_received, R.id.bc_btn_tab_evaluate };
        click(hub.findViewById(buttons[tab]));
        settle();
        return (ListView) hub.fragments[tab].getView().findViewById(R.id.lvOrder);
    }

    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The detail of the tab's row (0 the first), its order loaded. */
    static OrderDetailActivity open(InfoOrderActivity hub, int tab, int row) {
        ListView list = list(hub, tab);
        list.performItemClick(null, row + 1, 0);
        OrderDetailActivity detail = (OrderDetailActivity) next(hub);
        settle();
        return detail;
    }

    /** The detail of the seeded buyer's order, started as a row starts it, its order loaded. */
    OrderDetailActivity detail(long orderId) {
        me();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity_.class).putExtra("orderId", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity_.class, intent).setup().get();
        settle();
        return detail;
    }

    /** The texts of the action buttons a screen or row shows, left to right. */
    static List<String> actions(View root) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[] { R.id.tv_orderBtnLeft, R.id.tv_orderBtnCenter, R.id.tv_orderBtnRight }) {
            View button = root.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(text(button));
            }
        }
        return shown;
    }

    static List<String> actions(Activity screen) {
        return actions(screen.getWindow().getDecorView());
    }

    Store.Order order(long id) {
        synchronized (server.store) {
            return server.store.orders.stream().filter(o -> o.id == id).findFirst().get();
        }
    }
}
