/*
 * Receives the brand picked on the brand list and stores it on the new-request form. The same
 * selectedBrand field is also filled by EditDataCallback when an existing request is edited.
 */
package com.weldavio.zxht.ui.wantobuy;

class BrandSelectedCallback implements ChooseBrandActivity.ChooseBrandCallBack {
    final NewWanttobuyActivity activity;

    BrandSelectedCallback(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBrandSelected(BrandInfo brand) {
        activity.selectedBrand = brand;
        activity.brandNameText.setText(brand.brandName);
    }
}
