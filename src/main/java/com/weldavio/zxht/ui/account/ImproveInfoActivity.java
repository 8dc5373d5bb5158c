/*
 * Profile-completion screen opened after registration. It collects an avatar, sex, nickname, a
 * WheelMain birth date and a province-city-district string. These go with the stored account and
 * random value to AccountApi.completeBuyerInfo. The avatar comes back from PhotoSelectActivity_
 * and is uploaded by FileUploader, which reports to handler. Region lists load level by level
 * through AccountApi.getAreas and are shown in an AddressPickerDialog using pickerListener.
 * onDestroy clears the lists, dismisses the dialog, drops handler callbacks and unregisters the
 * account-change listener.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.model.Pair;
import com.weldavio.zxht.ui.dialog.AddressPickerDialog;
import com.weldavio.zxht.ui.dialog.WarmPromptDialogFactory;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.util.BitmapUtils;
import com.weldavio.zxht.util.FileUploader;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.PhotoSelectActivity;
import com.weldavio.zxht.widget.PhotoSelectActivity_;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.wheelview.WheelMain;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.improveinfo_layout)
public class ImproveInfoActivity extends Activity {
	protected String logTag = "ImproveInfoActivity";
	/**
	 * Per instance, so each new screen starts from the default. maleR sets it to 0 and femaleR sets
	 * it to 1.
	 */
	private int sex = 1;
	
	@ViewById TextView titleView;
	@ViewById Button skipButton;
	@ViewById LinearLayout wheelContainer;///日期选择
	@ViewById TextView accountText;		///用户账号
	@ViewById CircleImageView avatarView;	///用户头像
	@ViewById ImageView maleIcon;
	@ViewById TextView maleLabel;
	@ViewById ImageView femaleIcon;
	@ViewById TextView femaleLabel;
	@ViewById EditText nicknameInput;		///用户昵称
	@ViewById Button confirmButton;
	@ViewById LinearLayout extraLayout;
	@ViewById TextView provinceText;		///省
	@ViewById TextView cityText;			///市
	@ViewById TextView districtText;		///区
	
	/**
	 * Shared by the skip prompt and the region picker. Each new dialog replaces the reference, and
	 * onDestroy dismisses whichever one is showing.
	 */
	Dialog dialog;	///通用对话框
	
	/**
	 * Cleared in onDestroy. A null cityList or districtList makes its row show "----" instead of a
	 * picker.
	 */
	List<Pair> provinceList;	///省份列表数据
	List<Pair> cityList;		///县级市列表数据
	List<Pair> districtList;	///地区列表数据
	
	String pickedRegionName;
	String avatarUrl = null;	///头像地址
	int regionCode;
	private WheelMain dateWheel;///日期控件
	private String userAccount;	///用户名
	private String nickname;	///昵称
	private String regionAreaText;	///省-市-区
	private String birthTime = null;///选择的日期
	private String sessionId;
	private String accountName;
	boolean cityLoaded = false;
	boolean districtLoaded = false;
	boolean loadingRegions;
	private boolean provincesLoaded = false;
	public final int typeAll = 0;
	/**
	 * Level codes passed to loadRegions and showRegionPicker so the callback and dialog know which
	 * list they hold.
	 */
	public final int typeProvince = 1;
	public final int typeCity = 2;
	public final int typeDistrict = 3;
	/**
	 * Appended to dateWheel.getTime(), so the birth time always sends midnight.
	 */
	public final String timeSuffix = " 00:00:00";
	private final int resultCodeCrop = 2;
	/**
	 * Set on the first avatar tap and never reset. After that, submit needs a non-empty avatarUrl
	 * even if picking was cancelled.
	 */
	private boolean avatarSelected = false;
	
	///关闭界面
	AccountChangeListener sessionListener = new ImproveInfoFinishListener(this);
	///地区选择实现接口
	AddressPickerDialog.SelectionListener pickerListener = new ImproveInfoSelectListener(this);
	private Handler handler = new ImproveInfoPicHandler(this);
	
	@AfterViews
	public void initViews() {
		///注册关闭界面接口
		AccountChangeNotifier.getInstance().addListener(sessionListener);
		titleView.setText(getResources().getString(R.string.improve_info));
		// Read once here and sent unchanged with the submit request.
		sessionId = InfoBuyerStorage.getInstance(this).getRandom();
		accountName = InfoBuyerStorage.getInstance(this).getAccount();
		accountText.setText(getString(R.string.improve_zhanghao) + accountName);
		
		dateWheel = new WheelMain(wheelContainer);
		dateWheel.initDateTimePicker();
	}
	
	@Click(R.id.improveinfo_jump)
	public void onDialogJumpClick() {
		dialog = new WarmPromptDialogFactory().showWarmPrompt(this, getResources().getString(R.string.dialog_improinfo_jump));
		dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new ImproveInfoCancelClick(this));
	}
	
	@Click(R.id.improveinfo_headportrait)
	public void onAvatarClick() {
		avatarSelected = true;
		final Intent intent = new Intent(this, PhotoSelectActivity_.class);
		// Asks PhotoSelectActivity_ for a 125 by 125 output bitmap.
		intent.putExtra("output_width", 125);
		intent.putExtra("output_height", 125);
		startActivityForResult(intent, PhotoSelectActivity.REQUEST_CODE);
	}
	
	@Click(R.id.improveinfo_maleR)
	public void onMaleClick() {
		// The visibility pairs flip opposite each other, and onFemaleClick mirrors this with sex
		// 1.
		maleIcon.setVisibility(View.GONE);
		maleLabel.setVisibility(View.GONE);
		femaleIcon.setVisibility(View.VISIBLE);
		femaleLabel.setVisibility(View.VISIBLE);
		sex = 0;
	}
	
	@Click(R.id.improveinfo_femaleR)
	public void onFemaleClick() {
		femaleIcon.setVisibility(View.GONE);
		femaleLabel.setVisibility(View.GONE);
		maleIcon.setVisibility(View.VISIBLE);
		maleLabel.setVisibility(View.VISIBLE);
		sex = 1;
	}
	
	///首次加载省份列表，之后直接显示省份选择
	@Click(R.id.improveinfo_birthdayR)
	public void onProvinceRowClick() {
		// The flag is set just before its test, so the branch runs on every tap. The first tap
		// starts the province load and marks provincesLoaded before any reply arrives. Later taps
		// show the picker only once provinceList is filled, and reload while it is still null.
		loadingRegions = true;
		if (loadingRegions) {
			if (!provincesLoaded || provinceList == null) {
				loadRegions(0, typeProvince);	///加载省份
				provincesLoaded = true;
			} else {
				showRegionPicker(provinceList, typeProvince);
			}
			loadingRegions = false;
		}
		// Posts ImproveInfoEnableRunnable 1.5 seconds after every tap.
		handler.postDelayed(new ImproveInfoEnableRunnable(this), 1500);
	}
	
	@Click(R.id.improveinfo_cityR)
	public void onCityClick() {
		// Nothing happens until provinces have been requested. With no city list, both city and
		// district rows get the placeholder.
		if (provincesLoaded) {
			if (cityList != null) {
				showRegionPicker(cityList, typeCity);
			} else {
				cityText.setText("----");
				districtText.setText("----");
			}
		}
	}
	
	@Click(R.id.improveinfo_townR)
	public void onDistrictClick() {
		if (provincesLoaded) {
			if (districtList != null) {
				showRegionPicker(districtList, typeDistrict);
			} else {
				districtText.setText("----");
			}
		}
	}
	
	///加载省市区
	void loadRegions(int parentId, int level) {
		// The level travels with ImproveInfoLoadCallback so the reply can be matched to its list.
		AccountApi.getInstance().getAreas(this, parentId, new ImproveInfoLoadCallback(this, level));
	}
	
	/**
	 * 显示地区选择对话框
	 */
	private void showRegionPicker(List<Pair> items, int level) {
		// A new dialog is made on each call, so items and listener are always set fresh.
		dialog = new AddressPickerDialog(this);
		((AddressPickerDialog) dialog).setItems(items, level);	///地区设置
		((AddressPickerDialog) dialog).setSelectionListener(pickerListener);	///接口设置
		dialog.show();
		dialog.findViewById(R.id.dl_btn_return).setOnClickListener(new ImproveInfoDismissClick(this));
	}
	
	@Click(R.id.improveinfo_submitB)
	public void onSubmitClick() {
		// Without an avatar tap the form submits directly. With one, it waits until avatarUrl is
		// non-empty.
		if (avatarSelected) {
			if (!StringUtils2.isEmpty(avatarUrl)) {
				submitInfo();
			} else {
				ToastUtil.showToast(this, R.string.wanttobuy_tpwwc);
			}
		} else {
			submitInfo();
		}
	}
	
	private void submitInfo() {
		userAccount = InfoBuyerStorage.getInstance(this).getAccount();	///获取用户名
		nickname = nicknameInput.getText().toString().trim();			///获取昵称
		// The three texts are joined with "-". For example, province P with both other rows at
		// "----" gives "P-----------".
		regionAreaText = provinceText.getText().toString().trim() + "-"		///省-市-区
				+ cityText.getText().toString().trim() + "-" 
				+ districtText.getText().toString().trim();
		birthTime = dateWheel.getTime() + timeSuffix;					///获取日期
		
		// The trimmed length must be from 2 to 20. A 1-character or 21-character nickname only
		// gets the length toast, and isValidNickname runs only after that.
		if (nickname.length() < 2 || nickname.length() > 20) {
			ToastUtil.showToast(this, R.string.infoseller_nichengsylgz);
		} else if (!PasswordUtils.isValidNickname(nickname)) {
			ToastUtil.showToast(this, R.string.infoseller_nichengrule);
		} else {
			AccountApi.getInstance().completeBuyerInfo(this,
					userAccount, sessionId, avatarUrl, nickname, regionAreaText, birthTime, sex, new ImproveInfoUploadCallback(this));
		}
	}
	
	/**
	 * 用户选取头像后的回调函数
	 */
	public void onAvatarPicked(Bitmap bitmap) {
		// The full bitmap is uploaded, while a half-size copy goes to the avatar view. With the
		// requested 125 by 125 output, integer division gives a 62 by 62 preview.
		Bitmap approximate = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() / 2,
				bitmap.getHeight() / 2);
		FileUploader.uploadFile(this, "/attachment/import-attachment3",	///上传图片
				ImageConfig.createTempFileName(), bitmap, handler);	
		avatarView.setImageBitmap(approximate);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK from PhotoSelectActivity with a non-null bitmap leads to an upload. Any
		// other result code is only logged.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (requestCode == PhotoSelectActivity.REQUEST_CODE) {
				Bitmap bitmap = data.getParcelableExtra("data");
				if (bitmap != null) {
					onAvatarPicked(bitmap);
				}
			}
			break;
		default:
			Logger.verbose(logTag, "requestCode = " + requestCode);
			Logger.verbose(logTag, "resultCode = " + resultCode);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
 			// Returns without calling super, so Activity's default back-key handling never runs
 			// for this press.
 			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// Clears the cached region lists, dismisses the dialog, removes pending handler callbacks
		// and drops dialog and dateWheel references before unregistering.
		if (provinceList != null) {
			provinceList.clear();
		}
		if (cityList != null) {
			cityList.clear();
		}
		if (districtList != null) {
			districtList.clear();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		handler.removeCallbacksAndMessages(null);
		dialog = null;
		dateWheel = null;
		AccountChangeNotifier.getInstance().removeListener(sessionListener);
		super.onDestroy();
	}
}
