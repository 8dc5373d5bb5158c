/*
 * Records the type picked in the suggestion dialog on the activity, with its id in suggestType and
 * its name in opinionTypeLabel. It shows the name after a prefix string in hintText, then closes
 * the dialog.
 */
package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.SuggestDialog;

class SuggestTypeSelectCallback implements SuggestDialog.SuggestSelectListener {
    final InfoSuggestActivity activity;

    SuggestTypeSelectCallback(InfoSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String name, long typeId) {
        activity.suggestType = typeId;
        activity.opinionTypeLabel = name;
        activity.hintText.setText(activity.getString(R.string.infosuggest_yjlx) + name);
        activity.typeDialog.dismiss();
    }
}
