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
	 * pickerType is the level the loaded list belongs to: 1 fills yearView, 2 fills monthView and
	 * 3 fills dayView.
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
	public void onSuccess(int newBrowseNum, List<Pair> list) {
		// Closes the open picker before a new one is created for the next level.
		if (activity.hasPhone) {
			 activity.pickerDialog.dismiss();
		}if (activity.hasEmail) {
			 activity.pickerDialog.dismiss();
		}
		// A null or empty list closes the dialog instead, which ends the chain of levels.
		if (list != null && list.size() > 0) {		    
			activity.pickerDialog = new AddressPickerDialog(activity);
			((AddressPickerDialog) activity.pickerDialog).setItems(list, pickerType);
			((AddressPickerDialog) activity.pickerDialog).setSelectionListener(activity.pickerListener);
			activity.pickerDialog.show();
			activity.pickerDialog.findViewById(R.id.dl_btn_return).setOnClickListener(new InfoPersonPickerCloseClick(this));
			
			// Stores the list for its level and pre-fills that level's view with the first item.
			if (pickerType==1) {
				if (list != null && list.size() > 0) {
					activity.provinceList = list;
					activity.yearView.setText(activity.provinceList.get(0).text);
					activity.monthView.setText("----");
					activity.dayView.setText("----");
				} else {
					activity.yearView.setText("----");
					activity.monthView.setText("----");
					activity.dayView.setText("----");
				}				
			}
			
			if (pickerType==2) {
				if (list != null && list.size() > 0) {
					activity.cityList = list;
					activity.monthView.setText(activity.cityList.get(0).text);
					activity.dayView.setText("----");
				} else {
					activity.monthView.setText("----");
					activity.dayView.setText("----");
				}				
			}
			
			if (pickerType==3) {
				if (list != null && list.size() > 0) {
					activity.districtList = list;
					activity.dayView.setText(activity.districtList.get(0).text);
				} else {
					activity.dayView.setText("----");
				}				
			}
			
		} else {
			activity.pickerDialog.dismiss();
		}
	}
}
