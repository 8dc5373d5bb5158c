/*
 * Toggles one row's check state. It swaps the checkbox image, removes or adds the row's id in the
 * activity's selectedIds, and flips the item's isChecked flag. It then shows the bottom bar while
 * any id is selected and hides it when none are.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;
import android.widget.ImageView;

import com.weldavio.zxht.R;

import java.util.Iterator;

class ReceiveCheckClickListener implements View.OnClickListener {
	final InfoReceiveActivity.ReceiveAdapter adapter;
	final int position;
	
	ReceiveCheckClickListener(InfoReceiveActivity.ReceiveAdapter receiveAdapter, int p) {
		adapter = receiveAdapter;
		position = p;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.activity.receiveInfos.get(position).isChecked){
	        	((ImageView) v.findViewById(R.id.receive_checkbox)).setImageResource(R.drawable.btn_single_box_n);
	        	// Walks the whole list, so every copy of the row's id is dropped, not just the
	        	// first one.
	        	for(Iterator<Long> iter = adapter.activity.selectedIds.iterator(); iter.hasNext();){
	        		if(iter.next() == adapter.activity.receiveInfos.get(position).id){
	        			iter.remove();
	        		}        		
	        	}        	
	        	adapter.activity.receiveInfos.get(position).isChecked = false;
	        }else{
	        	((ImageView) v.findViewById(R.id.receive_checkbox)).setImageResource(R.drawable.btn_single_box_p);
	        	// The contains check keeps an id from being added twice, so the list size equals
	        	// the number of checked rows.
	        	if(!adapter.activity.selectedIds.contains(adapter.activity.receiveInfos.get(position).id))
	                adapter.activity.selectedIds.add(adapter.activity.receiveInfos.get(position).id);
	            adapter.activity.receiveInfos.get(position).isChecked = true;
	        }
	        
	        // Example: unchecking the only checked row leaves size 0 and hides the bar.
	        if (adapter.activity.selectedIds.size() == 0) {
	            adapter.activity.bottomBar.setVisibility(View.GONE);
	        } else {
	            adapter.activity.bottomBar.setVisibility(View.VISIBLE);
	        }
	}
}
