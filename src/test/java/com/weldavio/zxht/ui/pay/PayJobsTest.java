/*
 * Runs the pay flows end to end against the stub server, reaching them the way PayScreens does. A
 * flash-sale deposit is paid from the balance with the pay password and then followed to the order
 * hub. An order's rest is paid with balance plus UnionPay to a newly picked address; the unpaid
 * answer leaves the order due and the balance untouched. The failure page's three buttons are each
 * checked on a fresh page built from one intent.
 */
package com.weldavio.zxht.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.ChangeListenerHolder;
import com.weldavio.zxht.ui.info.order.InfoOrderActivity_;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** The three pay jobs: the cashier of a flash-sale product, the payment of an order, the result pages. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends PayScreens {

    @Test
    public void aFlashSaleProductIsPaidInFullFromTheBalance() throws Exception {
        Store.Buyer me = loginSeeded();
        CashierDeskActivity cashier = cashier(1);
        // One unit's deposit is ¥80.00, and the hint carries the seeded ¥128.50 balance.
        assertEquals("¥80.00", text(cashier.totalText));
        assertEquals("¥128.50", text(cashier.hintText));
        assertEquals("13800000000", text(cashier.phoneEdit));
        // Fires one clock tick by hand so the countdown text gets filled in.
        TimerListnerImpl.getInstance().onClockNotice();
        waitFor(() -> text(cashier.countdownTimer).startsWith("剩余支付时间："));

        // Ticks the balance deduction; submitting then opens the pay-password dialog.
        click(cashier.findViewById(R.id.cashierdesk_deduct));
        click(cashier.submitButton);
        settle();
        enterPayPassword(PAY_PASSWORD);
        PaySucceedActivity done = (PaySucceedActivity) next(cashier);
        // ¥128.50 − ¥80.00 leaves ¥48.50, and the 3杯 stock drops from 5 to 4.
        assertEquals(48.5, me.leftMoney, 0.001);
        assertEquals(4, stockOf3Cups());

        click(done.detailButton);
        Activity hub = org.robolectric.Robolectric.buildActivity(InfoOrderActivity_.class, startedBy(done)).setup().get();
        settle();
        ListView all = hub.findViewById(R.id.lvOrder);
        // The row at position 1 of the all-orders list must be the order just made.
        View first = all.getAdapter().getView(1, null, all);
        assertEquals(lastOrder().orderNum, text(first.findViewById(R.id.orderNo)));
        assertEquals("摩卡壶", text(first.findViewById(R.id.goodsName)));
        assertEquals("待付尾款", text(first.findViewById(R.id.orderState))); // its deposit paid
    }

    @Test
    public void anOrdersRestIsPaidWithTheBalanceAndUnionPayToAPickedAddress() {
        Store.Buyer me = loginSeeded();
        ActivityController<PaymentActivity_> controller = payment();
        PaymentActivity pay = controller.get();
        assertEquals("¥780.00", text(pay.totalPriceText));
        assertEquals("¥128.50", text(pay.balanceText));
        assertEquals("王小明\t\t13800000000", text(pay.receiveNameText));

        // The picked address replaces the default in the shown name and phone.
        pickTheSecondAddress(controller);
        assertEquals("李小华\t\t13900000002", text(pay.receiveNameText));

        // UnionPay answers unpaid, so the failure page follows: the order keeps the new receiver
        // but stays in state 1, and the balance is still ¥128.50.
        payWithTheBalanceAndUnionPay(pay);
        assertTrue(next(pay) instanceof PayFailActivity);
        synchronized (server.store) {
            Store.Order order = server.store.orders.stream().filter(o -> o.id == 1103).findFirst().get();
            assertEquals("李小华", order.receiveName);
            assertEquals(1, order.state); // its rest still due
        }
        assertEquals(128.5, me.leftMoney, 0.001);
    }

    @Test
    public void anUnpaidAlipayPaymentsPageLeadsBackHomeOrToTheOrders() {
        loginSeeded();
        CashierDeskActivity cashier = cashier(1);
        click(cashier.submitButton);
        settle();
        android.content.Intent failed = startedBy(cashier);
        assertEquals(PayFailActivity_.class.getName(), failed.getComponent().getClassName());

        // Each button finishes or leaves its page, so every case builds a fresh page from the same
        // failure intent.
        PayFailActivity retry = org.robolectric.Robolectric.buildActivity(PayFailActivity_.class, failed).setup().get();
        assertEquals(View.VISIBLE, retry.retryButton.getVisibility());
        assertEquals(View.GONE, retry.returnButton.getVisibility());
        click(retry.retryButton);
        assertTrue(retry.isFinishing());

        PayFailActivity orders = org.robolectric.Robolectric.buildActivity(PayFailActivity_.class, failed).setup().get();
        click(orders.cancelButton);
        assertEquals(com.weldavio.zxht.ui.info.order.InfoOrderActivity_.class.getName(),
                startedBy(orders).getComponent().getClassName());

        List<Integer> tabs = new ArrayList<>();
        // Records each tab index the page asks the home to switch to.
        ChangeListenerHolder.getInstance().setListener(tabs::add);
        PayFailActivity home = org.robolectric.Robolectric.buildActivity(PayFailActivity_.class, failed).setup().get();
        click(home.findViewById(R.id.change_view_dispatch));
        // The home button must ask for tab 0 exactly once and finish the page.
        assertEquals(List.of(0), tabs);
        assertTrue(home.isFinishing());
    }
}
