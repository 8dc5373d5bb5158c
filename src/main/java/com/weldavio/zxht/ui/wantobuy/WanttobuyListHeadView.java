/*
 * Header view for the want-to-buy list that offers two entry points, manual input and scan input.
 * Each click first reads the user's cached list of their own requests. It then requires a login
 * and fewer than three entries before starting NewWanttobuyActivity_ or CaptureActivity, with the
 * result going back to the fragment.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.qrcodes.CaptureActivity;

import java.util.List;

public class WanttobuyListHeadView extends RelativeLayout implements View.OnClickListener {

	private Context context;
	// 手动输入
	TextView	 manualInputView;
	// 扫码输入
	TextView	 scanInputView;

	WantobuyFragment		fragment;

	public WanttobuyListHeadView(Context context,WantobuyFragment fragment) {
		super(context);
		this.context = context;
		this.fragment = fragment;
		// Inflation attaches the layout to this view, so initViews must come after it for
		// findViewById to find the two text views.
		inflate(context, R.layout.wanttobuy_head_view, this);
		initViews();

	}

	private void initViews() {
		manualInputView = (TextView) findViewById(R.id.llShoudongshuru);
		scanInputView = (TextView) findViewById(R.id.llSaomiaoshuru);
		manualInputView.setOnClickListener(this);
		scanInputView.setOnClickListener(this);

	}

	/**
	 * This constructor skips inflation and initViews, so the text views and the fragment stay null
	 * when the view is built from XML.
	 */
	public WanttobuyListHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		// This is read before the switch, so the list is fetched even for a user who is not logged
		// in.
		List<WanttobuyInfo> myList = WanttobuyListCache.getInstance(context).getMyList();
		switch (v.getId()) {
		case R.id.llShoudongshuru:
			if (!InfoBuyerStorage.getInstance(context).isLoggedIn()) {
				new LoginPrompt().showPrompt(context);
			} else {
				// Three or more existing requests block a new one with a toast; for example, two
				// entries pass and three do not.
				if (myList.size() < 3) {
					Intent intent = new Intent(context, NewWanttobuyActivity_.class);
					fragment.startActivityForResult(intent, 1);
				} else {
					ToastUtil.showToast(context, R.string.wanttobuy_qggsxz);
				}
			}
			break;
		case R.id.llSaomiaoshuru:
			if (!InfoBuyerStorage.getInstance(context).isLoggedIn()) {
				new LoginPrompt().showPrompt(context);
			} else {
				if (myList.size() < 3) {
					Intent intent = new Intent(context, CaptureActivity.class);
					fragment.startActivityForResult(intent, WantobuyFragment.REQUEST_SEARCH);
				} else {
					ToastUtil.showToast(context, R.string.wanttobuy_qggsxz);
				}
			}

			break;
		}
	}

}
