/*
 * Stores the tapped activity in GoodsHeadHolder and starts GoodsListActivity_, but ignores rows at
 * positions 0 and 1.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final FrashSaleFragment fragment;

    GoodsItemClickListener(FrashSaleFragment frashSaleFragment) {
        fragment = frashSaleFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View arg1, int position,
                            long arg3) {
        if (position > 1) {
            // While currentState is 0, a tap shows the failure toast and opens nothing.
            if (fragment.currentState == 0) {
                ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.toast_frashsalefail));
                return;
            }
            if (fragment.items != null)
                GoodsHeadHolder.getInstance().setGoods(
                        fragment.items.get(position - 1));
            fragment.startActivity(new Intent(fragment.getActivity(),
                    GoodsListActivity_.class));
        }
    }

}
