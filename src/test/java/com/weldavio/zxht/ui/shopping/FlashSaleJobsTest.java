/*
 * Walks the flash-sale jobs from the home's first tab using the ShoppingScreens helpers. The tab
 * is checked for its area tabs, head, rows and countdown. The goods list is followed, collected
 * and shared. The product detail is collected, shared, chatted from and bought. Logged out, each
 * guarded action must lead to the login screen. Checks read screen fields and started intents.
 * Shares are read from UMSocialService.shares and also from server.store under its lock. Tests
 * call login() only where the action needs a buyer.
 */
package com.weldavio.zxht.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.umeng.socialize.controller.UMSocialService;
import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.attention.InfoSellerActivity_;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;
import com.weldavio.zxht.ui.qrcodes.CaptureActivity;
import com.weldavio.zxht.ui.search.SearchActivity_;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The four flash-sale jobs, each from the home's first tab. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleJobsTest extends ShoppingScreens {

    @Test
    public void homeTabShowsAreasAndActivitiesWithCountdownsAndOpensSearchAndScanner() {
        FrashSaleFragment tab = home();
        View page = tab.getView();
        // The tab strip holds four area tabs, with "欧洲" first.
        assertEquals(4, tab.tabLayout.getChildCount());
        assertEquals("欧洲", text(tab.tabLayout.getChildAt(0)));
        assertEquals("正在抢购：Borsa", text(page.findViewById(R.id.tvLiveText)));
        // the head shows the first activity, the rows the other four of the page
        ListAdapter rows = ((HeaderViewListAdapter) tab.listView.getAdapter()).getWrappedAdapter();
        assertEquals(4, rows.getCount());
        // a recycled row takes the id of the activity it now shows
        assertEquals(tab.items.get(2).id, rows.getView(1, rows.getView(0, null, tab.listView), tab.listView).getId());

        String before = text(page.findViewById(R.id.tvTime));
        // Firing the timer's clock tick by hand moves the countdown on without waiting in real
        // time; the test then waits for the text to change.
        TimerListnerImpl.getInstance().onClockNotice();
        waitFor(() -> !before.equals(text(page.findViewById(R.id.tvTime))));
        assertTrue(text(page.findViewById(R.id.tvTime)).startsWith("剩余:"));

        // startedBy is read right after each click, so each checked intent is the one that click
        // started.
        click(page.findViewById(R.id.btnSearch));
        assertEquals(SearchActivity_.class.getName(), startedBy(tab.getActivity()).getComponent().getClassName());
        click(page.findViewById(R.id.saoma));
        assertEquals(CaptureActivity.class.getName(), startedBy(tab.getActivity()).getComponent().getClassName());
    }

    @Test
    public void goodsListShowsTheSellerFollowsCollectsSharesAndOpensAProduct() {
        login();
        GoodsListActivity list = goodsList(home(), 0);
        assertEquals("米兰小铺", text(list.titleView));
        assertEquals("地址：意大利", text(list.descView));
        assertEquals("摩卡壶", list.goodsList.get(0).phone);

        // Follow toggles, and the button text changes only after the server answers each click, so
        // each state is waited for.
        click(list.followButton);
        waitFor(() -> "已关注".equals(text(list.followButton)));
        click(list.followButton);
        waitFor(() -> "关注".equals(text(list.followButton)));

        View row = list.adapter.getView(0, null, list.listView);
        click(row.findViewById(R.id.gooditem_shouchang));
        waitFor(() -> list.goodsList.get(0).pageSize == 1);
        click(row.findViewById(R.id.gooditem_shouchang));
        waitFor(() -> list.goodsList.get(0).pageSize == 0);

        // The share dialog's share_xinlangwb entry must record exactly one share in
        // UMSocialService.shares.
        click(row.findViewById(R.id.gooditem_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_xinlangwb));
        waitFor(() -> UMSocialService.shares.size() == 1);

        // The first list row's phone field and the opened product's title carry the same text,
        // which shows the detail opened the tapped row.
        assertEquals("摩卡壶", detail(list, 0).goods.title);

        click(list.findViewById(R.id.salerinfo));
        Intent seller = startedBy(list);
        assertEquals(InfoSellerActivity_.class.getName(), seller.getComponent().getClassName());
        // The goods list passes the seller as a long "sellerId" extra, while the detail's chat
        // passes "key_seller_id" as the string "501".
        assertEquals(501L, seller.getLongExtra("sellerId", 0));
    }

    @Test
    public void productDetailCollectsSharesChatsAndBuysAChosenSpecification() {
        login();
        GoodsDetailActivity detail = detail(goodsList(home(), 0), 0);
        assertEquals("摩卡壶", text(detail.tvTitle));
        // The price is shown with two decimals after "¥".
        assertEquals("¥80.00", text(detail.tvPrice));
        assertEquals("10", text(detail.tvQuantity));

        click(detail.findViewById(R.id.goodsdetail_shoucang));
        waitFor(() -> detail.goods.pageSize == 1);
        click(detail.findViewById(R.id.goodsdetail_shoucang));
        waitFor(() -> detail.goods.pageSize == 0);

        click(detail.findViewById(R.id.goodsdetail_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_tengxunwb));
        waitFor(() -> UMSocialService.shares.size() == 1);
        // The share is checked on two sides: the social service's list and the server's store, the
        // latter read under its lock.
        waitFor(() -> { synchronized (server.store) { return server.store.shares.size() == 1; } });

        click(detail.findViewById(R.id.goodsdetail_zixun));
        Intent chat = startedBy(detail);
        assertEquals(MsgContactActivity_.class.getName(), chat.getComponent().getClassName());
        assertEquals("501", chat.getStringExtra("key_seller_id"));

        click(detail.findViewById(R.id.goodsdetail_buy));
        Dialog spec = ShadowDialog.getLatestDialog();
        // The stock shows after the dialog opens. One click on add makes the count extra "2", and
        // the chosen specification comes through as "3杯," with its trailing comma.
        waitFor(() -> "仅剩5".equals(text(spec.findViewById(R.id.tv_stock))));
        click(spec.findViewById(R.id.newaddinfo_addsl));
        click(spec.findViewById(R.id.bt_quedingbuy));
        Intent checkout = startedBy(detail);
        assertEquals("com.weldavio.zxht.ui.pay.CashierDeskActivity_", checkout.getComponent().getClassName());
        assertEquals("2", checkout.getStringExtra("count"));
        assertEquals("3杯,", checkout.getStringExtra("specificationDescriber"));
        assertEquals(407L, checkout.getLongExtra("directProductId", 0));
    }

    @Test
    public void followCollectAndBuyAskALoggedOutBuyerToLogIn() {
        GoodsListActivity list = goodsList(home(), 0);
        click(list.followButton);
        assertLoginPromptOpensLogin(list);

        GoodsDetailActivity detail = detail(list, 0);
        click(detail.findViewById(R.id.goodsdetail_shoucang));
        assertLoginPromptOpensLogin(detail);

        click(detail.findViewById(R.id.goodsdetail_buy));
        Dialog spec = ShadowDialog.getLatestDialog();
        waitFor(() -> "仅剩5".equals(text(spec.findViewById(R.id.tv_stock))));
        click(spec.findViewById(R.id.bt_quedingbuy));
        // Confirming buy while logged out must open a new dialog, the login prompt, rather than
        // leave the spec dialog as the newest.
        assertNotEquals(spec, ShadowDialog.getLatestDialog());
        assertLoginPromptOpensLogin(detail);
    }

    /**
     * Reads the newest dialog's text, confirms it with dwp_btn_queren, and requires that the given
     * screen started LoginActivity_.
     */
    private static void assertLoginPromptOpensLogin(Activity screen) {
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您还没有登录，现在登录吗？", text(prompt.findViewById(R.id.dwp_txt_content)));
        click(prompt.findViewById(R.id.dwp_btn_queren));
        assertEquals("com.weldavio.zxht.ui.account.LoginActivity_", startedBy(screen).getComponent().getClassName());
    }
}
