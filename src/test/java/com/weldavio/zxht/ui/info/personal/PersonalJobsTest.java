/*
 * Drives the profile screen and its phone and e-mail change steps as the buyer does, and checks
 * that each change lands on the buyer's record in server.store. Picture choosers are answered with
 * receiveResult carrying a small bitmap under "data", and codes are read with codeSentTo. Each
 * step screen is taken with next() from the intent its predecessor started. Results travel back to
 * the "me" tab by hand, by giving the tab the profile's result code and intent.
 */
package com.weldavio.zxht.ui.info.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.account.LoginActivity_;
import com.weldavio.zxht.ui.info.InfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest extends PersonalScreens {

    @Test
    public void theProfileChangesNickAndAvatarAndTheTabShowsIt() {
        Store.Buyer me = loginSeeded();
        InfoFragment tab = tab();
        click(tab.getView().findViewById(R.id.info_layout_header));
        // The tab's intent is kept so that the profile's result can be handed back to the tab
        // under it at the end of the test.
        Intent open = startedBy(tab.getActivity());
        InfoPresonActivity profile = (InfoPresonActivity) Robolectric.buildActivity(InfoPresonActivity_.class, open).setup().get();
        // Waits until the loaded nick is shown, so the edits below start from the loaded profile.
        waitFor(() -> "小明".equals(profile.nickEdit.getText().toString()));
        settle();

        click(profile.findViewById(R.id.ll_count_avatar));
        Intent chooser = startedBy(profile);
        // A 20 by 20 bitmap is returned in the "data" extra as the chooser's result.
        Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The upload counts as finished once the loading bar is gone. Saving before that point is
        // not covered here.
        waitFor(() -> profile.loadingBar.getVisibility() == View.GONE);
        profile.nickEdit.setText("小明同学");
        click(profile.saveButton);
        // Saving finishes the profile. The store must then hold the new nick and a non-empty
        // portrait.
        waitFor(profile::isFinishing);
        synchronized (server.store) {
            assertEquals("小明同学", me.nick);
            assertTrue(me.headPortrait.length() > 0);
        }

        // Hands the tab the profile's result code and intent, as the system would on return, after
        // which the tab must show the new nick.
        shadowOf(tab.getActivity()).receiveResult(open, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        waitFor(() -> nickShown(tab).contains("小明同学"));
    }

    @Test
    public void anEmailIsBoundAfterTheCurrentPhoneIsVerified() {
        Store.Buyer me = loginSeeded();
        InfoPresonActivity profile = openProfile();
        click(profile.findViewById(R.id.ll_new_email));
        InfoEditPhone1Activity choose = (InfoEditPhone1Activity) next(profile);
        // verifyByPhone verifies the current phone with a code, and only then is the binding
        // screen started.
        InfoEditPhoneMoblie2Activity verify = verifyByPhone(choose, me);

        InfoEditEmailActivity bind = (InfoEditEmailActivity) next(verify);
        bind.emailInput.setText("xm@example.com");
        click(bind.findViewById(R.id.yanzheng_getcode));
        bind.codeInput.setText(codeSentTo("xm@example.com"));
        click(bind.findViewById(R.id.yanzheng_cancel));
        // The buyer record is read under the store's lock, even inside waitFor.
        waitFor(() -> { synchronized (server.store) { return "xm@example.com".equals(me.email); } });
    }

    @Test
    public void thePhoneIsChangedInThreeStepsAndTheBuyerLogsInAgain() {
        Store.Buyer me = loginSeeded();
        InfoPresonActivity profile = openProfile();
        click(profile.findViewById(R.id.ll_new_phone));
        InfoEditPhone1Activity choose = (InfoEditPhone1Activity) next(profile);
        InfoEditPhoneMoblie2Activity verify = verifyByPhone(choose, me);

        InfoEditPhone3Activity change = (InfoEditPhone3Activity) next(verify);
        change.phoneInput.setText("13900000088");
        click(change.findViewById(R.id.yanzheng_getcode));
        change.codeInput.setText(codeSentTo("13900000088"));
        click(change.findViewById(R.id.yanzheng_cancel));
        waitFor(() -> { synchronized (server.store) { return "13900000088".equals(me.mobile); } });
        // The account changes along with the mobile, and the change screen then starts the login
        // screen so the buyer logs in again.
        assertEquals("13900000088", me.account);
        assertEquals(LoginActivity_.class.getName(), startedBy(change).getComponent().getClassName());
    }
}
