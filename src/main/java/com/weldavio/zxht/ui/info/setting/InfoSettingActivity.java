/*
 * Settings hub. At setup it registers an account listener and shows the app version. Its clicks
 * open the about-us or contact screens, a dialog offering pay or login password change, an update
 * check carrying the installed version code, and a logout confirmation. Back does not finish
 * directly but notifies every account listener, and this screen's own listener is among them while
 * registered.
 */
package com.weldavio.zxht.ui.info.setting;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.AppInfoUtils;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.ChangePaypwdDialogFactory;
import com.weldavio.zxht.ui.dialog.CommonDialogFactory;
import com.weldavio.zxht.ui.dialog.UpdateDialog;
import com.weldavio.zxht.ui.info.InfoApi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 设置
 */
@EActivity(R.layout.infosetting_layout)
public class InfoSettingActivity extends BaseActivity {
	@ViewById
	Button logoutButton;
	@ViewById
	TextView accountText, payPwdText, changePwdText, aboutUsText, versionText;
	@ViewById
	Button backButton;
	Dialog dialog;
	UpdateDialog dialogHelper;

	protected final String TAG = "InfoSettingActivity";
	AccountChangeListener accountListener = new InfoSettingFinishListener(this);

	@AfterViews
	public void init() {
		AccountChangeNotifier.getInstance().addListener(accountListener);

		String str = getString(R.string.infoview_version,
				AppInfoUtils.getVersionName(getApplicationContext()));
		versionText.setText(str);
		// Selecting the TextView lets marquee scrolling run, if the layout enables it.
		versionText.setSelected(true);
	}

	@Click(R.id.infoconnect_back)
	public void onBackClick() {
		// Goes through the notifier, so all registered screens get the same event rather than only
		// this one finishing.
		AccountChangeNotifier.getInstance().notifyListeners();
	}

	@Click(R.id.infosetting_reset)
	public void onChangePwdClick() {
		// A new dialog is built on every click, and both buttons are looked up inside it, so its
		// layout must contain both ids.
		dialog = new ChangePaypwdDialogFactory().createDialog(this);
		dialog
				.findViewById(R.id.infodialog_changepaypwd)
				.setOnClickListener(new InfoSettingChangePwdClickListener(this));
		dialog
				.findViewById(R.id.infodialog_changeloginpwd)
				.setOnClickListener(new InfoSettingChangePwdAltClickListener(this));
	}

	@Click(R.id.infosetting_update)
	public void onCheckUpdateClick() {
		// Sends the installed version code with the update check; the result goes to
		// InfoSettingResultCallback.
		InfoApi.getInstance().checkUpdateRetry(this,
				AppInfoUtils.getVersionCode(getApplicationContext()),
				new InfoSettingResultCallback(this));
	}	

	@Click(R.id.infoset_about)
	public void onAboutUsClick() {
		startActivity(new Intent(this, InfoAboutUsActivity_.class));
	}

	@Click(R.id.infoset_connect)
	public void onConnectUsClick() {
		startActivity(new Intent(this, InfoConnectUsActivity_.class));
	}
	
	@Click(R.id.infosetting_logout)
	public void onLogoutClick() {
		// Only the confirm side gets a listener; the cancel side passes null.
		CommonDialogFactory.getInstance().showConfirmDialog(this,
				"确定退出吗？","确定","取消",
				new InfoSettingLogoutConfirmListener(this), null);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the notifier no longer calls into this screen.
		AccountChangeNotifier.getInstance().removeListener(accountListener);
		super.onDestroy();
	}
}
