/*
 * Checks search history kept through KeywordService and KeywordDao. Saving the same keyword again
 * keeps a single row, findAll returns the rows in a fixed order, and clear empties the history. A
 * second KeywordDao made for the same table writes rows that KeywordService reads back. Each test
 * clears the history first so leftover rows cannot change its counts, and the second test clears
 * again at the end.
 */
package com.weldavio.zxht.ui.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.weldavio.zxht.ui.search.KeywordEntity;
import com.weldavio.zxht.ui.sqlite.dao.KeywordDao;
import com.weldavio.zxht.ui.sqlite.service.KeywordService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search history kept through the ORMLite layer (DbHelperHolder's DBHelper) on SQLite. */
@RunWith(RobolectricTestRunner.class)
public class KeywordServiceTest {

    /**
     * Only keyword is set, so each entity differs from the others by its text alone.
     */
    private static KeywordEntity keyword(String text) {
        KeywordEntity entity = new KeywordEntity();
        entity.keyword = text;
        return entity;
    }

    @Test
    public void keepsEachKeywordOnceNewestFirstUntilCleared() {
        KeywordService service = KeywordService.getInstance(RuntimeEnvironment.getApplication());
        service.clear();
        service.saveOrUpdate(keyword("milk powder"));
        service.saveOrUpdate(keyword("red wine"));
        // The repeated save updates the existing row rather than adding one, and the row keeps its
        // place: "red wine", saved second, comes before "milk powder".
        service.saveOrUpdate(keyword("milk powder"));

        List<KeywordEntity> all = service.findAll();
        assertEquals(2, all.size());
        assertEquals("red wine", all.get(0).keyword);
        assertEquals("milk powder", all.get(1).keyword);

        service.clear();
        assertTrue(service.findAll().isEmpty());
    }

    @Test
    public void aSecondDaoOfATableWritesThroughTheSharedOne() throws Exception {
        // A first DAO is made and dropped, so the second is not the first made for the table; its
        // writes must still reach what KeywordService reads.
        new KeywordDao(RuntimeEnvironment.getApplication());
        KeywordDao second = new KeywordDao(RuntimeEnvironment.getApplication());
        second.clear();
        second.saveOrUpdate(keyword("tea"));
        assertEquals("tea", KeywordService.getInstance(RuntimeEnvironment.getApplication()).findAll().get(0).keyword);
        // Clearing again keeps "tea" out of any test that runs later.
        second.clear();
    }
}
