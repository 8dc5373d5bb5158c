/*
 * Collects a feedback message and submits it with the stored buyer's id and nick through InfoApi.
 * A type is chosen in a SuggestDialog whose choices reach typeListener. On submit, the code checks
 * in order that a type was chosen, that text was entered and that its length is 2 to 200, showing
 * a toast for the first check that fails.
 */
package com.weldavio.zxht.ui.info;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.SuggestDialog;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * 意见反馈
 * 
 * 
 */
@EActivity(R.layout.infoopinion_layout)
public class InfoSuggestActivity extends BaseActivity {

	@ViewById
	TextView hintText;

	@ViewById
	EditText suggestInput;

	long suggestType = 1;
	
	Dialog typeDialog;

	private long buyerId;

	private String buyerNick;
	
	private String content;

	String opinionTypeLabel;

	SuggestDialog.SuggestSelectListener typeListener = new SuggestTypeSelectCallback(
			this);

	@Click(R.id.opinion_return)
	public void onBackClick() {
		finish();
	}

	@Click(R.id.into_submit)
	public void onSubmitClick() {
		
		// The buyer id and nick are read at submit time, not at launch.
		buyerId = InfoBuyerStorage.getInstance(InfoSuggestActivity.this).getBuyerId();
		buyerNick = InfoBuyerStorage.getInstance(getApplicationContext()).getNick();
		String type = hintText.getText().toString().trim();
		content = suggestInput.getText().toString().trim();

		// While the hint still shows the prompt string, no type has been chosen.
		if (getString(R.string.infoview_suggest).equals(type)) {
			ToastUtil.showToast(this, R.string.infoview_suggest);
		} else if (StringUtils2.isEmpty(content)) {
			ToastUtil.showToast(this, R.string.infoview_suggesthint);
		} else if (content.length() < 2 || content.length() > 200) {
			// Length counts the trimmed text, so "  a " becomes one character and is rejected,
			// while "ok" passes.
			ToastUtil.showToast(this, R.string.info_suggest_msg);
		} else {
			// suggestType starts at 1, and opinionTypeLabel is sent as currently held.
			InfoApi.getInstance().addOpinion(this, suggestType, buyerId,
					opinionTypeLabel, buyerNick, content,
					new SuggestSubmitCallback(this));
		}
	}

	@Click(R.id.into_choose)
	public void onTypeClick() {
		// A new dialog is created on every tap.
		typeDialog = new SuggestDialog(this, typeListener);

		typeDialog.show();

		// The lookup follows show() because a Dialog builds its content in onCreate during the
		// first show, so the button does not exist before then.
		typeDialog
				.findViewById(R.id.dl_btn_return)
				.setOnClickListener(new SuggestDismissClickListener(this));
	}

}
