/*
 * Lets the user choose between phone and email verification by opening VerifyShouJIActivity_ or
 * VerifyYouXiangActivity_, and swaps which of two sets of option views is visible. It also
 * registers a close observer, so a successful verification on either page, which raises the shared
 * close notice, finishes this chooser as well.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.idverify1_layout)
public class VerifyWayActivity extends Activity {
	protected String Tag = "VerifyWayActivity";
	@ViewById
	TextView p2t_txt_title;
	@ViewById
	TextView idverify_shenfen;
	@ViewById
	TextView idverify_yanzheng;
	@ViewById
	TextView idverify1_shoujiyanzheng;
	@ViewById
	TextView idverify1_tvshouji;
	@ViewById
	TextView idverify1_youxiangyanzheng;
	@ViewById
	TextView idverify1_tvyouxiang;
	@ViewById
	TextView idverify1_shoujiyanzheng2;
	@ViewById
	TextView idverify1_tvshouji2;
	@ViewById
	TextView idverify1_youxiangyanzheng2;
	@ViewById
	TextView idverify1_tvyouxiang2;
	ActivityCloseInterface aAccountActivityCloseInterface = new ActivityCloseInterface() {

		@Override
		public void onActivityCloseNotice() {
			finish();
		}
	};

	@AfterViews
	public void initView() {
		ActivityCloseInterfaceImpl.getInstents().addObserve(aAccountActivityCloseInterface);
		p2t_txt_title.setText(getString(R.string.verifyway_title));
	}

	@Click(R.id.p2t_btn_left)
	public void p2t_btn_left() {
		finish();

	}

	@Click(R.id.idverify1_shoujiyanzheng)
	public void idverify1_shoujiyanzheng() {
		// The first phone option opens the phone page without touching visibility, so the current
		// set stays shown.
		Intent intent = new Intent(VerifyWayActivity.this, VerifyShouJIActivity_.class);
		startActivity(intent);

	}

	@Click(R.id.idverify1_shoujiyanzheng2)
	public void idverify1_shoujiyanzheng2() {
		Intent intent = new Intent(VerifyWayActivity.this, VerifyShouJIActivity_.class);
		startActivity(intent);
		// Choosing phone from the second set switches back: changeicon2 shows the first set of
		// views and hides the second.
		changeicon2();

	}

	@Click(R.id.idverify1_youxiangyanzheng)
	public void idverify1_youxiangyanzheng() {
		Intent intent = new Intent(VerifyWayActivity.this, VerifyYouXiangActivity_.class);
		startActivity(intent);
		// Choosing email from the first set opens the email page, and changeicon1 hides the first
		// set and shows the second; the phone item in the second set later restores the first set.
		changeicon1();

	}

	@Click(R.id.idverify1_youxiangyanzheng2)
	public void idverify1_youxiangyanzheng2() {
		Intent intent = new Intent(VerifyWayActivity.this, VerifyYouXiangActivity_.class);
		startActivity(intent);
	}

	/** 改变验证方式的icon */
	private void changeicon1() {
		idverify1_shoujiyanzheng.setVisibility(View.GONE);
		idverify1_shoujiyanzheng2.setVisibility(View.VISIBLE);
		idverify1_tvshouji.setVisibility(View.GONE);
		idverify1_tvshouji2.setVisibility(View.VISIBLE);
		idverify1_youxiangyanzheng.setVisibility(View.GONE);
		idverify1_youxiangyanzheng2.setVisibility(View.VISIBLE);
		idverify1_tvyouxiang.setVisibility(View.GONE);
		idverify1_tvyouxiang2.setVisibility(View.VISIBLE);
	}

	/** 改变验证方式的icon */
	private void changeicon2() {
		idverify1_shoujiyanzheng.setVisibility(View.VISIBLE);
		idverify1_shoujiyanzheng2.setVisibility(View.GONE);
		idverify1_tvshouji.setVisibility(View.VISIBLE);
		idverify1_tvshouji2.setVisibility(View.GONE);
		idverify1_youxiangyanzheng.setVisibility(View.VISIBLE);
		idverify1_youxiangyanzheng2.setVisibility(View.GONE);
		idverify1_tvyouxiang.setVisibility(View.VISIBLE);
		idverify1_tvyouxiang2.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// Removes the observer added in initView so the close notice no longer reaches this
		// finished page.
		ActivityCloseInterfaceImpl.getInstents().removeObserve(aAccountActivityCloseInterface);
		super.onDestroy();
	}
}
