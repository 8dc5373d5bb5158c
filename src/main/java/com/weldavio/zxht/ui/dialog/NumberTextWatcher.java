/*
 * Text watcher for ShopGoodsSpecDialog's quantity field. From inside onTextChanged it rewrites
 * numberInput to drop leading zeros and to cap the value at the owner's stock.
 */
package com.weldavio.zxht.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class NumberTextWatcher implements TextWatcher {
    NumberTextWatcher(ShopGoodsSpecDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence seq, int start, int before, int count) {
        // A leading 0 followed by anything but '.' keeps only the 0, so typing "05" leaves "0"
        // with the cursor after it.
        if (seq.toString().startsWith("0")
                && seq.toString().trim().length() > 1 && !seq.toString().substring(1, 2).equals("."))
        {
            owner.numberInput.setText(seq.subSequence(0, 1));
            owner.numberInput.setSelection(1);
        } else {
            if (TextUtils.isEmpty(owner.numberInput.getText())) {
                return;
            }
            // Values above stock, and text that is not a long such as "0.5", are replaced by the
            // stock. That setText fires this watcher again, and the stock value then passes
            // unchanged.
            try {
                if (Long.parseLong(seq.toString().trim()) > owner.stock) {
                    owner.numberInput.setText(""
                            + owner.stock);
                }
            } catch (NumberFormatException e) {
                owner.numberInput.setText(""
                        + owner.stock);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j,
                                  int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    final ShopGoodsSpecDialog owner;
}
