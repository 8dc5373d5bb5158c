/*
 * Routes a view click to the about-us activity's onBackClick, which closes the screen by calling
 * finish.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class AboutUsBackClickListener implements View.OnClickListener {
	final InfoAboutUsActivity_ activity;
	
	AboutUsBackClickListener(InfoAboutUsActivity_ aboutUsActivity) {
		activity = aboutUsActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackClick();
	}
}
