/*
 * Drives the "me" tab as the seeded buyer. The first test checks the header that the server's
 * reply fills, then clicks each row and compares the started screen with a table of row-name and
 * class-name pairs. The second test files feedback: it picks a type from a dialog, is refused an
 * empty text, then submits text and finds exactly one opinion in the server store. Row ids are
 * looked up by name through the app's resources, so the table can hold plain strings.
 */
package com.weldavio.zxht.ui.info;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.personal.InfoPresonActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest extends InfoScreens {

    @Test
    public void theTabShowsTheBuyerAndEachRowStartsItsScreen() {
        loginSeeded();
        InfoFragment tab = tab();
        // The nick arrives with the server's reply, so the test waits for it before reading the
        // points line.
        waitFor(() -> text(tab.nickText).contains("小明"));
        assertEquals("积分：320", text(tab.pointsText));
        Activity home = tab.getActivity();
        // Each pair is a layout id name and the class name its click must start; both coupon rows
        // lead to the same manager screen.
        String[][] rows = {
                { "info_layout_header", InfoPresonActivity_.class.getName() },
                { "info_layout_wallet", com.weldavio.zxht.ui.info.order.InfoOrderActivity_.class.getName() },
                { "info_layout_coupon", com.weldavio.zxht.ui.info.attention.InfoAttentionActivity_.class.getName() },
                { "info_layout_favorite", com.weldavio.zxht.ui.info.collect.InfoCollectActivity_.class.getName() },
                { "info_layout_address", com.weldavio.zxht.ui.info.receive.InfoReceiveActivity_.class.getName() },
                { "info_layout_feedback", InfoSuggestActivity_.class.getName() },
                { "info_layout_settings", com.weldavio.zxht.ui.info.setting.InfoSettingActivity_.class.getName() },
                { "info_layout_payment", com.weldavio.zxht.ui.info.coupon.CouponMgrActivity_.class.getName() },
                { "info_layout_received", com.weldavio.zxht.ui.info.coupon.CouponMgrActivity_.class.getName() } };
        for (String[] row : rows) {
            // getIdentifier turns a name such as "info_layout_wallet" into its id within the app's
            // package; a name it does not know yields 0.
            click(tab.getView().findViewById(home.getResources().getIdentifier(row[0], "id", home.getPackageName())));
            Intent started = startedBy(home);
            // The row name is the assertion message, so a failure tells which row started the
            // wrong screen.
            assertEquals(row[0], row[1], started.getComponent().getClassName());
        }
    }

    @Test
    public void feedbackTakesATypeAndATextAndIsStored() {
        Store.Buyer me = loginSeeded();
        InfoSuggestActivity feedback = (InfoSuggestActivity) openRow(R.id.info_layout_feedback);

        click(feedback.findViewById(R.id.into_choose));
        Dialog types = ShadowDialog.getLatestDialog();
        ListView list = (ListView) types.findViewById(R.id.suggest_listview);
        // The type list fills from a reply, and four entries must be there before one is picked.
        waitFor(() -> list.getAdapter().getCount() == 4);
        // Position 1 is the second type: the hint shows it as 页面体验 and the store records it as
        // type id 2.
        list.performItemClick(null, 1, 0);
        assertEquals("意见类型：页面体验", text(feedback.hintText));

        click(feedback.findViewById(R.id.into_submit));
        // An empty text is refused with a toast and stores nothing, which the later wait for
        // exactly one opinion relies on.
        assertEquals("请输入您的意见", toast());
        feedback.suggestInput.setText("希望能按价格排序");
        click(feedback.findViewById(R.id.into_submit));
        // The store is shared with the server side, so every read of it holds its lock.
        waitFor(() -> { synchronized (server.store) { return server.store.opinions.size() == 1; } });
        synchronized (server.store) {
            assertEquals(me.id, server.store.opinions.get(0).buyerId);
            assertEquals(2, server.store.opinions.get(0).typeId);
            assertEquals("希望能按价格排序", server.store.opinions.get(0).content);
        }
    }
}
