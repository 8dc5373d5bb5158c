/*
 * Each test starts from the home's flash-sale tab and follows one search job through to its result
 * screen. A scan goes out to CaptureActivity and comes back into the home as an activity result. A
 * keyword search shows suggestions and then history. The seller products are collected, bought and
 * opened. Buyer requests are joined or a new one is posted. Screen fields are asserted directly.
 * Shares and requests recorded by the server are read from server.store while holding its lock.
 */
package com.weldavio.zxht.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;
import com.weldavio.zxht.ui.qrcodes.CaptureActivity;
import com.weldavio.zxht.ui.qrcodes.camera.CameraManager;
import com.weldavio.zxht.ui.wantobuy.NewWanttobuyActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The search jobs, each from the home's flash-sale tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends SearchScreens {

    @After
    public void takePictureAway() {
        CameraManager.setPicture(null);
    }

    @Test
    public void aScannedBarcodeOpensTheProductsTheServerFindsForIt() throws Exception {
        View tab = home();
        Activity home = (Activity) tab.getContext();
        // The click has to come before startedBy, so that the recorded intent is the one the home
        // sent to the scanner; the same intent is used again when the result is handed back.
        click(tab.findViewById(R.id.saoma));
        Intent scan = startedBy(home);
        CameraManager.setPicture(qrPicture("8000000004011"));
        // The scanner is built from the home's own request intent, and receiveResult below pairs
        // that intent with the scanner's result intent.
        CaptureActivity scanner = (CaptureActivity) org.robolectric.Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        waitFor(scanner::isFinishing);
        // Handing the scanner's result intent back to the home makes the home start the product
        // search, so next(home) can return the seller result screen.
        org.robolectric.Shadows.shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(scanner).getResultIntent());

        ScanResultSellerActivity products = (ScanResultSellerActivity) next(home);
        assertEquals(401L, products.goods.get(0).createdAt);
    }

    @Test
    public void keywordSearchSuggestsRoutesToTheSellersProductsAndKeepsTheKeyword() {
        SearchActivity search = openSearch();
        search.searchInput.setText("钱");
        // Suggestions arrive asynchronously, and the list can hold other entry types in the
        // meantime, so the wait requires a SearchKeyword in the first place before its keyword is
        // read.
        waitFor(() -> search.suggestions.size() > 0 && search.suggestions.get(0) instanceof SearchKeyword);
        assertTrue(((SearchKeyword) search.suggestions.get(0)).keyword.contains("钱"));

        SearchResultSellerActivity sellers = (SearchResultSellerActivity) search(search, "钱包");
        assertEquals(402L, sellers.goodsList.get(0).createdAt);

        // Emptying the input switches the suggestions to history entries (KeywordEntity). The
        // newest one is the submitted "钱包", not the partial "钱" typed earlier.
        search.searchInput.setText("");
        assertEquals("钱包", ((KeywordEntity) search.suggestions.get(0)).keyword);
    }

    @Test
    public void sellersProductsCollectBuyThroughTheSpecDialogAndOpenTheOfferDetail() {
        // The buyer logs in first because this test collects and buys, and both of those need a
        // logged-in buyer.
        login(server);
        SearchResultSellerActivity sellers = (SearchResultSellerActivity) search(openSearch(), "雨伞");
        assertEquals(420L, sellers.goodsList.get(0).createdAt);

        // The row is built straight from the adapter with no view to reuse, and its buttons are
        // clicked on that row.
        View row = sellers.adapter.getView(0, null, sellers.listView);
        click(row.findViewById(R.id.gooditem_shouchang));
        // Collect toggles the first item's pageSize field: it becomes 1 after the first click and
        // 0 after the second, each once the server has answered.
        waitFor(() -> sellers.goodsList.get(0).pageSize == 1);
        click(row.findViewById(R.id.gooditem_shouchang));
        waitFor(() -> sellers.goodsList.get(0).pageSize == 0);

        click(row.findViewById(R.id.scanbuy_btn));
        // Other dialogs may have been shown during the run, so the test keeps only dialogs that
        // have the confirm-buy button and takes the last of them, because reduce((a, b) -> b)
        // returns the final match.
        Dialog spec = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.bt_quedingbuy) != null).reduce((a, b) -> b).get();
        // Stock and price fill in after the dialog opens, so both must be present before confirm
        // is clicked.
        waitFor(() -> "仅剩6".equals(text(spec.findViewById(R.id.tv_stock))) && text(spec.findViewById(R.id.price)).length() > 0);
        click(spec.findViewById(R.id.bt_quedingbuy));
        assertEquals("com.weldavio.zxht.ui.pay.PaymentActivity_", startedBy(sellers).getComponent().getClassName());

        // Item position 1 opens the product at goodsList index 0 (createdAt 420), so one list
        // position comes before the data rows.
        sellers.listView.performItemClick(null, 1, 0);
        SearchGoodsDetailActivity detail = (SearchGoodsDetailActivity) next(sellers);
        waitFor(() -> detail.goodsInfo != null);
        assertEquals(420L, detail.goodsInfo.createdAt);

        click(detail.findViewById(R.id.goodsdetail_shoucang));
        waitFor(() -> "收藏成功".equals(toast()));
        click(detail.findViewById(R.id.goodsdetail_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_xinlangwb));
        // The shares list is read while holding the store's lock, the same lock used everywhere
        // else in these tests when reading server.store.
        waitFor(() -> { synchronized (server.store) { return server.store.shares.size() == 1; } });
        click(detail.findViewById(R.id.goodslist_btn_right));
        assertEquals(MsgContactActivity_.class.getName(), startedBy(detail).getComponent().getClassName());
    }

    @Test
    public void buyersRequestsJoinARequestOrPostANewOne() {
        Store.Buyer me = login(server);
        SearchResultBuyerActivity buyers = (SearchResultBuyerActivity) search(openSearch(), "牙刷");
        assertEquals(602L, buyers.items.get(0).applyId);

        View row = buyers.adapter.getView(0, null, buyers.listView);
        // The join dialog gets a price of 99 and a description, and is submitted with
        // btEntrueRelease; the dialog closing marks success.
        click(row.findViewById(R.id.bt_gotobuy));
        Dialog join = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) join.findViewById(R.id.et_price)).setText("99");
        ((android.widget.EditText) join.findViewById(R.id.et_goods_describe)).setText("要白色的");
        click(join.findViewById(R.id.btEntrueRelease));
        waitFor(() -> !join.isShowing());
        // After joining, the row's button text contains 2. The server must hold a request from
        // this buyer whose sameAs is 602, the request that was joined.
        assertTrue(text(row.findViewById(R.id.bt_gotobuy)).contains("2"));
        synchronized (server.store) {
            assertTrue(server.store.requests.stream().anyMatch(r -> r.buyerId == me.id && r.sameAs == 602));
        }

        // The new-request button opens a chooser dialog, and its dialog_person_add entry starts
        // NewWanttobuyActivity_.
        click(buyers.findViewById(R.id.bt_newwanttobuy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_person_add));
        Intent post = startedBy(buyers);
        assertEquals(NewWanttobuyActivity_.class.getName(), post.getComponent().getClassName());
    }
}
