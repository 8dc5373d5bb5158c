/*
 * Switches the tracking screen to the package tapped in the tab list. It shows that package's
 * numbers and carriers, reloads the trace nodes, recomputes the same-date flags and moves the tab
 * highlight.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.R;

class ShowWuLiuItemClickListener  implements AdapterView.OnItemClickListener {
	final ShowWuLiuHomeActivity activity;

	ShowWuLiuItemClickListener(ShowWuLiuHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
		activity.currentPackage = activity.packages.get(position);
		if (activity.currentPackage != null) {
			activity.transferNumText.setText(activity.currentPackage.transferNumber);
			activity.infoText.setText(activity.currentPackage.carrier);
			// A null domesticCarrier or domesticNumber shows only the label, not the text null.
			activity.domesticCarrierText.setText(activity.getString(R.string.order_showwuliu_guoneiwuliu)
							+ (activity.currentPackage.domesticCarrier == null ? "": activity.currentPackage.domesticCarrier));
			activity.domesticNumberText.setText(activity.getString(R.string.order_showwuliu_guoneidanhao)
							+ (activity.currentPackage.domesticNumber == null ? ""
									: activity.currentPackage.domesticNumber));
		}
		// When traces is null, the previous package's nodes stay listed, but the tab highlight
		// still moves.
		if (activity.packages.get(position).traces != null) {
			activity.wuLiuNodes.clear();
			activity.sameDateMap.clear();
			activity.wuLiuNodes.addAll(activity.packages.get(position).traces);
			// The handler message is handled after this method returns, so the elapsed-time text
			// is computed from the newly added nodes.
			activity.handler.sendMessage(activity.handler.obtainMessage());

			for (int i = 0; i < activity.wuLiuNodes.size(); i++) {
				// Keys are node indexes; a node is true when its date equals the previous node's,
				// so dates A, A, B give false, true, false.
				if (i == 0|| !activity.wuLiuNodes.get(i).date.equals(activity.wuLiuNodes.get(i - 1).date)) {
					activity.sameDateMap.put(i, false);
				} else {
					activity.sameDateMap.put(i, true);
				}
			}
			activity.wuLiuAdapter.notifyDataSetChanged();
		}
		activity.packageTabAdapter.setSelectedPosition(position);
		activity.packageTabAdapter.notifyDataSetChanged();
	}
}
