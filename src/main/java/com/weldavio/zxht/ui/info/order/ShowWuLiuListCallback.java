/*
 * Loads the shipment list for ShowWuLiuHomeActivity. It stores the list as packages, builds the
 * tabs and shows the first package the same way a tap on position 0 would. It does not call
 * setSelectedPosition, so the tab highlight stays unchanged. A null or empty list changes nothing.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

class ShowWuLiuListCallback implements OrderApi.ExpressInfoCallback {
	final ShowWuLiuHomeActivity activity;

	ShowWuLiuListCallback(ShowWuLiuHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, List<ShippingInfo> infos) {
		if (infos != null && infos.size() > 0) {
			activity.packages = infos;
			// packages is assigned before setupPackageList runs, so that call sees the new list.
			activity.setupPackageList();
			
			activity.currentPackage = activity.packages.get(0);
			if (activity.currentPackage != null) {
				activity.transferNumText.setText(activity.currentPackage.transferNumber);
				activity.infoText.setText(activity.currentPackage.carrier);
				activity.domesticCarrierText.setText(activity
						.getString(R.string.order_showwuliu_guoneiwuliu)
						+ (activity.currentPackage.domesticCarrier == null ? ""
								: activity.currentPackage.domesticCarrier));
				activity.domesticNumberText.setText(activity
						.getString(R.string.order_showwuliu_guoneidanhao)
						+ (activity.currentPackage.domesticNumber == null ? ""
								: activity.currentPackage.domesticNumber));
			}

			if (infos.get(0).traces != null) {
				activity.wuLiuNodes.clear();
				activity.sameDateMap.clear();
				activity.wuLiuNodes.addAll(infos.get(0).traces);
				// Queues the elapsed-time update, which runs after the loop below has filled
				// sameDateMap.
				activity.handler.sendMessage(activity.handler.obtainMessage());
				for (int i = 0; i < activity.wuLiuNodes.size(); i++) {
					// Index 0 is always false; each later node is true only when its date matches
					// the node before it.
					if (i == 0
							|| !activity.wuLiuNodes.get(i).date
									.equals(activity.wuLiuNodes.get(i - 1).date)) {
						activity.sameDateMap.put(i, false);
					} else {
						activity.sameDateMap.put(i, true);
					}
				}
				// The adapter is notified only after both wuLiuNodes and sameDateMap are rebuilt.
				activity.wuLiuAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onStart() {
		ToastUtil.showToast(activity, R.string.toast_newpwd6);
	}

	@Override
	public void onFailure(int code, String msg) {
		// On failure, the returned msg is shown as a toast and the screen keeps its current data.
		ToastUtil.showToast(activity, msg);
	}
}
