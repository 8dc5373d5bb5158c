/*
 * On click, builds a pay-password dialog, stores it in activity.dialog and wires its return button
 * to a submit listener. The dialog's text field is kept in passwordInput so that the submit
 * listener can read it later.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;
import android.widget.EditText;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.PayPwdDialogFactory;

class OrderDetailPayPasswordClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    EditText passwordInput;

    OrderDetailPayPasswordClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog = new PayPwdDialogFactory().createDialog(activity);
        // Each click replaces both passwordInput and activity.dialog, so submit reads the newest
        // dialog's field.
        passwordInput = (EditText) activity.dialog.findViewById(R.id.dwp_txt_content);
        activity.dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(
                new OrderDetailPayPasswordSubmitListener(this));
    }
}
