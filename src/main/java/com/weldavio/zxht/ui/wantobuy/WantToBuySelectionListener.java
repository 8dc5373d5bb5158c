/*
 * Copies the goods types picked in the nested type dialog into the want-to-buy activity. It
 * replaces the activity's record list, puts the item names joined by "-" in the type label, and
 * clears the brand field and its label.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.ui.dialog.NestedGoodsTypeDialog;

import java.util.Iterator;
import java.util.List;

class WantToBuySelectionListener implements NestedGoodsTypeDialog.SelectCallback {
    final NewWanttobuyActivity activity;

    WantToBuySelectionListener(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypesSelected(List<ProductRecord> records) {
        Iterator iterator = records.iterator();
        // Each name is appended with a trailing "-", so records named A and B give "A-B-", which
        // is cut to "A-B" below.
        String joined = "";
        while (true) {
            if (!iterator.hasNext()) {
                // The activity's list is refilled in place, so anything else holding that list
                // sees the new records.
                this.activity.productRecords.clear();
                this.activity.productRecords.addAll(records);
                // Drop the trailing "-" separator
                String names = joined.substring(0, joined.length() - 1);
                this.activity.typeNameText.setText(names);
                // Any brand picked under the old types is dropped along with its label.
                this.activity.selectedBrand = null;
                this.activity.brandNameText.setText("");
                return;
            }
            ProductRecord record = (ProductRecord) iterator.next();
            joined = joined + record.itemName + "-";
        }

    }
}
