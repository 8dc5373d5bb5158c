/*
 * Cashier-desk screen built with AndroidAnnotations, which injects its layout and button; tapping
 * the order button opens the generated PaySucceedActivity_.
 */
package com.weldavio.zxht.ui.pay;

import android.content.Intent;
import android.widget.Button;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.cashierdesk_layout)
public class OrderPayActivity extends BaseActivity{

	@ViewById
	Button cashierdesk_xiadan;
	
	@Click(R.id.cashierdesk_xiadan)
	public void cashierdesk_xiadan() {
		// No extras are passed and no result is awaited.
		startActivity(new Intent(this, PaySucceedActivity_.class));
	}
	
}
