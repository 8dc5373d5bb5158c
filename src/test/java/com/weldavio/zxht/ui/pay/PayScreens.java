package com.weldavio.zxht.ui.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.unionpay.uppay.PayActivity;
import com.weldavio.zxht.R;
import com.weldavio.zxht.ServerTest;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.ui.HomeActivity_;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * The pay screens as the app reaches them, against the server stand-in: the cashier from the
 * flash-sale home's first product (摩卡壶, deposit ¥80, spec 3杯 with 5 in stock), and the payment
 * of the rest of buyer 1001's seeded order 1103 (deposit paid, ¥780 left to pay) as the orders
 * screens open it.
 * Buyer 1001 has ¥128.50 and the pay password 654321.
 */
public abstract class PayScreens extends ServerTest {
    static final String PAY_PASSWORD = "654321";

    /** The cashier for count of the home's first product, through product detail and the spec dialog. */
    static CashierDeskActivity cashier(int count) {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        settle();
        ((ListView) home.findViewById(R.id.lvFrashSale)).performItemClick(null, 2, 0);
        Activity list = next(home);
        settle();
        ((ListView) list.findViewById(R.id.lvGoodList)).performItemClick(null, 2, 0);
        Activity detail = next(list);
        settle();
        click(detail.findViewById(R.id.goodsdetail_buy));
        Dialog spec = ShadowDialog.getLatestDialog();
        waitFor(() -> "仅剩5".equals(text(spec.findViewById(R.id.tv_stock))));
        for (int i = 1; i < count; i++) {
            click(spec.findViewById(R.id.newaddinfo_addsl));
        }
        click(spec.findViewById(R.id.bt_quedingbuy));
        CashierDeskActivity cashier = (CashierDeskActivity) next(detail);
        settle();
        return cashier;
    }

    /** The payment of order 1103 for its rest, started as the orders list's "pay the rest" starts it. */
    static ActivityController<PaymentActivity_> payment() {
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "order_to_paymentfinal", true);
        ActivityController<PaymentActivity_> payment = Robolectric.buildActivity(PaymentActivity_.class,
                new Intent().putExtra("orderId", 1103L).putExtra("orderNum", "DD1103")).setup();
        settle();
        return payment;
    }

    /** Picks the buyer's second address (李小华) from the payment screen's address list and comes back. */
    static void pickTheSecondAddress(ActivityController<PaymentActivity_> payment) {
        click(payment.get().editImage);
        ListView addresses = (ListView) next(payment.get()).findViewById(R.id.receiveListView);
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        addresses.performItemClick(null, 1, 0);
        payment.pause().stop().restart().start().resume();
    }

    /** Pays with the balance and UnionPay, the pay password given; the UnionPay stand-in answers unpaid. */
    static void payWithTheBalanceAndUnionPay(PaymentActivity pay) {
        click(pay.balanceCheckBox);
        click(pay.secondOptionCheckBox);
        click(pay.submitButton);
        settle();
        enterPayPassword(PAY_PASSWORD);
        unionPayAnswers(pay);
    }

    /** Types the pay password into the open pay-password dialog and confirms it. */
    public static void enterPayPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dwp_txt_content)).setText(password);
        click(dialog.findViewById(R.id.dwp_btn_return));
        settle();
    }

    /** Opens the UnionPay stand-in's pay screen that the payer started and hands its answer back. */
    static void unionPayAnswers(Activity payer) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(payer).getNextStartedActivityForResult()) != null);
        PayActivity plugin = Robolectric.buildActivity(PayActivity.class, started[0].intent).setup().get();
        shadowOf(payer).receiveResult(started[0].intent, shadowOf(plugin).getResultCode(),
                shadowOf(plugin).getResultIntent());
    }

    /** The buyer's orders. */
    long ordersOf(Store.Buyer b) {
        synchronized (server.store) {
            return server.store.orders.stream().filter(o -> o.buyerId == b.id).count();
        }
    }

    Store.Order lastOrder() {
        synchronized (server.store) {
            return server.store.orders.get(server.store.orders.size() - 1);
        }
    }

    long stockOf3Cups() throws Exception {
        synchronized (server.store) {
            org.json.JSONArray products = server.store.seed.getJSONObject("shopping").getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                if (products.getJSONObject(i).getLong("id") == 407) {
                    return products.getJSONObject(i).getJSONObject("stock").getLong("3杯");
                }
            }
            return -1;
        }
    }
}
