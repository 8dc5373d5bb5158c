/*
 * Handles the flash-sale header for FrashSaleFragment. Choosing a tab sets the fragment's
 * currentState, resets page to 1 and reloads. Tapping the header either opens the goods list for
 * the first loaded item or shows a toast.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class FrashSaleHeadListener implements FrashSaleListHeadView.SaleTabListener {
    final FrashSaleFragment fragment;

    FrashSaleHeadListener(FrashSaleFragment frashSaleFragment) {
        this.fragment = frashSaleFragment;
    }

    @Override
    public void onTabSelected(int resourceId) {
        // Only the btnFrashSaling tab sets state 1, and every other tab id sets 0.
        if (resourceId == R.id.btnFrashSaling) {
            // frashsaling
            fragment.currentState = 1;
            fragment.page = 1;
            fragment.reloadItems(true);

        } else {
            // other tab
            fragment.currentState = 0;
            fragment.page = 1;
            fragment.reloadItems(true);
        }
    }

    @Override
    public void onTabClick() {
        if (fragment.items.size() > 0) {
            if (fragment.items != null && fragment.items.get(0) != null
                    && fragment.items.get(0).id > 0) {
                // Nothing happens when the first item is null or its id is not positive. State 0
                // only shows a toast. Any other state stores the first item in the GoodsHeadHolder
                // singleton before starting GoodsListActivity_.
                if (fragment.currentState == 0) {
                    ToastUtil.showToast(fragment.getActivity(),
                            fragment.getString(R.string.toast_frashsalefail));
                } else {
                    GoodsHeadHolder.getInstance()
                            .setGoods(fragment.items.get(0));
                    fragment.startActivity(new Intent(fragment.getActivity(),
                            GoodsListActivity_.class));
                }
            }
        } else {
            ToastUtil.showToast(fragment.getActivity(),
                    fragment.getString(R.string.toast_noactivity));
        }

    }
}
