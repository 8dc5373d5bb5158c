/*
 * Fills the personal info form once its data has loaded, covering the avatar, nickname, gender
 * arrows, region labels, birthday picker, and the phone and email values with their bind-or-modify
 * action labels. It also replaces the nickname and phone stored in InfoPrefs. Errors and failures
 * only show a toast. A null bean only shows the image from ApiConfig.imageUrl(null, 0).
 */
package com.weldavio.zxht.ui.info.personal;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.ui.info.InfoApi.BuyerModifyListener;
import com.weldavio.zxht.ui.info.UserInfoBean;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ToastUtil;

/**
 * Handle data loading result of load form data.
 */
class InfoPersonLoadListener implements BuyerModifyListener {
	final InfoPresonActivity activity;
	InfoPersonLoadListener(InfoPresonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
	}

	@Override
	public void onModifyFailed(int errorCode, String msg) {
		ToastUtil.showToast(activity, msg);
	}

	@Override
	public void onModifyFormLoaded(int replyCode, UserInfoBean userInfo) {
		if (userInfo != null) {
			
			activity.logoUrl = userInfo.logo;
			ImageLoader.displayImage(activity.avatarView, activity.logoUrl);

			activity.nickEdit.setText(userInfo.nick);
			// nick must be non-null here, since its length places the cursor after the text.
			activity.nickEdit.setSelection(userInfo.nick.length());
			
			// sex is a static field of InfoPresonActivity, so it is shared by every instance; 0
			// shows the B arrow and label, and any other value shows the A pair.
			InfoPresonActivity.sex = userInfo.gender;
			if (InfoPresonActivity.sex == 0) {
				activity.arrowIconA.setVisibility(View.GONE);
				activity.arrowLabelA.setVisibility(View.GONE);
				activity.arrowIconB.setVisibility(View.VISIBLE);
				activity.arrowLabelB.setVisibility(View.VISIBLE);
			} else { 
				activity.arrowIconB.setVisibility(View.GONE);
				activity.arrowLabelB.setVisibility(View.GONE);
				activity.arrowIconA.setVisibility(View.VISIBLE);
				activity.arrowLabelA.setVisibility(View.VISIBLE);
			}
			String birthday = userInfo.address;
			if (birthday != null) {
				// The address is split on "-", so "A-B" gives province A, city B and district
				// "----". Each later block overwrites the "----" an earlier one wrote, and an
				// empty address still yields one empty part for the province.
				String[] parts = birthday.split("-");
				if (parts.length >= 1) {
					activity.provinceLabel.setText(parts[0]);
					activity.cityLabel.setText("----");
					activity.districtLabel.setText("----");
				}
				if (parts.length >= 2) {
					activity.cityLabel.setText(parts[1]);
					activity.districtLabel.setText("----");
				}
				if (parts.length >= 3) {
					activity.districtLabel.setText(parts[2]);
				}
			} else {
				activity.provinceLabel.setText("----");
				activity.cityLabel.setText("----");
				activity.districtLabel.setText("----");
			}
		
			// 0 means no birthday time, so the defaultBirthday already held is what the date
			// picker starts from.
			if (userInfo.birthday != 0) {
				activity.defaultBirthday = userInfo.birthday;
			}
			// The picker is initialised in both cases, from either the loaded birthday or the kept
			// default.
			activity.dateWheel.initDateTimePicker(activity.defaultBirthday);
			
			
			activity.phoneValue.setText(userInfo.mobile);
			
			activity.emailValue.setText(userInfo.email);
			
			
			// clearInfo wipes every key in the infoconfig file before the nickname and mobile are
			// written back.
			InfoPrefs.getInstance(activity).clearInfo();
			InfoPrefs.getInstance(activity).saveInfo(userInfo.nick,userInfo.mobile);
			
			
			// A non-empty mobile gives the phone action the modify text and the infopreson_btn
			// icon; an empty one gives the bind text and the infopreson_emailbtn icon.
			activity.extraValue = userInfo.mobile;
			if (!StringUtils2.isEmpty(activity.extraValue)) {
				activity.phoneActionLabel.setText(activity.getString(R.string.infopreson_xiugai));
				Drawable drawable= activity.getResources().getDrawable(R.drawable.infopreson_btn);  
				// setCompoundDrawables draws with the bounds already set, here the drawable's
				// minimum size, and the top slot puts the icon above the text.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());                             
				activity.phoneActionLabel.setCompoundDrawables(null, drawable, null, null); 
			} else {
				activity.phoneActionLabel.setText(activity.getString(R.string.infopreson_bangding));
				Drawable drawable= activity.getResources().getDrawable(R.drawable.infopreson_emailbtn);  
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());                             
				activity.phoneActionLabel.setCompoundDrawables(null, drawable, null, null); 
				
			}
			
			// The email action follows the same rule, based on the loaded email.
			activity.email = userInfo.email;
			if (!StringUtils2.isEmpty(activity.email)) {
				activity.emailActionLabel.setText(activity.getString(R.string.infopreson_xiugai));
				Drawable drawable= activity.getResources().getDrawable(R.drawable.infopreson_btn);  
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());                             
				activity.emailActionLabel.setCompoundDrawables(null, drawable, null, null); 
			} else {
				activity.emailActionLabel.setText(activity.getString(R.string.infopreson_bangding));
				Drawable drawable= activity.getResources().getDrawable(R.drawable.infopreson_emailbtn);  
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());                             
				activity.emailActionLabel.setCompoundDrawables(null, drawable, null, null); 
				
			}
			
		} else {
			// With no bean, only the avatar changes; every other field keeps its current content.
			ImageLoader.displayImage(activity.avatarView,
					ApiConfig.imageUrl(null, 0));
		}	
	}
}
