/*
 * Dialog for repeating a purchase request on an existing WanttobuyInfo. onCreate binds a quantity
 * field that starts at 1, with plus and minus buttons, plus a price field and a description field.
 * The submit button checks quantity and price. submitAskToBuyAgain then checks the description
 * length and the login state before calling SearchApi.askToBuyAgain with the product's applyId.
 * AskToBuyAgainResultCallback receives the asynchronous result. The cancel icon and the outer area
 * close the dialog.
 */
package com.weldavio.zxht.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.base.BaseDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.search.SearchApi;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.util.StringUtils2;

public class WantToBuyDialog extends BaseDialog implements
		android.view.View.OnClickListener {
	
	private EditText priceInput;
	private EditText describeInput;
	private EditText numberInput;
	private Button submitButton;
	Context	context5;
	Button resultView;
	private WanttobuyInfo product;

	
	/**
	 * Only the three-argument constructor sets context5, product and resultView, which submitAskToBuyAgain
	 * and the callback read.
	 */
	public WantToBuyDialog(Context context) {
		super(context);
	}
	
	public WantToBuyDialog(Context context, WanttobuyInfo result, Button resultView) {
		
		super(context, R.style.share_dialog);
		context5 = context;
		this.product = result;
		this.resultView = resultView;
		
	}
	
	 protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.searchresult_buyer_item_dialog);

	        numberInput = (EditText)findViewById(R.id.dialognowbuy_number);
	       
	        // The starting value of 1 is also the lowest value the minus button leaves in place.
	        numberInput.setText("1");
	        PriceFormatter.setupNumberInput(numberInput);
	        
	        findViewById(R.id.iv_cancel).setOnClickListener(this);
	        findViewById(R.id.newaddinfo_jiansl).setOnClickListener(this);
	        findViewById(R.id.newaddinfo_addsl).setOnClickListener(this);
	        findViewById(R.id.rl_outter).setOnClickListener(this);
	        // rl_content is registered, so taps on it fall into the empty default case of onClick.
	        findViewById(R.id.rl_content).setOnClickListener(this);
	        submitButton = (Button)findViewById(R.id.btEntrueRelease);
	        priceInput = (EditText) findViewById(R.id.et_price);
	        PriceFormatter.setupPriceInput(priceInput);
	        describeInput = (EditText) findViewById(R.id.et_goods_describe);
	        submitButton.setOnClickListener(this);
	        
	    }
	
	 
	 // The quantity is only increased while it is below 60000
	 public void increaseNumber() {
		 // An empty field is set to 1 instead of being incremented. For example, empty becomes 1,
		 // 59999 becomes 60000, and 60000 stays the same.
		 if (TextUtils.isEmpty(numberInput.getText())) {
			 numberInput.setText("1");
			} else {
				if (Long.parseLong(numberInput.getText().toString().trim()) < 60000) {
					numberInput
							.setText((Long.parseLong(numberInput.getText()
									.toString().trim()) + 1) + "");
				}
			}
		}
		
		public void decreaseNumber() {
			if (TextUtils.isEmpty(numberInput.getText())) {
				numberInput.setText("1");
			} else {
				// The value drops by one only when it is above 1, so 2 becomes 1 and 1 stays.
				long input = Long.parseLong(numberInput.getText().toString()
						.trim());
				if (input > 1) {

					numberInput.setText((input - 1) + "");
				}

			}
		}
	@Override
	public void onShow(DialogInterface di) {
		
	}

	@Override
	protected void onClosed(DialogInterface di) {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.iv_cancel:
		// The cancel icon and the outer area share the same dismiss branch.
		case R.id.rl_outter:
			this.dismiss();
			break;
		case R.id.newaddinfo_jiansl:
			decreaseNumber();
			break;
		case R.id.newaddinfo_addsl:
			increaseNumber();
			break;
		case R.id.btEntrueRelease:
			// The checks run in order and stop at the first failure, each with its own toast:
			// empty quantity, zero quantity, empty price, zero price. For example, price text 0.00
			// parses to 0.0 and is rejected.
			if(TextUtils.isEmpty(numberInput.getText())){
				ToastUtil.showToast(context5, R.string.wanttobuy_num_tishi);
				return;
			}
			if (Long.parseLong(numberInput.getText().toString().trim()) == 0) {

				ToastUtil.showToast(context5, R.string.wanttobuy_num_tishi0);
				return;
			}

			if (TextUtils.isEmpty(priceInput.getText())) {

				ToastUtil.showToast(context5, R.string.wanttobuy_no_price);
				return;
			}

			if (Double.parseDouble(priceInput.getText().toString().trim()) == 0) {
				ToastUtil.showToast(context5, R.string.wanttobuy_jgbnwl);
				return;
			}
			submitAskToBuyAgain();
			break;
			default:
		}
	}

	/**
	 * On success the returned count of buyers is placed between two string resources in resultView, and only
	 * then is the dialog dismissed.
	 */
	private class AskToBuyAgainResultCallback implements SearchApi.AskToBuyAgainCallback {
		@Override
		public void onStart() {
			ToastUtil.showToast(context5, R.string.search_net_error);
		}

		@Override
		public void onFailure(int errorCode, String message) {
			ToastUtil.showToast(context5, message);
		}
		
		@Override
		public void onSuccess(int code,String rd,long sameCount) {
			ToastUtil.showToast(context5, rd);
			resultView.setText(StringUtils2.getString(context5,R.string.search_wyyqg)+sameCount+StringUtils2.getString(context5,R.string.search_wyyqg2));
			WantToBuyDialog.this.dismiss();
		}
	};

	private void submitAskToBuyAgain() {
		
		
		// Both numbers already passed the onClick checks, so they are non-empty and non-zero here.
		long demandAmount=Long.parseLong(numberInput.getText().toString().trim());
		double expectPrice=Double.parseDouble(priceInput.getText().toString().trim());
		String goodsDescription=describeInput.getText().toString().trim();
		
		// The trimmed description must be 2 to 500 characters long. A single character or 501
		// characters shows a toast and sends nothing.
		if(goodsDescription.length()<2 || goodsDescription.length()>500){
			ToastUtil.showToast(context5, R.string.wanttobuy_msxz);
			return;
		}
		
		// Only a logged-in buyer reaches the network call. Otherwise a toast asks the user to log
		// in and the dialog stays open.
		if(InfoBuyerStorage.getInstance(context).isLoggedIn()){
			
			SearchApi.getInstance().askToBuyAgain(context5, product.applyId, demandAmount, expectPrice, goodsDescription, new AskToBuyAgainResultCallback());
			
		}else{
			ToastUtil.showToast(context, R.string.search_please_login);
		}
	
		
	}
	
	
}
