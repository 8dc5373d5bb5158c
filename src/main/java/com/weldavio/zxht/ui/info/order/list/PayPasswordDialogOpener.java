package com.weldavio.zxht.ui.info.order.list;

import android.view.View;
import android.widget.EditText;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.PayPwdDialogFactory;

/**
 * Opens the pay-password dialog for one row; the position travels on to the confirm-receipt request.
 */
class PayPasswordDialogOpener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    PayPasswordDialogOpener(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a new dialog and replaces confirmDialog and payPasswordEdit, which the
        // submit listener reads.
        this.adapter.confirmDialog = new PayPwdDialogFactory().createDialog(this.adapter.context);
        this.adapter.payPasswordEdit = (EditText) this.adapter.confirmDialog.findViewById(R.id.dwp_txt_content);
        this.adapter.confirmDialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new PayPasswordSubmit(this));
    }
}
