/*
 * Shows a static contact-us screen using the same layout as the about-us screen. After views are
 * bound, it sets its own background image, title and content text. The back control finishes the
 * activity.
 */
package com.weldavio.zxht.ui.info.setting;

import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 联系我们
 */
@EActivity(R.layout.infoconnetus_layout)
public class InfoConnectUsActivity extends BaseActivity{
	
	/**
	 * Without an explicit id, ViewById binds each field to the layout view whose id matches the
	 * field name.
	 */
	@ViewById
	TextView connectText,titleText;
	@ViewById
	ImageView backgroundImage;
	
	@AfterViews
    public void init() {
		backgroundImage.setBackgroundResource(R.drawable.pic_aboutus);
		titleText.setText(getString(R.string.infoview_connectus));
		connectText.setText(getString(R.string.infoconnectus_content));
    }
	
	@Click(R.id.infoconnect_back)
	public void onBackClick(){
    	finish();
    }
}
