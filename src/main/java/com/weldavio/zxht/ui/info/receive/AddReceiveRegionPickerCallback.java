/*
 * Shows a loaded region list of the add-receive screen in a new AddressPickerDialog at the given
 * level, and writes the list and its first item into the activity. It shares state with
 * ReceiveRegionSelectListener: a pick there sets provinceLoaded or cityLoaded and asks the
 * activity for the next level, and when that list arrives here the flag makes the previous
 * regionDialog close before the new one opens. Errors only show a toast and leave the dialog as it
 * is.
 */
package com.weldavio.zxht.ui.info.receive;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.Pair;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.ui.dialog.AddressPickerDialog;

import java.util.List;

/**
 * Region list callback that fills the address picker dialog for the given level.
 */
class AddReceiveRegionPickerCallback implements AccountApi.AreaCallback{
    final AddReceiveInfoActivity activity;
    final int level;

    AddReceiveRegionPickerCallback(AddReceiveInfoActivity addreceiveinfoactivity, int i)
    {
        super();
        activity = addreceiveinfoactivity;
        level = i;
    }

    public void onSuccess(int i, List<Pair> list)
    {
        // After a province or city pick the old dialog is still open; closing it here keeps one
        // picker on screen, and with both flags set dismiss runs twice.
        if(activity.provinceLoaded){
            activity.regionDialog.dismiss();
        }
        if(activity.cityLoaded){
            activity.regionDialog.dismiss();
        }
        // A null or empty list, such as a region with no sub-regions, only closes the current
        // dialog and ends the picking with the region views unchanged.
        if(list != null && list.size() > 0){
            activity.regionDialog = new AddressPickerDialog(activity);
            ((AddressPickerDialog) activity.regionDialog).setItems(list, level);
            ((AddressPickerDialog) activity.regionDialog).setSelectionListener(activity.regionSelectListener);
            activity.regionDialog.show();
            // The return button closes the picker through RegionPickerDismissClick, which gets
            // this callback.
            android.view.View view = activity.regionDialog.findViewById(R.id.dl_btn_return);
            final RegionPickerDismissClick innerClick = new RegionPickerDismissClick(this);
            view.setOnClickListener(innerClick);
            // The first item is shown as the default choice and lower levels reset to "----"; for
            // example TYPE_CITY with [X, Y] stores cityList, shows X in cityView, clears
            // districtView and leaves provinceView alone.
            if(level == activity.TYPE_PROVINCE){
                if(list != null && list.size() > 0){
                    activity.provinceList = list;
                    Object obj = activity.provinceList.get(0);
                    activity.provinceView.setText(((com.weldavio.zxht.model.Pair) (obj)).text);
                    activity.cityView.setText("----");
                    activity.districtView.setText("----");
                }
                else{
                    activity.provinceView.setText("----");
                    activity.cityView.setText("----");
                    activity.districtView.setText("----");
                }
            }
            if(level == activity.TYPE_CITY){
                if(list != null && list.size() > 0){
                    activity.cityList = list;
                    Object obj = activity.cityList.get(0);
                    activity.cityView.setText(((com.weldavio.zxht.model.Pair) (obj)).text);
                    activity.districtView.setText("----");
                }
                else{
                    activity.cityView.setText("----");
                    activity.districtView.setText("----");
                }
            }
            if(level == activity.TYPE_DISTRICT){
                if(list != null && list.size() > 0){
                    activity.districtList = list;
                    Object obj = activity.districtList.get(0);
                    activity.districtView.setText(((com.weldavio.zxht.model.Pair) (obj)).text);
                }
                else{
                    activity.districtView.setText("----");
                }
            }
        }
        else{
            activity.regionDialog.dismiss();
        }
    }

    /**
     * Neither failure path touches the dialog or the region views.
     */
    public void onFailure()
    {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
    }

    public void onError(int i, String s)
    {
        ToastUtil.showToast(activity, s);
    }
}
