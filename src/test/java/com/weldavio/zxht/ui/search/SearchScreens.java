package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ServerTest;
import com.weldavio.zxht.ui.HomeActivity_;
import com.weldavio.zxht.ui.sqlite.service.KeywordService;

import android.view.View;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the search screens as the home's flash-sale tab opens them, against the server stand-in
 * and its seeded catalogue and want-to-buy requests (stubs/server/seed.json).
 */
abstract class SearchScreens extends ServerTest {
    @Before
    public void clearHistory() {
        KeywordService.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** The home's flash-sale tab, once its first page has arrived. */
    static View home() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        View tab = home.getSupportFragmentManager().findFragmentById(R.id.home_content).getView();
        waitFor(() -> text(tab.findViewById(R.id.tvLiveText)).length() > 0);
        return tab;
    }

    /** The search screen as the flash-sale tab's search button opens it. */
    static SearchActivity openSearch() {
        View tab = home();
        click(tab.findViewById(R.id.btnSearch));
        return (SearchActivity) next((android.app.Activity) tab.getContext());
    }

    /** Types the keyword, submits it and returns the result screen the answer routes to. */
    static android.app.Activity search(SearchActivity search, String keyword) {
        search.searchInput.setText(keyword);
        click(search.searchButton);
        return next(search);
    }
}
