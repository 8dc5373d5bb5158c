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
	 * Levels 1, 2 and 3 fill yearView, monthView and dayView in turn, and each level resets the
	 * views below it to "----".
	 */
	@Override
	public void onSelected(String text, int selectionId, int level) {
		activity.defaultText = text;
		activity.defaultCount = selectionId;
		
		if (level==1) {
			 activity.yearView.setText(activity.defaultText);
          
             activity.hasPhone = true;            
			activity.monthView.setText("----");
			activity.dayView.setText("----");
		}		
		if (level==2) {
			 activity.monthView.setText(activity.defaultText);
			 activity.hasPhone = false;
			 activity.hasEmail = true;
			 activity.dayView.setText("----");
		}		
		if (level==3) {
			activity.dayView.setText(activity.defaultText);
			activity.hasEmail = false;
		}		
			
	
		// hasPhone loads level 2 and hasEmail loads level 3; after level 3 both are false, so the
		// dialog closes.
		if (activity.hasPhone) {
			activity.loadRegionList(activity.defaultCount, 2);
		}else if (activity.hasEmail) {
			activity.loadRegionList(activity.defaultCount, 3);
		}else {
			 activity.pickerDialog.dismiss();
			 
		} 
	}
}
