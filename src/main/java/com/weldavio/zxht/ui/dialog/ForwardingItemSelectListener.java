/*
 * Turns a tapped row index into a call to the AddressPickerDialog listener's onSelected, passing
 * that row's text, its number and the dialog's current level.
 */
package com.weldavio.zxht.ui.dialog;

class ForwardingItemSelectListener implements ItemListAdapter.ItemSelectListener {

	final AddressPickerDialog dialog;

	ForwardingItemSelectListener(AddressPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemSelected(int position) {
		dialog.listener.onSelected(dialog.regions.get(position).text,
				dialog.regions.get(position).number, dialog.level);

	}

}
