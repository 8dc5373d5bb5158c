/*
 * Handles a tap on a row's also-want-to-buy button in the scan buyer results, with the same steps
 * as the search version. A logged-out user gets a login prompt. Otherwise a WantToBuyDialog opens
 * for the row and the tapped button, unless the row's endTime equals the stored buyer id, which
 * shows a toast.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;
import android.widget.Button;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.dialog.WantToBuyDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;
import com.weldavio.zxht.image.ToastUtil;

class ScanBuyerAlsoWantToBuyClick implements View.OnClickListener {
    final ScanResultBuyerActivity.BuyerResultAdapter adapter;
    final WanttobuyInfo item;

    ScanBuyerAlsoWantToBuyClick(ScanResultBuyerActivity.BuyerResultAdapter adapter, WanttobuyInfo item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!InfoBuyerStorage.getInstance(adapter.activity.getApplicationContext()).isLoggedIn()) {
            new LoginPrompt().showPrompt(adapter.activity);
        } else {
            // The dialog opens only when endTime and getBuyerId() differ. The tapped view is cast
            // to Button, so the listener must sit on a Button.
            if (item.endTime != InfoBuyerStorage.getInstance(adapter.activity).getBuyerId()) {
                new WantToBuyDialog(adapter.activity, item, (Button) view).show();
            } else {
                ToastUtil.showToast(adapter.activity, R.string.search_no_also_wanttobuy);
            }
        }
    }
}
