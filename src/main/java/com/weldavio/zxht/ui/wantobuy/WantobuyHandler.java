/*
 * Dispatches list messages to the fragment. what 1001, which WantobuyLoadCallback sends after
 * caching a list, calls refreshList; 1002 calls loadWantToBuyList; other codes are ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.os.Handler;
import android.os.Message;

class WantobuyHandler extends Handler {
	final WantobuyFragment fragment;

	WantobuyHandler(WantobuyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			fragment.refreshList();
			break;
		case 1002:
			fragment.loadWantToBuyList();
			break;
		default:
			break;
		}
	}
}
