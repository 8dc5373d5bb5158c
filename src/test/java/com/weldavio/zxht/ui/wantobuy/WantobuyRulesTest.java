/*
 * Drives the want-to-buy screens end to end under Robolectric, through the helpers WantobuyScreens
 * and ServerTest provide for logging in, opening screens, clicking, polling with waitFor and
 * confirming prompts. Each test logs in first, either as a fresh buyer or with seeded data, and
 * then works only through the views. Results are checked in two places: on screen through toasts,
 * dialogs and the list adapter, and on the server side in server.store. Reads of server.store
 * happen inside a lock on it because the server side changes its lists outside the test's own
 * calls.
 */
package com.weldavio.zxht.ui.wantobuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.ShopGoodsSpecDialog;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WantobuyRulesTest extends WantobuyScreens {

    /**
     * Each submit reports only the first field that fails, in a fixed order: quantity, then price,
     * then description, then product name.
     */
    @Test
    public void thePostScreenNamesTheFirstMissingFieldAndKeepsADraftOnBack() {
        Store.Buyer me = login(server);
        NewWanttobuyActivity post = openPost();

        click(post.submitButton);
        assertEquals("请输入购买数量", toast());
        post.numberEdit.setText("0");
        click(post.submitButton);
        assertEquals("购买数量须大于0", toast());
        // With the quantity at "0", the minus button sets it to "1", so the quantity never drops
        // below one.
        click(post.minusImage);
        assertEquals("1", post.numberEdit.getText().toString());
        click(post.submitButton);
        assertEquals("请输入价格", toast());
        post.priceEdit.setText("0.00");
        click(post.submitButton);
        assertEquals("价格不能为0", toast());
        post.priceEdit.setText("12");
        post.describeEdit.setText("短");
        click(post.submitButton);
        assertEquals("描述须在2到500字之间", toast());
        post.describeEdit.setText("两个字以上");
        click(post.submitButton);
        // The name check is polled with waitFor instead of asserted at once, so this toast may
        // appear after the click returns.
        waitFor(() -> "请填写商品名称".equals(toast()));

        chooseTypeAndBrand(post);
        post.nameEdit.setText("雨衣");
        // This is the title bar's back button; confirming its prompt keeps the form as a draft,
        // stored with state NOT_RELEASED.
        click(post.findViewById(R.id.p2t_btn_left));
        confirm();
        waitFor(post::isFinishing);
        synchronized (server.store) {
            Store.WantToBuy draft = server.store.requests.stream().filter(r -> r.buyerId == me.id).findFirst().get();
            assertEquals(Store.WantToBuy.NOT_RELEASED, draft.state);
            assertEquals("雨衣", draft.name);
        }
    }

    @Test
    public void theWaitForAPictureStillUploadingClosesAfterTenTicks() {
        login(server);
        NewWanttobuyActivity post = openPost();
        chooseTypeAndBrand(post);
        post.nameEdit.setText("雨衣");
        post.numberEdit.setText("1");
        post.priceEdit.setText("12");
        post.describeEdit.setText("两个字以上");
        // A bitmap still in pendingUploads makes submit show a wait dialog instead of posting the
        // request.
        post.pendingUploads.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        click(post.submitButton);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // Each onClockNotice call stands for one timer tick; the dialog must still be closable
        // once ten ticks have passed.
        for (int tick = 0; tick < 10; tick++) {
            TimerListnerImpl.getInstance().onClockNotice();
        }
        // The dismissal is posted to the main looper, so the looper is idled before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wait.isShowing());
    }

    @Test
    public void eachStateOffersItsOwnActionsOnTheList() {
        loginSeeded();
        WantobuyFragment tab = tab();
        // The seeded buyer has five requests; deleting 614 below leaves four. On 612 the pricelist
        // button reads release, and confirming it moves the request to WANTED.
        waitFor(() -> adapter(tab.listView).getCount() == 5);
        assertEquals("发布求购", text(row(tab.listView, 612).findViewById(R.id.pricelist)));
        click(row(tab.listView, 612).findViewById(R.id.pricelist));
        confirm();
        waitFor(() -> request(612).state == Store.WantToBuy.WANTED);
        // The server state and the adapter are checked separately, because the list refreshes only
        // after the server has changed.
        waitFor(() -> adapter(tab.listView).items.stream().anyMatch(i -> i.applyId == 612 && i.state == Store.WantToBuy.WANTED));

        click(row(tab.listView, 614).findViewById(R.id.iv1));
        confirm();
        waitFor(() -> request(614) == null);
        waitFor(() -> adapter(tab.listView).getCount() == 4);

        click(row(tab.listView, 613).findViewById(R.id.iv1));
        // On 613 the iv1 button opens the post screen for editing, filled in from the request once
        // wanttobuyInfo arrives.
        NewWanttobuyActivity edit = (NewWanttobuyActivity) next(host(tab));
        waitFor(() -> edit.wanttobuyInfo != null);
        assertEquals("登山背包", edit.nameEdit.getText().toString());
    }

    @Test
    public void brandsComeTwentyAPageAndTheKeywordStartsAgainAtPageOne() {
        login(server);
        NewWanttobuyActivity post = openPost();
        click(post.brandNameText);
        ChooseBrandActivity brands = (ChooseBrandActivity) next(post);
        // Brands arrive twenty to a page: the first load gives 20, and the next page adds 6, for
        // 26.
        waitFor(() -> brands.brandList.size() == 20);

        brands.onLoadMore();
        // Idling the looper for two seconds lets the delayed load-more request run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> brands.brandList.size() == 26);

        // Index 25 is the last brand of page two; searching for its name returns exactly that one
        // brand, resets page to 1 and shows no error toast.
        String name = brands.brandList.get(25).brandName;
        brands.searchEdit.setText(name);
        waitFor(() -> brands.brandList.size() == 1);
        assertEquals(name, brands.brandList.get(0).brandName);
        assertEquals(1L, brands.page);
        assertNull(toast());
    }

    @Test
    public void anOfferedProductThatDidNotLoadIgnoresBuyCollectAndShare() {
        loginSeeded();
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), SellerPriceDetailActivity_.class)
                .putExtra(SellerPriceDetailActivity.EXTRA_PRODUCT_ID, 499L)
                .putExtra(SellerPriceDetailActivity.EXTRA_TIME_OUT, 60000L);
        SellerPriceDetailActivity detail = Robolectric.buildActivity(SellerPriceDetailActivity_.class, gone).setup().get();
        // Product 499 never loads, so settle lets that load fail before the buttons are pressed.
        settle();
        for (int id : new int[] { R.id.goodsdetail_buy, R.id.goodsdetail_shoucang, R.id.gooditem_shouchang,
                R.id.goodsdetail_share, R.id.gooditem_share }) {
            click(detail.findViewById(id));
        }
        // None of the buy, collect or share buttons may open the spec dialog for a product that
        // has no data.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ShopGoodsSpecDialog));
    }
}
