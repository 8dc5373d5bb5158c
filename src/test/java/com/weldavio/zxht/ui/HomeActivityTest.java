/*
 * Checks the home screen as the manifest's launcher intent opens it, and how
 * ChangeListenerHolder.dispatch moves between its tabs. The first test switches tabs by dispatch
 * and by a click, checking the selected button, the visible fragment and the index saved under
 * SAVE_HOMEPAGE_KEY. The second recreates the activity after a tab change and counts the fragment
 * views left in home_content.
 */
package com.weldavio.zxht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.AppKeys;
import com.weldavio.zxht.image.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: the manifest's launcher is the home, and dispatch(tab) switches its tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @SuppressWarnings("unchecked")
    @Test
    public void launcherShowsTheHomeAndDispatchSwitchesTabs() throws Exception {
        // The launcher is read from the manifest through the package manager rather than named, so
        // the test fails if the manifest's launcher stops being a HomeActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(home instanceof HomeActivity);
        assertTrue(home.findViewById(R.id.home_tab_frashsale).isSelected());
        // tab 0 shows the flash-sale fragment
        View frashSale = ((ViewGroup) home.findViewById(R.id.home_content)).getChildAt(0);
        assertNotNull(frashSale.findViewById(R.id.tv_nav_left));
        assertEquals(View.VISIBLE, frashSale.getVisibility());

        // dispatch(3) selects the info tab; idling the main looper runs any work the switch posted
        // before the checks, and 3 is then the saved home page.
        ChangeListenerHolder.getInstance().dispatch(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.home_tab_info).isSelected());
        assertFalse(home.findViewById(R.id.home_tab_frashsale).isSelected());
        assertEquals(View.GONE, frashSale.getVisibility());
        assertEquals(3, PrefsUtil.getInt(home, AppKeys.SAVE_HOMEPAGE_KEY, 0));

        // After the click, dispatching whatever index is saved must keep the clicked tab selected,
        // so the click and the saved value agree.
        home.findViewById(R.id.home_tab_wantobuy).performClick();
        assertTrue(home.findViewById(R.id.home_tab_wantobuy).isSelected());
        ChangeListenerHolder.getInstance().dispatch(PrefsUtil.getInt(home, AppKeys.SAVE_HOMEPAGE_KEY, 0));
        assertTrue(home.findViewById(R.id.home_tab_wantobuy).isSelected());

        // An index with no tab, such as 7, leaves the selection as it was.
        ChangeListenerHolder.getInstance().dispatch(7);
        assertTrue(home.findViewById(R.id.home_tab_wantobuy).isSelected());
    }

    @Test
    public void aRecreatedHomeKeepsOneFragmentATabAndShowsOnlyTheChosenOne() {
        // setup runs create, start and resume, so the home shows its first tab before the info tab
        // is clicked.
        ActivityController<HomeActivity_> controller = Robolectric.buildActivity(HomeActivity_.class).setup();
        controller.get().findViewById(R.id.home_tab_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // fragment manager restores the fragments it already held.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = (ViewGroup) controller.get().findViewById(R.id.home_content);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Two children are the two tabs shown so far, restored rather than added a second time,
        // and only the chosen one is visible.
        assertEquals(2, content.getChildCount());
        assertEquals(1, shown);
        // Pausing, stopping and destroying the controller ends the activity so nothing of it runs
        // on after the test.
        controller.pause().stop().destroy();
    }
}
