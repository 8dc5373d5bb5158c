/*
 * Shows a static about-us screen. Once views are bound, it sets a background image and fills the
 * text from a string resource. The back control finishes the activity.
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
 * 关于我们
 */
@EActivity(R.layout.infoconnetus_layout)
public class InfoAboutUsActivity extends BaseActivity{
	
	@ViewById
	TextView contentText;
	@ViewById
	ImageView backgroundImage;
	
	/**
	 * Runs only after the ViewById fields are injected, so they are non-null here.
	 */
	@AfterViews
    public void init() {
		backgroundImage.setBackgroundResource(R.drawable.pic_aboutus1);
		contentText.setText(getString(R.string.infoabout_content));
    }
	
	@Click(R.id.infoconnect_back)
	public void onBackClick(){
    	finish();
    }
}
