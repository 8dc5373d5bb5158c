package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;

import stubserver.Store;

/** The profile and its phone and e-mail steps, as the "me" tab's header opens them. */
abstract class PersonalScreens extends InfoScreens {

    InfoPresonActivity openProfile() {
        InfoPresonActivity profile = (InfoPresonActivity) openRow(R.id.info_layout_header);
        waitFor(() -> profile.nickEdit.getText().length() > 0);
        settle();
        return profile;
    }

    /** Step two: a code to the bound phone, entered and checked. */
    InfoEditPhoneMoblie2Activity verifyByPhone(InfoEditPhone1Activity choose, Store.Buyer me) {
        click(choose.findViewById(R.id.edit_password));
        InfoEditPhoneMoblie2Activity verify = (InfoEditPhoneMoblie2Activity) next(choose);
        click(verify.sendButton);
        verify.codeInput.setText(codeSentTo(me.mobile));
        click(verify.findViewById(R.id.re_submit_password));
        return verify;
    }
}
