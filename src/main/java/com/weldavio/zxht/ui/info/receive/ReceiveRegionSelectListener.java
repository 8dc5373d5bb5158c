/*
 * Handles a pick in the region dialog: it stores the picked name and id on the activity, shows the
 * name at its level and resets the levels below. It then sets provinceLoaded and cityLoaded so
 * that a province pick loads its cities, a city pick loads its districts and a district pick
 * closes the dialog.
 */
package com.weldavio.zxht.ui.info.receive;

import com.weldavio.zxht.ui.dialog.AddressPickerDialog;

class ReceiveRegionSelectListener implements AddressPickerDialog.SelectionListener {

	final AddReceiveInfoActivity activity;

	ReceiveRegionSelectListener(AddReceiveInfoActivity parent) {
		activity = parent;
	}

	@Override
	public void onSelected(String text, int id, int type) {
		activity.selectedRegionName = text;
		activity.selectedRegionId = id;

		if(type == activity.TYPE_PROVINCE) {
			activity.provinceView.setText(activity.selectedRegionName);
			activity.provinceLoaded = true;
			activity.cityView.setText("----");
			activity.districtView.setText("----");
		}

		if(type == activity.TYPE_CITY) {
			activity.cityView.setText(activity.selectedRegionName);
			activity.provinceLoaded = false;
			activity.cityLoaded = true;
			activity.districtView.setText("----");
		}

		if(type == activity.TYPE_DISTRICT) {
			activity.districtView.setText(activity.selectedRegionName);
			activity.cityLoaded = false;
		}

		// For example, a city pick leaves provinceLoaded false and cityLoaded true, so the
		// districts of selectedRegionId are requested.
		if(activity.provinceLoaded) {
			activity.loadRegions(activity.selectedRegionId, activity.TYPE_CITY);
		} else if(activity.cityLoaded) {
			activity.loadRegions(activity.selectedRegionId, activity.TYPE_DISTRICT);
		} else {
			activity.regionDialog.dismiss();
		}
	}
}
