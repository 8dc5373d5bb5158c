/*
 * Checks the rules behind the flash-sale screens. These are the about-to-start view, area
 * filtering and its empty state, and the page counter across load more and refresh. They also
 * cover a scan result arriving after paging, detail screens whose product is unknown or did not
 * load, and ImageLoader's hold on views. Paging tests idle the main looper for two seconds after
 * each onLoadMore or onRefresh so delayed work runs before they wait. rows() counts only data
 * rows, leaving out header views.
 */
package com.weldavio.zxht.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.ui.dialog.GoodsSpecDialog;
import com.weldavio.zxht.ui.search.ScanResultSellerActivity_;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules the flash-sale jobs rest on: sale states, area tabs, paging, an error reply, and the
 * image loader that shows their pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleRulesTest extends ShoppingScreens {

    @Test
    public void theImageLoaderKeepsNoViewThatNothingElseHolds() throws InterruptedException {
        // The view is made in its own method so nothing in this frame keeps it reachable.
        // System.gc runs up to 20 times, 50 ms apart, which is about one second at most, and the
        // loop stops early once the reference clears.
        WeakReference<ImageView> shown = showAPicture();
        for (int i = 0; i < 20 && shown.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(shown.get());
    }

    private static WeakReference<ImageView> showAPicture() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The path names a missing file, so the load cannot succeed; the test only asks that the
        // loader does not keep the view.
        ImageLoader.displayImage(view, "sdcard:///no/such/picture.jpg");
        return new WeakReference<>(view);
    }

    @Test
    public void aboutToStartActivitiesCountDownToTheirStartAndCannotBeOpened() {
        FrashSaleFragment tab = home();
        View page = tab.getView();
        click(page.findViewById(R.id.btnWillStartFS));
        // Switching to about-to-start activities is waited on through the first id becoming 308,
        // which shows the new list replaced the live one.
        waitFor(() -> tab.items.get(0).id == 308);
        assertEquals("即将开始：Cappotto", text(page.findViewById(R.id.tvLiveText)));
        assertTrue(text(page.findViewById(R.id.tvTime)).endsWith("后开始"));

        // Position 2 is the first data row, the same offset the goodsList helper adds. The click
        // must only toast and start nothing.
        tab.listView.performItemClick(null, 2, 0);
        assertEquals("抢购还没有开始", toast());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    @Test
    public void areaTabsFilterTheListAndAnEmptyAreaShowsNoData() {
        FrashSaleFragment tab = home();
        // Area tab 3 leaves activity 306 in the head and one row below it.
        click(tab.tabLayout.getChildAt(3));
        waitFor(() -> tab.items.get(0).id == 306);
        assertEquals(1, rows(tab));

        // tv_nav_left returns to the full list of 5 items, which shows as 4 rows.
        click(tab.getView().findViewById(R.id.tv_nav_left));
        waitFor(() -> tab.items.size() == 5);
        assertEquals(4, rows(tab));

        click(tab.tabLayout.getChildAt(1));
        waitFor(() -> tab.items.get(0).id == 303);
        click(tab.getView().findViewById(R.id.btnWillStartFS));
        // An area with no upcoming activities is seen as a first item with id 0 rather than an
        // empty items list. Zero rows are shown and no_data2 becomes visible.
        waitFor(() -> tab.items.get(0).id == 0);
        assertEquals(0, rows(tab));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.no_data2).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgain() {
        FrashSaleFragment tab = home();
        tab.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The second page takes items from 5 to 7 and rows from 4 to 6.
        waitFor(() -> tab.items.size() == 7);
        assertEquals(6, rows(tab));

        // past the last page the server has nothing to show (code 2): the list stays as it is
        tab.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // Nothing changes past the last page, so there is no state to wait for. The test lets one
        // wall-clock second pass, then checks that page reached 3 while items and rows stayed the
        // same.
        long settle = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(3, tab.page);
        assertEquals(7, tab.items.size());
        assertEquals(6, rows(tab));

        // Refresh starts again from page 1 with the first page's 5 items.
        tab.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor(() -> tab.items.size() == 5);
        assertEquals(1, tab.page);
    }

    @Test
    public void aScanAfterLoadingMoreSearchesTheBarcodesFirstPage() {
        FrashSaleFragment tab = home();
        tab.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor(() -> tab.items.size() == 7);
        // The fragment gets a scan result directly, without running the scanner. After paging to
        // the second page, it must still start ScanResultSellerActivity_ for the barcode.
        tab.onActivityResult(FrashSaleFragment.REQUEST_SCAN, Activity.RESULT_OK, new Intent().putExtra("result", "8000000004011"));
        settle();
        assertEquals(ScanResultSellerActivity_.class.getName(), startedBy(tab.getActivity()).getComponent().getClassName());
    }

    @Test
    public void aProductTheServerDoesNotKnowIsToldAsALoadFailure() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity_.class);
        // Id 999 matches no product on the server, so the detail must show the load-failure toast
        // and leave goods null.
        intent.putExtra("id", 999L);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity_.class, intent).setup().get();
        waitFor(() -> "数据加载失败，请稍后再试".equals(toast()));
        assertNull(detail.goods);
    }

    /**
     * Reads the wrapped adapter so that header views are not counted as rows.
     */
    private static int rows(FrashSaleFragment tab) {
        return ((HeaderViewListAdapter) tab.listView.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void aProductThatDidNotLoadIgnoresBuyCollectAndShare() {
        login();
        // Product 499 does not load. Clicking every buy, collect and share id must not open a
        // GoodsSpecDialog.
        Intent removed = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity_.class).putExtra("id", 499L);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity_.class, removed).setup().get();
        settle();
        for (int id : new int[] { R.id.goodsdetail_buy, R.id.goodsdetail_shoucang, R.id.gooditem_shouchang,
                R.id.goodsdetail_share, R.id.gooditem_share }) {
            click(detail.findViewById(id));
        }
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof GoodsSpecDialog));
    }
}
