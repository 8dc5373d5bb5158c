/*
 * Click handler that forwards every click to onActivityClick() on the PriceListActivity_ it was
 * built with; the view is ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class PriceListActivityClickListener implements View.OnClickListener {
	final PriceListActivity_ activity;

	PriceListActivityClickListener(PriceListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onActivityClick();
	}
}
