/*
 * Moves a NestedGoodsTypeDialog one level down when a type row is tapped.
 */
package com.weldavio.zxht.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
	private final NestedGoodsTypeDialog dialog;

	TypeItemClickListener(NestedGoodsTypeDialog dialog2) {
		this.dialog = dialog2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The order matters: the old current id becomes the parent before the tapped type's id
		// replaces it. For example, with current 5, tapping id 9 gives previous 5 and current 9.
		dialog.previousTypeId = dialog.currentTypeId;
		dialog.currentTypeId = dialog.types.get(position).itemId;
		dialog.selectedTypes.add(dialog.types.get(position));
		// Turns row clicks off until GoodsTypeLoadListener receives a non-empty list, so a second
		// tap cannot push another level in the meantime.
		dialog.typeListView.setOnItemClickListener(null);
		dialog.loadTypes(dialog.currentTypeId);
	}
}
