/*
 * Receives the result of one product-type request made by NestedGoodsTypeDialog and writes it
 * straight into that dialog's state. A null or empty list ends the drill-down: the dialog closes
 * and reports the types chosen so far. Otherwise the child types replace the shown list and row
 * clicks are enabled again.
 */
package com.weldavio.zxht.ui.dialog;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;
import com.weldavio.zxht.ui.wantobuy.ProductRecord;

import java.util.List;

  class GoodsTypeLoadListener implements AskToBuyApi.ProductTypeCallback {
	 final NestedGoodsTypeDialog dialog;

	GoodsTypeLoadListener(NestedGoodsTypeDialog dialog2) {
		this.dialog = dialog2;
	}

	@Override
	public void onSuccess(int totalPage, List<ProductRecord> list) {
		if (list==null || list.size()<=0) {
			dialog.dismiss();
			if(dialog.callback!=null)
			{
				dialog.callback.onTypesSelected(dialog.selectedTypes);
			}
		} else {
			// Refills the same list object the ProductTypeAdapter was given, so the adapter shows
			// the new rows after notifyDataSetChanged.
			dialog.types.clear();
			dialog.types.addAll(list);
			dialog.adapter.notifyDataSetChanged();
			// Reinstalls the click listener that TypeItemClickListener removed while this request
			// was running.
			dialog.typeListView.setOnItemClickListener(dialog.itemClickListener);
		} 
	}

	@Override
	public void onNetworkError() {
		ToastUtil.showToast(dialog.dialogContext, R.string.search_net_error);
	}

	@Override
	public void onFailure(int statusCode, String responseString) {
		ToastUtil.showToast(dialog.dialogContext, responseString);
	}

}
