/*
 * Turns a region-list reply on the personal info screen into a picker: a failure toasts a fixed
 * string, an error toasts the server message, and a non-empty list replaces the activity's
 * pickerDialog with a new AddressPickerDialog at level pickerType. The listener works directly on
 * InfoPresonActivity's fields (pickerDialog, pickerListener, the three lists and labels), and the
 * new dialog's return button goes to InfoPersonPickerCloseClick.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.model.Pair;
import com.weldavio.zxht.ui.account.AccountApi.AreaCallback;
import com.weldavio.zxht.ui.dialog.AddressPickerDialog;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

/**
 * Handle loading result of region lists.
 */
class InfoPersonAreaListener implements AreaCallback {

	/**
	 * pickerType is the level the loaded list belongs to: 1 fills provinceLabel, 2 fills cityLabel and
	 * 3 fills districtLabel.
	 */
	final InfoPresonActivity activity;
	final int pickerType;
	
	InfoPersonAreaListener(InfoPresonActivity activity, int pickerType) {
		this.activity = activity;
		this.pickerType = pickerType;
	}
	
	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
	}

	@Override
	public void onError(int errorCode, String msg) {
		ToastUtil.showToast(activity, msg);
	}

	@Override
	public void onSuccess(int replyCode, List<Pair> list) {
		// While a city or district load is pending, the old picker is closed before the new one is
		// built; with both flags set, dismiss runs twice on it.
		if (activity.pendingCityLoad) {
			 activity.pickerDialog.dismiss();
		}if (activity.pendingDistrictLoad) {
			 activity.pickerDialog.dismiss();
		}
		if (list != null && list.size() > 0) {		    
			activity.pickerDialog = new AddressPickerDialog(activity);
			((AddressPickerDialog) activity.pickerDialog).setItems(list, pickerType);
			((AddressPickerDialog) activity.pickerDialog).setSelectionListener(activity.pickerListener);
			activity.pickerDialog.show();
			activity.pickerDialog.findViewById(R.id.dl_btn_return).setOnClickListener(new InfoPersonPickerCloseClick(this));
			
			// The first item stands as the default choice and the lower levels reset to "----";
			// for example level 2 with [A, B] stores cityList, shows A and clears only the
			// district label.
			if (pickerType==1) {
				if (list != null && list.size() > 0) {
					activity.provinceList = list;
					activity.provinceLabel.setText(activity.provinceList.get(0).text);
					activity.cityLabel.setText("----");
					activity.districtLabel.setText("----");
				} else {
					activity.provinceLabel.setText("----");
					activity.cityLabel.setText("----");
					activity.districtLabel.setText("----");
				}				
			}
			
			if (pickerType==2) {
				if (list != null && list.size() > 0) {
					activity.cityList = list;
					activity.cityLabel.setText(activity.cityList.get(0).text);
					activity.districtLabel.setText("----");
				} else {
					activity.cityLabel.setText("----");
					activity.districtLabel.setText("----");
				}				
			}
			
			if (pickerType==3) {
				if (list != null && list.size() > 0) {
					activity.districtList = list;
					activity.districtLabel.setText(activity.districtList.get(0).text);
				} else {
					activity.districtLabel.setText("----");
				}				
			}
			
		} else {
			// A null or empty list only closes the current picker, and lists and labels keep their
			// values.
			activity.pickerDialog.dismiss();
		}
	}
}
