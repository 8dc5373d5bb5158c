package com.weldavio.zxht.ui.info;

import android.app.Activity;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ServerTest;

/** The "me" screens as the home's 我的 tab reaches them, against the server stand-in. */
public abstract class InfoScreens extends ServerTest {

    /** The home's "me" tab, once what it asked the server for has arrived. */
    protected static InfoFragment tab() {
        return (InfoFragment) homeTab(R.id.home_tab_info);
    }

    /** The screen that a row of the tab opens. */
    protected static Activity openRow(int rowId) {
        InfoFragment tab = tab();
        click(tab.getView().findViewById(rowId));
        return next(tab.getActivity());
    }

    /** The nick line of the tab's header. */
    protected static String nickShown(InfoFragment tab) {
        return text(tab.nickText);
    }
}
