/*
 * Checks single search rules on the screens that SearchScreens opens. The answer's content picks
 * the result screen: a request opens the buyer list, and no match opens SearchResultNullActivity_.
 * Seller results page through onLoadMore, with the main looper idled so delayed loads run. A blank
 * keyword is stopped before any screen starts. The spec dialog test builds its groups in memory
 * with group(), so its rows can be checked without a server answer.
 */
package com.weldavio.zxht.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.ShopGoodsSpecDialog;
import com.weldavio.zxht.ui.shopping.GoodsSpecGroup;
import com.weldavio.zxht.ui.shopping.GoodsSpecItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the search jobs rest on: routing by the server's answer, paging, an empty keyword, the spec dialog's rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest extends SearchScreens {

    @Test
    public void aRequestInTheAnswerWinsOverProductsAndNothingFoundHasItsOwnScreen() {
        SearchActivity search = openSearch();
        SearchResultBuyerActivity buyers = (SearchResultBuyerActivity) search(search, "羊毛");
        assertEquals(601L, buyers.items.get(0).applyId);
        // an expired request is not found
        assertEquals(SearchResultNullActivity_.class, search(search, "手表").getClass());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsPastTheLast() {
        // "Borsa" gives a first page of 5 products. Each onLoadMore is followed by idling the main
        // looper for two seconds so that delayed work runs. For example, 5 rows become 6 after the
        // second page, and a third call leaves 6.
        SearchResultSellerActivity sellers = (SearchResultSellerActivity) search(openSearch(), "Borsa");
        assertEquals(5, sellers.goodsList.size());

        sellers.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor(() -> sellers.goodsList.size() == 6);

        sellers.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // A load past the last page leaves pageNum at 2, so an empty page does not move the
        // counter and adds no rows.
        waitFor(() -> sellers.pageNum == 2);
        assertEquals(6, sellers.goodsList.size());
    }

    @Test
    public void loggedOutAnOpenedProductAsksForALoginToBuyOrShare() {
        SearchResultSellerActivity sellers = (SearchResultSellerActivity) search(openSearch(), "雨伞");
        sellers.listView.performItemClick(null, 1, 0);
        SearchGoodsDetailActivity detail = (SearchGoodsDetailActivity) next(sellers);
        settle();
        // Buy and share are each clicked and checked in turn; getLatestDialog returns the newest
        // dialog, so each check reads the prompt that its own click opened.
        for (int button : new int[] { R.id.goodsdetail_buy, R.id.goodsdetail_share }) {
            click(detail.findViewById(button));
            assertEquals("您还没有登录，现在登录吗？", text(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_txt_content)));
        }
    }

    @Test
    public void aRecycledSpecificationRowShowsAndPicksForItsOwnGroup() {
        List<GoodsSpecGroup> groups = Arrays.asList(group("颜色", "黑色", "红色"), group("尺码", "40", "42"));
        ShopGoodsSpecDialog dialog = new ShopGoodsSpecDialog(openSearch(), groups, 420L, 168.0, 6L, 2, 0L, 0L);
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.lv_specification);
        // Row 1 is built on the view made for row 0, as a ListView reuses rows. Its name and grid
        // must then belong to the second group. Clicking value 1 sets that group's description to
        // "42", while the first group keeps "黑色", its first value.
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("尺码", text(row.findViewById(R.id.specification_name)));
        ((GridView) row.findViewById(R.id.specification_values)).performItemClick(null, 1, 0);
        assertEquals("42", groups.get(1).description);
        assertEquals("黑色", groups.get(0).description);
    }

    /**
     * Builds a group with one GoodsSpecItem per value, in the given order; description is left
     * unset, so any value seen later was set by the dialog.
     */
    private static GoodsSpecGroup group(String name, String... values) {
        GoodsSpecGroup group = new GoodsSpecGroup();
        group.name = name;
        group.specs = new ArrayList<>();
        for (String value : values) {
            GoodsSpecItem spec = new GoodsSpecItem();
            spec.value = value;
            group.specs.add(spec);
        }
        return group;
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        SearchActivity search = openSearch();
        // Three spaces count as empty input. Submit must show the prompt toast, start no screen
        // and leave active false.
        search.searchInput.setText("   ");
        click(search.searchButton);
        assertEquals("请输入搜索内容", toast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.active);
    }
}
