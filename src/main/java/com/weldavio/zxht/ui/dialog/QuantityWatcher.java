/*
 * Keeps GoodsSpecDialog's quantity text a plain number no larger than stock by rewriting the field
 * as the user types.
 */
package com.weldavio.zxht.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class QuantityWatcher implements TextWatcher {

	final GoodsSpecDialog dialog;

	QuantityWatcher(GoodsSpecDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A leading zero followed by more text that is not "." collapses to "0", so "05" becomes
		// "0" with the cursor after it.
		if ((s.toString().startsWith("0"))
				&& (s.toString().trim().length() > 1)
				&& (!s.toString().substring(1, 2).equals("."))) {
			dialog.quantityInput.setText(s.subSequence(0, 1));
			dialog.quantityInput.setSelection(1);
		} else if (!TextUtils.isEmpty(dialog.quantityInput.getText())) {
			try {
				long number = Long.parseLong(s.toString().trim());
				// Values above stock are clamped, so "9" with stock 3 becomes "3"; text that does
				// not parse as a long is replaced by the stock as well. Each setText fires this
				// watcher again, and the second pass finds the value in range.
				if (number > dialog.stock) {
					dialog.quantityInput.setText(dialog.stock + "");
				}
			} catch (NumberFormatException e) {
				dialog.quantityInput.setText(dialog.stock + "");
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
