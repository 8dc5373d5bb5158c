/*
 * Records a pick from the address picker on the activity, shows it in that level's label and
 * resets the lower labels to dashes. The cityLoaded and districtLoaded flags then choose the next
 * step: request level 2 or level 3 regions under the picked code, or close the picker once a
 * district is picked.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.ui.dialog.AddressPickerDialog;

class ImproveInfoSelectListener implements AddressPickerDialog.SelectionListener {
	private final ImproveInfoActivity activity;

	ImproveInfoSelectListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	public void onSelected(String province, int provinceId, int regionLevel) {

		this.activity.pickedRegionName = province;
		this.activity.regionCode = provinceId;
		if (regionLevel == this.activity.typeProvince) {

			this.activity.provinceText.setText(this.activity.pickedRegionName);
			this.activity.cityLoaded = true;
			this.activity.cityText.setText("----");
			this.activity.districtText.setText("----");

		}
		if (regionLevel == this.activity.typeCity) {
			this.activity.cityText.setText(this.activity.pickedRegionName);
			this.activity.cityLoaded = false;
			this.activity.districtLoaded = true;
			this.activity.districtText.setText("----");

		}
		if (regionLevel == this.activity.typeDistrict) {
			this.activity.districtText.setText(this.activity.pickedRegionName);
			this.activity.districtLoaded = false;
		}
		// Example: a city pick clears cityLoaded and sets districtLoaded, so districts under that
		// city load next.
		if (this.activity.cityLoaded) {
			this.activity.loadRegions(this.activity.regionCode, 2);
		} else if (this.activity.districtLoaded) {
			this.activity.loadRegions(this.activity.regionCode, 3);
		} else {
			this.activity.dialog.dismiss();
		}
	}
}
