/*
 * Routes taps on a row's iv1 and iv2 icons and its pricelist text to the adapter, choosing the
 * action from the row's state. The mapping matches the icons that WanttobuyAdapter.getView draws
 * for each state.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Intent;
import android.view.View;

import com.weldavio.zxht.R;

class ItemActionClickListener implements View.OnClickListener {
	final WanttobuyAdapter adapter;
	final WanttobuyInfo item;

	ItemActionClickListener(WanttobuyAdapter adapter, WanttobuyInfo info) {
		this.adapter = adapter;
		this.item = info;
	}

	@Override
	public void onClick(View v) {
		// Taps on iv3, and any state not listed in a branch, fall through and do nothing.
		switch (v.getId()) {
		case R.id.iv1:
			if (item.state == 0) {// 删除
				adapter.showDeleteDialog(item);
			} else if (item.state == 1) {// 编辑
				adapter.openEditActivity(item);
			} else if (item.state == 4) {// 停止求购
				adapter.showStopDialog(item);
			} else if (item.state == 3) {// 删除
				adapter.showDeleteDialog(item);
			} else if (item.state == 5) {// 继续求购
				adapter.showContinueDialog(item);
			}
			break;
		case R.id.iv2:
			if (item.state == 0) {// 编辑
				adapter.openEditActivity(item);
			} else if (item.state == 1) {// 删除
				adapter.showDeleteDialog(item);
			} else if (item.state == 5) {// 删除
				// State 5 uses the confirm-delete prompt, whose confirm button calls
				// deleteAskToBuy rather than deleteAskToBuyApply.
				adapter.showDeleteConfirmDialog(item);
			} else if (item.state == 3) {// 编辑
				adapter.openEditActivity(item);
			}
			break;
		case R.id.pricelist:
			if (item.state == 0) {// 发布
				adapter.showCommitDialog(item);
			}else if(item.state==4){
				Intent intent=new Intent(adapter.context,PriceListActivity_.class );
				intent.putExtra("asktobuyId", item.applyId);
				if(item.imageUrls.size()>0){
					intent.putExtra("img", item.imageUrls.get(0));
				}
				adapter.context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
