/*
 * Receives the region entries for one level (province, city or district) and shows them in a new
 * address picker dialog. That dialog is wired to the activity's shared selection listener. The
 * type given at construction decides which of the activity's list and label fields are filled: the
 * first entry becomes that level's label, and the lower-level labels are reset to dashes. An empty
 * or null reply only dismisses the current dialog. Failures and server errors are shown as toasts.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.Pair;
import com.weldavio.zxht.ui.dialog.AddressPickerDialog;

import java.util.List;

class ImproveInfoLoadCallback implements AccountApi.AreaCallback {
	final ImproveInfoActivity activity;
	/**
	 * Region level this reply belongs to, compared against the activity's typeProvince, typeCity
	 * and typeDistrict.
	 */
	private final int type;

	ImproveInfoLoadCallback(ImproveInfoActivity activity, int type) {

		this.activity = activity;
		this.type = type;
	}

	public void onSuccess(int replyCode, List<Pair> p) {

		// After a province or city pick, the previous picker is still open, so it is closed here
		// before a new picker replaces it.
		if (this.activity.cityLoaded) {
			this.activity.dialog.dismiss();
		}
		if (this.activity.districtLoaded) {
			this.activity.dialog.dismiss();
		}
		if (p != null && p.size() > 0) {

			this.activity.dialog = new AddressPickerDialog(this.activity);
			((AddressPickerDialog) this.activity.dialog).setItems(p, this.type);
			((AddressPickerDialog) this.activity.dialog).setSelectionListener(this.activity.pickerListener);
			this.activity.dialog.show();
			this.activity.dialog.findViewById(R.id.dl_btn_return).setOnClickListener(new ImproveInfoDialogDismissClick(this));

			if (this.type == this.activity.typeProvince) {
				if (p != null && p.size() > 0) {
					this.activity.provinceList = p;
					this.activity.provinceText.setText(this.activity.provinceList.get(0).text);
					this.activity.cityText.setText("----");
					this.activity.districtText.setText("----");
				} else {
					this.activity.provinceText.setText("----");
					this.activity.cityText.setText("----");
					this.activity.districtText.setText("----");
				}
			}
			if (this.type == this.activity.typeCity) {
				if (p != null && p.size() > 0) {
					this.activity.cityList = p;
					this.activity.cityText.setText(this.activity.cityList.get(0).text);
					this.activity.districtText.setText("----");
				} else {
					this.activity.cityText.setText("----");
					this.activity.districtText.setText("----");
				}
			}
			if (this.type == this.activity.typeDistrict) {
				if (p != null && p.size() > 0) {
					this.activity.districtList = p;
					this.activity.districtText.setText(this.activity.districtList.get(0).text);
				} else {
					this.activity.districtText.setText("----");
				}
			}

		} else {
			this.activity.dialog.dismiss();
		}
	}

	public void onFailure() {

		ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_login4));
	}

	@Override
	public void onError(int replyCode, String msg) {

		ToastUtil.showToast(this.activity, msg);
	}
}
