/*
 * Checks that saving the new-address form, opened from the receive list's add button, toasts only
 * the first field still at fault. With everything empty it names the name; once a name is set it
 * names the phone; once a phone is set it names the malformed email.
 */
package com.weldavio.zxht.ui.info.receive;

import static org.junit.Assert.assertEquals;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveRulesTest extends InfoScreens {

    @Test
    public void theFormNamesTheFirstEmptyOrMalformedField() {
        loginSeeded();
        InfoReceiveActivity list = Robolectric.buildActivity(InfoReceiveActivity_.class).setup().get();
        click(list.addButton);
        AddReceiveInfoActivity add = (AddReceiveInfoActivity) next(list);

        // Each save is clicked with the earlier fields already filled, so the toast moves on by
        // one field each time.
        click(add.saveButton);
        assertEquals(add.getString(R.string.addreceive_nullname), toast());
        add.nameEdit.setText("张三");
        click(add.saveButton);
        assertEquals(add.getString(R.string.addreceive_nullphone), toast());
        add.phoneEdit.setText("13912345678");
        add.emailEdit.setText("not-an-address");
        click(add.saveButton);
        assertEquals(add.getString(R.string.addreceive_failemail), toast());
    }
}
