/*
 * Drives the want-to-buy tab first as a logged-out buyer and then as a logged-in one. It lists
 * current requests with their offer counts and posts a request from a scanned code with type,
 * brand, picture and count. It edits an unreleased request and follows an offer to the seller's
 * detail. It stops, continues and deletes requests. Seeded requests are found by applyId (611,
 * 612, 614, 615, 616) rather than by row position. Changes are confirmed in the server's stored
 * requests. The scan test hands CaptureActivity a picture through CameraManager, and the picture
 * is cleared after each test.
 */
package com.weldavio.zxht.ui.wantobuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;
import com.weldavio.zxht.ui.HomeActivity_;
import com.weldavio.zxht.ui.qrcodes.CaptureActivity;
import com.weldavio.zxht.ui.qrcodes.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * Most tests call loginSeeded and wait for five rows before acting, because the seeded requests
 * load after the tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WantobuyJobsTest extends WantobuyScreens {

    @Test
    public void theTabListsMyCurrentRequestsWithTheirOfferCountsAndAsksToLogInFirst() {
        WantobuyFragment loggedOut = tab();
        // Logged out, the manual-entry button must show a dialog and start nothing.
        click(loggedOut.getView().findViewById(R.id.llShoudongshuru));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host(loggedOut)).getNextStartedActivity());

        loginSeeded();
        WantobuyFragment tab = tab();
        waitFor(() -> adapter(tab.listView).getCount() == 5);
        // Request 611 shows three offers and is in the wanted state; 612 shows as not released.
        assertEquals("当前报价3条", text(row(tab.listView, 611).findViewById(R.id.tvPriceOffer)));
        assertEquals("求购中", text(row(tab.listView, 611).findViewById(R.id.state)));
        assertEquals("未发布", text(row(tab.listView, 612).findViewById(R.id.state)));

        click(tab.getView().findViewById(R.id.history));
        assertEquals(WanttobuyHistoryActivity_.class.getName(), startedBy(host(tab)).getComponent().getClassName());
        // For the seeded buyer, the scan entry is refused with the limit toast, and the scanner is
        // not opened.
        click(tab.getView().findViewById(R.id.llSaomiaoshuru));
        assertEquals("最多同时发布3条求购", toast());
    }

    @After
    public void takePictureAway() {
        CameraManager.setPicture(null);
    }

    @Test
    public void aScannedCodeNobodySellsIsPostedWithTypeBrandPictureAndCount() throws Exception {
        // A newly logged-in buyer, unlike the seeded one, is allowed to open the scanner from this
        // tab.
        Store.Buyer me = login(server);
        WantobuyFragment tab = tab();
        click(tab.getView().findViewById(R.id.llSaomiaoshuru));
        Intent scan = startedBy(host(tab));
        CameraManager.setPicture(qrPicture("6900000000017"));
        CaptureActivity scanner = (CaptureActivity) Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        waitFor(scanner::isFinishing);
        // The scanner's result goes back to the tab's host, which then starts NewWanttobuyActivity
        // with the barcode.
        shadowOf(host(tab)).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        NewWanttobuyActivity post = (NewWanttobuyActivity) next(host(tab));
        assertEquals("6900000000017", post.barcode);

        BrandInfo brand = chooseTypeAndBrand(post);
        // typeId is read after the type and brand are chosen, and it must equal the typeId the
        // server stores.
        long typeId = post.typeId();
        assertTrue(post.productRecords.size() > 1);
        assertTrue(text(post.typeNameText).contains("-"));
        assertEquals(brand.brandName, text(post.brandNameText));

        post.nameEdit.setText("台灯");
        click(post.plusImage);
        // Two clicks on plus give the count 2 that the server later stores.
        click(post.plusImage);
        post.priceEdit.setText("59.5");
        post.describeEdit.setText("护眼台灯");
        click(post.addPicImage);
        Intent chooser = startedBy(post);
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        shadowOf(post).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The picture comes back from the chooser as a 40x40 red bitmap under "data". Submit waits
        // until one picture has uploaded.
        waitFor(() -> post.uploadedPictures.size() == 1);

        // Submit finishes the post screen and starts HomeActivity_.
        click(post.submitButton);
        waitFor(post::isFinishing);
        assertEquals(HomeActivity_.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        Store.WantToBuy posted;
        synchronized (server.store) {
            // This buyer's first request is read under the store's lock. A newly logged-in buyer
            // has no other request to match.
            posted = server.store.requests.stream().filter(r -> r.buyerId == me.id).findFirst().get();
        }
        assertEquals(Store.WantToBuy.WANTED, posted.state);
        assertEquals("台灯", posted.name);
        assertEquals(2, posted.count);
        assertEquals(typeId, posted.typeId);
        assertEquals(brand.brandId, posted.brandId);
        assertEquals(1, posted.images.size());
        assertEquals("6900000000017", posted.barcode);
    }

    @Test
    public void anUnreleasedRequestIsEditedAndUpdated() {
        loginSeeded();
        WantobuyFragment tab = tab();
        waitFor(() -> adapter(tab.listView).getCount() == 5);
        click(row(tab.listView, 612).findViewById(R.id.iv2));
        NewWanttobuyActivity edit = (NewWanttobuyActivity) next(host(tab));
        // The editor fills in after opening, so wanttobuyInfo must be set before the name and the
        // two picture views are read.
        waitFor(() -> edit.wanttobuyInfo != null);
        assertEquals("保温杯", edit.nameEdit.getText().toString());
        assertEquals(2, edit.imageViews.size());

        edit.priceEdit.setText("88");
        click(edit.submitButton);
        waitFor(edit::isFinishing);
        // Changing only the price stores 88 as mindPerPrice and keeps both pictures.
        assertEquals(88.0, request(612).mindPerPrice, 0.001);
        assertEquals(2, request(612).images.size());
    }

    @Test
    public void sellersOffersOpenTheirDetailToContactCollectShareAndBuy() {
        loginSeeded();
        WantobuyFragment tab = tab();
        waitFor(() -> adapter(tab.listView).getCount() == 5);
        click(row(tab.listView, 611).findViewById(R.id.pricelist));
        PriceListActivity offers = (PriceListActivity) next(host(tab));
        waitFor(() -> offers.productList.size() == 3);
        assertEquals("降噪耳机", offers.selectedInfo.goodsName);

        // Offer positions are list indexes plus 2. Price 0 picks the offer whose time is over, and
        // clicking it only toasts; the offer priced 820 opens the seller's detail.
        offers.priceListView.performItemClick(null, 2 + offerIndex(offers, 0), 0);
        assertEquals("该报价已过期", toast());
        offers.priceListView.performItemClick(null, 2 + offerIndex(offers, 820.0), 0);
        SellerPriceDetailActivity detail = (SellerPriceDetailActivity) next(offers);
        waitFor(() -> detail.product != null);
        assertEquals(422L, detail.product.createdAt);

        click(detail.findViewById(R.id.goodsdetail_zixun));
        assertEquals(MsgContactActivity_.class.getName(), startedBy(detail).getComponent().getClassName());
        click(detail.findViewById(R.id.goodsdetail_shoucang));
        waitFor(() -> detail.product.pageSize == 1);
        click(detail.findViewById(R.id.goodsdetail_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_xinlangwb));
        waitFor(() -> { synchronized (server.store) { return server.store.shares.size() == 1; } });

        click(detail.findViewById(R.id.goodsdetail_buy));
        // The last shown dialog that has the confirm button is taken, because other dialogs were
        // shown earlier in this test.
        Dialog spec = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.bt_quedingbuy) != null).reduce((x, y) -> y).get();
        waitFor(() -> text(spec.findViewById(R.id.tv_stock)).length() > 0);
        click(spec.findViewById(R.id.bt_quedingbuy));
        Intent cashier = startedBy(detail);
        assertEquals("com.weldavio.zxht.ui.pay.PaymentActivity_", cashier.getComponent().getClassName());
    }

    @Test
    public void requestsAreStoppedContinuedAndDeletedAndShowTheirDetailByState() {
        loginSeeded();
        WantobuyFragment tab = tab();
        waitFor(() -> adapter(tab.listView).getCount() == 5);
        click(row(tab.listView, 611).findViewById(R.id.iv1));
        confirm();
        // Stopping 611 and confirming sets it to ENDED, and the current list drops to 4 rows.
        waitFor(() -> request(611).state == Store.WantToBuy.ENDED);
        waitFor(() -> adapter(tab.listView).getCount() == 4);

        // The click listener is called directly at 2 plus the index of 614, which opens that
        // request's detail with its reason shown.
        tab.itemClickListener.onItemClick(tab.listView, null, 2 + indexOf(tab.listView, 614), 0);
        WanttobuyDetailActivity failed = (WanttobuyDetailActivity) next(host(tab));
        waitFor(() -> text(failed.nameText).length() > 0);
        assertEquals(View.VISIBLE, failed.actionText.getVisibility());
        assertTrue(text(failed.actionText).contains("图片与商品不符"));

        click(tab.getView().findViewById(R.id.history));
        WanttobuyHistoryActivity history = (WanttobuyHistoryActivity) next(host(tab));
        // History lists 3 requests. Continuing 615 sets it to WANTED and removes it from history.
        // Deleting 616 removes it from the store.
        waitFor(() -> adapter(history.listView).getCount() == 3);
        click(row(history.listView, 615).findViewById(R.id.iv1));
        confirm();
        waitFor(() -> request(615).state == Store.WantToBuy.WANTED);
        waitFor(() -> adapter(history.listView).getCount() == 2);
        click(row(history.listView, 616).findViewById(R.id.iv2));
        confirm();
        waitFor(() -> request(616) == null);
    }

    /** The offer with that price, or the first one whose time is over when price is 0. */
    static int offerIndex(PriceListActivity offers, double price) {
        for (int i = 0; i < offers.productList.size(); i++) {
            UserSummary offer = offers.productList.get(i);
            if (price == 0 ? offer.timestamp <= 0 : offer.balance == price) {
                return i;
            }
        }
        throw new AssertionError("no offer " + price);
    }

    /**
     * Returns -1 when no item has that applyId.
     */
    static int indexOf(ListView list, long applyId) {
        WanttobuyAdapter adapter = adapter(list);
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).applyId == applyId) {
                return i;
            }
        }
        return -1;
    }
}
