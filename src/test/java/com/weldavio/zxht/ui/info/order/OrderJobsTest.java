/*
 * Walks the order hub and detail screens through everyday jobs: counting each tab's rows and
 * badges, receiving a shipped order with the pay password, and reading its logistics trace.
 * Screens are reached the way a buyer reaches them, through hub() and open() from OrderScreens.
 * Results are read back both from the views and from server.store.
 */
package com.weldavio.zxht.ui.info.order;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.order.list.OrderDetailActivity;
import com.weldavio.zxht.util.Md5Helper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends OrderScreens {

    @Test
    public void theHubListsTheOrdersOfEachTabWithTheirCounts() {
        InfoOrderActivity hub = hub();
        assertEquals(5, rows(list(hub, 0)));
        // Tabs 1 to 4 follow list()'s button order (to pay, to send, received, evaluate) and hold
        // 3, 3, 1 and 4 rows. The all tab shows 5 because it loads five rows per page.
        int[] perTab = { 3, 3, 1, 4 };
        for (int tab = 1; tab <= 4; tab++) {
            assertEquals(perTab[tab - 1], rows(list(hub, tab)));
        }
        // The badges match the to-pay and last tabs' row counts, 3 and 4.
        assertEquals("3", text(hub.tvBadgeWillPay));
        assertEquals("4", text(hub.tvBadgeAfterSale));
        // The received button must select pager page 3, the same index list() uses for that tab.
        click(hub.findViewById(R.id.bc_btn_tab_received));
        assertEquals(3, hub.viewPager.getCurrentItem());
    }

    @Test
    public void aShippedOrderIsReceivedWithThePayPassword() {
        synchronized (server.store) {
            // Stores the lower-cased MD5 of "654321" as the buyer's pay password, so that typing
            // "654321" in the dialog matches it.
            server.store.buyer("13800000000").payPasswordMd5 = Md5Helper.getInstance().md5("654321").toLowerCase();
        }
        // Row 1 of the to-send tab is order 1106, the order whose state is awaited below.
        OrderDetailActivity detail = open(hub(), 2, 1);
        assertEquals(Arrays.asList("查看物流", "确认收货"), actions(detail));
        click(detail.findViewById(R.id.tv_orderBtnRight));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dwp_txt_content)).setText("654321");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_return));
        // Waits for the store to show state 4 before settling, then checks that the screen shows
        // the received state and its new actions.
        waitFor(() -> order(1106).state == 4);
        settle();
        assertEquals("已收货", text(detail.findViewById(R.id.orderState)));
        assertEquals(Arrays.asList("申请退货", "晒单", "评价"), actions(detail));
    }

    @Test
    public void theLogisticsShowTheTraceAndTheTimeSinceShipping() {
        OrderDetailActivity detail = open(hub(), 2, 1);
        click(detail.findViewById(R.id.tv_orderBtnCenter));
        ShowWuLiuHomeActivity logistics = (ShowWuLiuHomeActivity) next(detail);
        settle();
        assertEquals("DD1106", text(logistics.tvDingdanNum));
        assertEquals("GJ20240001", text(logistics.transferNumText));
        assertEquals(4, logistics.wuLiuAdapter.getCount());
        assertEquals("广州天河：派件中", logistics.wuLiuNodes.get(0).place);
        // This text is the time elapsed between the trace times seeded in the store;
        // OrderRulesTest sets those times explicitly to trace the same figure.
        assertEquals("已发送2天22小时", text(logistics.sendInfoText));
    }
}
