/*
 * Covers the receiving-address list and its add/edit screen: setting the default, adding an
 * address with region picks and two ID photos, editing, deleting several selected addresses, and
 * picking an address for payment. Row views are found through row() and store records through
 * address(). Each UI action is followed by waitFor on the store or the screen before the next
 * check. Region picking is driven through pickFirstRegion and latestPicker, and photo uploads
 * through upload.
 */
package com.weldavio.zxht.ui.info.receive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.AddressPickerDialog;
import com.weldavio.zxht.ui.info.InfoScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ReceiveJobsTest extends InfoScreens {

    @Test
    public void theListSetsTheDefaultAndANewAddressIsAddedWithItsIdPhotos() {
        Store.Buyer me = loginSeeded();
        InfoReceiveActivity list = (InfoReceiveActivity) openRow(R.id.info_layout_address);
        // The seeded buyer starts with two addresses, 201 and 202.
        waitFor(() -> list.receiveInfos.size() == 2);

        click(row(list, 202).findViewById(R.id.receive_default));
        // Making 202 the default must also clear 201's flag, leaving one default.
        waitFor(() -> address(202).isDefault == 1 && address(201).isDefault == 0);

        click(list.addButton);
        AddReceiveInfoActivity add = (AddReceiveInfoActivity) next(list);
        add.nameEdit.setText("张三");
        add.phoneEdit.setText("13912345678");
        add.emailEdit.setText("zs@example.com");
        add.zipEdit.setText("510000");
        add.idCardEdit.setText("440101199001011234");
        add.addressEdit.setText("体育西路1号");
        // The dialog shown before the province click is recorded, so that the first pick waits for
        // a picker newer than it.
        Dialog shown = ShadowDialog.getLatestDialog();
        click(add.provinceView);
        // Three picks are made, one for each region level. Each pick returns the picker it used,
        // so that the next round waits for a newer one.
        for (int level = 0; level < 3; level++) {
            shown = pickFirstRegion(shown);
        }
        // The district view must no longer show the "----" placeholder once the last level is
        // picked.
        assertEquals(false, "----".equals(text(add.districtView)));
        upload(add, add.frontUpload);
        // Each photo's URL is awaited before the next chooser is opened.
        waitFor(() -> add.frontImageUrl.length() > 0);
        upload(add, add.backUpload);
        waitFor(() -> add.backImageUrl.length() > 0);
        click(add.saveButton);
        waitFor(add::isFinishing);
        synchronized (server.store) {
            // The two seeded addresses plus the new one make 3 for this buyer.
            assertEquals(3, server.store.addresses.stream().filter(a -> a.buyerId == me.id).count());
        }
    }

    @Test
    public void anAddressIsEditedAndSeveralSelectedOnesAreDeleted() {
        Store.Buyer me = loginSeeded();
        InfoReceiveActivity list = Robolectric.buildActivity(InfoReceiveActivity_.class).setup().get();
        waitFor(() -> list.receiveInfos.size() == 2);
        click(row(list, 202).findViewById(R.id.receive_xiugai));
        AddReceiveInfoActivity edit = (AddReceiveInfoActivity) next(list);
        // The edit screen opens filled with 202's stored name.
        assertEquals("李小华", edit.nameEdit.getText().toString());
        edit.addressEdit.setText("科技园南路9号");
        click(edit.saveButton);
        waitFor(edit::isFinishing);
        assertEquals("科技园南路9号", address(202).detailAddress);

        click(row(list, 201).findViewById(R.id.receive_checkbox));
        click(row(list, 202).findViewById(R.id.receive_checkbox));
        // Checking two rows shows the bottom bar. Deleting after the confirm dialog must remove
        // every address of this buyer.
        assertEquals(View.VISIBLE, list.bottomBar.getVisibility());
        click(list.findViewById(R.id.receive_delete_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        waitFor(() -> { synchronized (server.store) {
            return server.store.addresses.stream().noneMatch(a -> a.buyerId == me.id); } });
    }

    @Test
    public void openedForAPickThePickedAddressGoesBack() {
        loginSeeded();
        InfoReceiveActivity list = Robolectric.buildActivity(InfoReceiveActivity_.class,
                new Intent().putExtra("isfrompay", true)).setup().get();
        waitFor(() -> list.receiveInfos.size() == 2);
        // Position 1 is the second address, 202. Opened with "isfrompay", a click stores it in
        // SelectedReceiveAddress and finishes the list.
        list.receiveListView.performItemClick(null, 1, 0);
        assertEquals(202L, SelectedReceiveAddress.getInstance().getSelected().id);
        assertEquals(true, list.isFinishing());
    }

    /**
     * Finds the adapter position by address id rather than assuming the order of receiveInfos. The
     * adapter is read at index i with no header offset.
     */
    View row(InfoReceiveActivity list, long id) {
        for (int i = 0; i < list.receiveInfos.size(); i++) {
            if (list.receiveInfos.get(i).id == id) {
                return list.receiveListView.getAdapter().getView(i, null, list.receiveListView);
            }
        }
        // Thrown when the list holds no address with that id.
        throw new AssertionError("no address " + id);
    }

    Store.ReceiveAddress address(long id) {
        synchronized (server.store) {
            return server.store.addresses.stream().filter(a -> a.id == id).findFirst().get();
        }
    }

    static void upload(AddReceiveInfoActivity add, View photo) {
        click(photo);
        Intent chooser = startedBy(add);
        // The bitmap is returned under "data" as the chooser result, as in the profile test.
        Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    /** Waits for the next region list after the one given, picks its first row and returns it. */
    static Dialog pickFirstRegion(Dialog before) {
        // Both conditions are needed, because the previous picker stays among the shown dialogs
        // and would otherwise satisfy the wait at once.
        waitFor(() -> latestPicker() != null && latestPicker() != before);
        Dialog picker = latestPicker();
        ListView regions = (ListView) picker.findViewById(R.id.address_listview);
        // The listitem_beijing view is clicked on the first row at every level, whatever region
        // that row holds.
        regions.getAdapter().getView(0, null, regions).findViewById(R.id.listitem_beijing).performClick();
        return picker;
    }

    /** The region list shown last, whatever dialog (a loading one) came after it. */
    static Dialog latestPicker() {
        // reduce keeps the last matching dialog. Loading dialogs shown after the picker are
        // filtered out, so they never hide it.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AddressPickerDialog)
                .reduce((x, y) -> y).orElse(null);
    }
}
