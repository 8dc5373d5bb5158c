/*
 * Opens WanttobuyDetailActivity_ for a tapped row. It passes applyId and state, taking the entry
 * from WanttobuyListCache rather than from the adapter.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WantobuyItemClickListener implements AdapterView.OnItemClickListener {
	final WantobuyFragment fragment;

	WantobuyItemClickListener(WantobuyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and 1 are ignored. Every other position maps to cache index position-2, so
		// position 2 opens the first cached entry and position 5 opens the fourth.
		if(position>1){
			WanttobuyInfo wantToBuyInfo=WanttobuyListCache.getInstance(fragment.getActivity()).getMyList().get(position-2);
			Intent intent=new Intent(fragment.getActivity(),WanttobuyDetailActivity_.class);
			intent.putExtra("applyId", wantToBuyInfo.applyId);
			intent.putExtra("state", wantToBuyInfo.state);
			fragment.startActivity(intent);
		}
	}
}
