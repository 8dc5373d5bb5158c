package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.ui.dialog.AddressPickerDialog.SelectionListener;

/**
 * Handle picker selection changes.
 */
class InfoPersonPickedListener implements SelectionListener {

	final InfoPresonActivity activity;

	InfoPersonPickedListener(InfoPresonActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Levels 1, 2 and 3 fill provinceLabel, cityLabel and districtLabel in turn, and each level resets the
	 * views below it to "----".
	 */
	@Override
	public void onSelected(String text, int selectionId, int level) {
		activity.pickedRegionName = text;
		activity.pickedRegionId = selectionId;
		
		if (level==1) {
			 activity.provinceLabel.setText(activity.pickedRegionName);
          
             activity.pendingCityLoad = true;            
			activity.cityLabel.setText("----");
			activity.districtLabel.setText("----");
		}		
		if (level==2) {
			 activity.cityLabel.setText(activity.pickedRegionName);
			 activity.pendingCityLoad = false;
			 activity.pendingDistrictLoad = true;
			 activity.districtLabel.setText("----");
		}		
		if (level==3) {
			activity.districtLabel.setText(activity.pickedRegionName);
			activity.pendingDistrictLoad = false;
		}		
			
	
		// pendingCityLoad loads level 2 and pendingDistrictLoad loads level 3; after level 3 both are false, so the
		// dialog closes.
		if (activity.pendingCityLoad) {
			activity.loadRegionList(activity.pickedRegionId, 2);
		}else if (activity.pendingDistrictLoad) {
			activity.loadRegionList(activity.pickedRegionId, 3);
		}else {
			 activity.pickerDialog.dismiss();
			 
		} 
	}
}
