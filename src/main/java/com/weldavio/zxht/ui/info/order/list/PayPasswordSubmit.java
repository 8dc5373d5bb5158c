/*
 * Checks the length of the pay password typed into the opener's dialog, and only if it is long
 * enough sends it to PayApi for verification.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.pay.PayApi;

class PayPasswordSubmit implements View.OnClickListener {
    final PayPasswordDialogOpener parent;

    PayPasswordSubmit(PayPasswordDialogOpener payPasswordDialogOpener) {
        this.parent = payPasswordDialogOpener;
    }

    @Override
    public void onClick(View view) {
        // The entry is trimmed, so surrounding spaces do not count toward the six-character
        // minimum.
        String trim = this.parent.adapter.payPasswordEdit.getText().toString().trim();
        // An entry such as "12345" shows an error toast and makes no request.
        if (trim.length() < 6) {
            ToastUtil.showToast(this.parent.adapter.context, R.string.pay_paypwd_cw);
        } else {
            PayApi.getInstance().checkPay(this.parent.adapter.context, trim, new PayPasswordResultCallback(this));
        }
    }
}
