/*
 * Screen with only a title, a back button and a scan button; the scan button opens
 * ImportOptionsDialog, and a scan result returned with REQUEST_SCAN starts a new want-to-buy
 * through WanttobuyLauncher.
 */
package com.weldavio.zxht.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.ImportOptionsDialog;
import com.weldavio.zxht.ui.wantobuy.WanttobuyLauncher;
import com.weldavio.zxht.image.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.searchresult_null_layout)
public class SearchResultNullActivity extends BaseActivity {
	
	/**
	 * Request code matched in onActivityResult; it equals the 0 that SearchResultBuyerActivity
	 * checks.
	 */
	public static final int REQUEST_SCAN = 0;

	@ViewById TextView titleView;
	@ViewById Button scanButton;
	
	String keyword = ""; 

	@AfterViews
	public void initView() {
		titleView.setText(R.string.search_result);
		
	}
	
	@Click(R.id.back_button)
	public void onBackClick() {
		finish();
	}
	
	@Click(R.id.result_null_scan_button)
	public void onScanClick() {
		new ImportOptionsDialog().showImportDialog(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data and its extras are read without null checks; an empty or missing result string
		// shows scan_fail instead of starting the flow.
		if (resultCode == RESULT_OK && requestCode == REQUEST_SCAN) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");
			if(TextUtils.isEmpty(result)) {
				ToastUtil.showToast(SearchResultNullActivity.this, R.string.scan_fail);
			}else {
				WanttobuyLauncher.getInstance().startNewWanttobuy(this, result);
			}
		}
	}
}
