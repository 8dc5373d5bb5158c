/*
 * Pins the rules that tie an order's state to the actions its detail screen and its list row
 * offer. It checks that taking an action moves the order in server.store and that the screen then
 * shows the new state. Orders 1101 to 1112 are seeded in distinct states, so each table row names
 * a state by its order id. Actions are clicked in the UI, then the test waits on the store with
 * waitFor and only then calls settle() and reads the views. Paging of the all tab, reloading the
 * hub after a payment, the time-since-shipping text and list row recycling are covered too.
 */
package com.weldavio.zxht.ui.info.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.pay.PayScreens;
import com.weldavio.zxht.ui.pay.PaySucceedActivity;
import com.weldavio.zxht.ui.pay.PaymentActivity;
import com.weldavio.zxht.ui.info.order.list.OrderDetailActivity;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends OrderScreens {

    @Test
    public void eachStateOffersItsActions() {
        // One row per seeded order, giving the texts of the visible left, center and right buttons
        // in that order. An empty list, as for 1111, means every action button is hidden.
        Object[][] offered = {
                { 1101L, Arrays.asList("取消订单", "付定金") },
                { 1102L, Arrays.asList("取消订单", "付款") },
                { 1103L, Arrays.asList("付尾款") },
                { 1104L, Arrays.asList("取消申请退定金") },
                { 1105L, Arrays.asList("提醒发货", "申请退款") },
                { 1106L, Arrays.asList("查看物流", "确认收货") },
                { 1107L, Arrays.asList("延期收货") },
                { 1108L, Arrays.asList("申请退货", "晒单", "评价") },
                { 1109L, Arrays.asList("撤销申请退货") },
                { 1110L, Arrays.asList("晒单", "评价") },
                { 1111L, Collections.emptyList() },
                { 1112L, Arrays.asList("调停", "继续购买") } };
        for (Object[] o : offered) {
            assertEquals("order " + o[0], o[1], actions(detail((Long) o[0])));
        }
    }

    @Test
    public void theListRowsOfferTheRowActions() {
        ListView all = list(hub(), 0);
        // List rows can differ from the detail: the third row (1103) also offers getting the
        // deposit back, while its detail offers only paying the rest.
        List<?>[] offered = { Arrays.asList("取消订单", "付定金"), Arrays.asList("取消订单", "付款"),
                Arrays.asList("退定金", "付尾款"), Arrays.asList("取消申请退定金"), Arrays.asList("提醒发货", "申请退款") };
        for (int row = 0; row < offered.length; row++) {
            // Position row + 1 skips the list's header at position 0, the same offset open()
            // applies to performItemClick.
            assertEquals("row " + row, offered[row], actions(all.getAdapter().getView(row + 1, null, all)));
        }
    }

    @Test
    public void actionsMoveTheOrderAndTheScreenShowsItsNewState() {
        OrderDetailActivity cancelled = detail(1101);
        // The center button of 1101 cancels it. Once the store shows status -1, the screen must
        // show the trade as closed with no actions.
        confirm(cancelled.findViewById(R.id.tv_orderBtnCenter));
        waitFor(() -> order(1101).statusCode == -1);
        settle();
        assertEquals("交易关闭", text(cancelled.findViewById(R.id.orderState)));
        assertEquals(Collections.emptyList(), actions(cancelled));

        OrderDetailActivity extended = detail(1107);
        // Extending receipt on 1107 moves it to status 9, after which its detail offers the same
        // actions as the shipped order 1106.
        confirm(extended.findViewById(R.id.tv_orderBtnRight));
        waitFor(() -> order(1107).statusCode == 9);
        settle();
        assertEquals(Arrays.asList("查看物流", "确认收货"), actions(extended));

        // Withdrawing 1109's return request and the right button of 1112 are only checked in the
        // store, through their new status codes.
        confirm(detail(1109).findViewById(R.id.tv_orderBtnRight));
        waitFor(() -> order(1109).statusCode == 11);
        confirm(detail(1112).findViewById(R.id.tv_orderBtnRight));
        waitFor(() -> order(1112).statusCode == 7);
    }

    @Test
    public void aRowActionMovesItsOrderAndTheListReloads() {
        ListView toPay = list(hub(), 1);
        // Adapter position 2 is the to-pay tab's first row, 1102, and its center button cancels.
        // The row count then drops to 2 without list() being called again, so the tab reloads
        // itself.
        confirm(toPay.getAdapter().getView(2, null, toPay).findViewById(R.id.tv_orderBtnCenter));
        waitFor(() -> order(1102).state == 5);
        waitFor(() -> rows(toPay) == 2);
    }

    @Test
    public void remindingCountsDownAndAWrongPayPasswordReceivesNothing() {
        OrderDetailActivity waiting = detail(1105);
        // The first reminder's toast reports two reminders left.
        click(waiting.findViewById(R.id.tv_orderBtnCenter));
        settle();
        assertEquals("已提醒卖家发货，剩余提醒次数：2", toast());

        synchronized (server.store) {
            server.store.buyer("13800000000").payPasswordMd5 = Md5Helper.getInstance().md5("654321").toLowerCase();
        }
        OrderDetailActivity shipped = detail(1106);
        // A too-short password and a wrong six-digit one get the same toast, and 1106 stays in
        // state 3 after both attempts.
        for (String password : new String[] { "123", "111111" }) {
            click(shipped.findViewById(R.id.tv_orderBtnRight));
            PayScreens.enterPayPassword(password);
            assertEquals("支付密码错误", toast());
        }
        assertEquals(3, order(1106).state);
    }

    @Test
    public void payingADepositStartsTheCashierWithTheOrder() {
        OrderDetailActivity due = detail(1101);
        click(due.findViewById(R.id.tv_orderBtnRight));
        Intent cashier = startedBy(due);
        assertEquals("com.weldavio.zxht.ui.pay.CashierDeskActivity_", cashier.getComponent().getClassName());
        assertEquals("DD1101", cashier.getStringExtra("orderNum"));
        // A delta of 0 makes the comparison of the deposit extra exact.
        assertEquals(500.0, cashier.getDoubleExtra("deposits", 0), 0);
    }

    @Test
    public void theAllTabPagesFiveAtATimeUntilNoneAreLeft() {
        InfoOrderActivity hub = hub();
        ListView all = list(hub, 0);
        // The tab fragment is the list's load-more listener, so calling onLoadMore() directly
        // drives paging the way scrolling to the end would.
        IXListViewListener tab = (IXListViewListener) hub.fragments[0];
        // Starting from 5 rows, the first load gives 10 and the second 12. The third adds nothing,
        // so 12 is the whole list.
        for (int shown : new int[] { 10, 12, 12 }) {
            tab.onLoadMore();
            // Advances the main looper by two seconds, so that work posted with a delay gets to
            // run before settling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
            assertEquals(shown, rows(all));
        }
    }

    @Test
    public void theTimeSinceShippingReadsTheTraceTimesOnTheTwentyFourHourClock() throws Exception {
        // HH reads the hours on the 24-hour clock, so 12:05 parses as just past noon. From 09:05
        // on one day to 12:05 two days later is 2 days and 3 hours, the expected text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        synchronized (server.store) {
            List<Store.TraceStep> trace = order(1106).parcels.get(0).trace;
            // Only the first and last trace steps are set. The elapsed text is taken from the gap
            // between their times.
            trace.get(0).time = format.parse("2026-12-14 09:05").getTime();
            trace.get(trace.size() - 1).time = format.parse("2026-12-16 12:05").getTime();
        }
        OrderDetailActivity detail = detail(1106);
        click(detail.findViewById(R.id.tv_orderBtnCenter));
        ShowWuLiuHomeActivity logistics = (ShowWuLiuHomeActivity) next(detail);
        settle();
        assertEquals("已发送2天3小时", text(logistics.sendInfoText));
    }

    /** Clicks an action that asks first, and confirms. */
    static void confirm(View action) {
        click(action);
        // dwp_btn_queren is the confirm button of the dialog the action opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
    }

    @Test
    public void theToPayTabListsItsOrdersAgainAfterOneIsPaidFromIt() {
        synchronized (server.store) {
            // Gives the buyer a balance of 1000 for the payment option the test ticks.
            me().leftMoney = 1000;
        }
        // The hub is kept as a controller, so the test can pause and resume it the way leaving for
        // payment and coming back does.
        ActivityController<InfoOrderActivity_> hub = Robolectric.buildActivity(InfoOrderActivity_.class).setup();
        settle();
        ListView toPay = list(hub.get(), 1);
        assertEquals(3, rows(toPay));
        // Adapter position 3 is the third to-pay row, 1103, whose right button pays the rest.
        View rest = toPay.getAdapter().getView(3, null, toPay);
        assertEquals("付尾款", text(rest.findViewById(R.id.tv_orderBtnRight)));
        click(rest.findViewById(R.id.tv_orderBtnRight));
        // Pausing before payment and resuming afterwards makes the hub's own resume the only thing
        // that can drop the paid order, taking the rows from 3 to 2.
        hub.pause();
        PaymentActivity pay = (PaymentActivity) next(hub.get());
        settle();
        click(pay.findViewById(R.id.cashierdesk_checkbox1));
        click(pay.findViewById(R.id.cashierdesk_xiadan));
        settle();
        PayScreens.enterPayPassword("654321");
        PaySucceedActivity done = (PaySucceedActivity) next(pay);
        click(done.findViewById(R.id.payfail_back));

        hub.resume();
        settle();
        assertEquals(2, rows(toPay));
    }

    @Test
    public void aCancelledOrdersRowShowsItsAmountWhereTheDepositWas() {
        ListView all = list(hub(), 0);
        // Position 1 is the first row, 1101. Its view is kept so it can be handed back to the
        // adapter for recycling once the order is cancelled.
        View depositRow = all.getAdapter().getView(1, null, all);
        assertEquals("DD1101", text(depositRow.findViewById(R.id.orderNo)));
        confirm(depositRow.findViewById(R.id.tv_orderBtnCenter));
        waitFor(() -> order(1101).statusCode == -1);
        settle();
        // The cancelled order is found by its order number, since its row position is not assumed.
        for (int row = 1; row <= rows(all); row++) {
            View fresh = all.getAdapter().getView(row, null, all);
            if ("DD1101".equals(text(fresh.findViewById(R.id.orderNo)))) {
                // Passing the old deposit row as the view to reuse makes the adapter rebind it.
                // The label must switch to "金额", and the amount must match a freshly built row, so
                // no deposit text survives recycling.
                View recycled = all.getAdapter().getView(row, depositRow, all);
                assertEquals("金额", text(recycled.findViewById(R.id.tvDeposit)));
                assertEquals(text(fresh.findViewById(R.id.deposit)), text(recycled.findViewById(R.id.deposit)));
                return;
            }
        }
        // Reached only if no row shows DD1101 after the cancel.
        throw new AssertionError("the cancelled order is not listed");
    }
}
