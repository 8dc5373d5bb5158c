/*
 * Profile editing screen for a buyer. initViews fills the avatar and nick from the local buyer
 * service and the account label from storage, requests the modify form and sets up the birthday
 * wheel. Province, city and district are picked from three levels of area data fetched through
 * AccountApi.getAreas and shown in AddressPickerDialog. The phone and email rows reset
 * InfoPreferences, record which row was tapped and open InfoEditPhone1Activity_. A picked avatar
 * is uploaded through FileUploader with uploadHandler, and save validates the nick before sending
 * everything to completeBuyerInfo. onRestart shows a new phone or email stored in InfoPreferences
 * and can finish the screen depending on a stored flag.
 */
package com.weldavio.zxht.ui.info.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.util.BitmapUtils;
import com.weldavio.zxht.util.FileUploader;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.Pair;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.AddressPickerDialog;
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.InfoPreferences;
import com.weldavio.zxht.ui.sqlite.service.InfoBuyerService;
import com.weldavio.zxht.widget.PhotoSelectActivity;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.wheelview.WheelMain;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.infopreson_layout)
public class InfoPresonActivity extends BaseActivity {
	
	/**
	 * Each value is a distinct bit, so they can be combined with bitwise OR.
	 */
	public static final int FLAG_FIRST = 1, FLAG_SECOND = 2, FLAG_THIRD = 4;
    /**
     * Static, so the choice is shared by every instance and outlives the activity. The male click
     * sets 0, the female click sets 1, and saveProfile sends the value.
     */
    static int sex = 1;
    WheelMain dateWheel;
    Dialog pickerDialog;
    
    /**
     * Area lists for the three picker levels. The click handlers read them, and onDestroy clears
     * them and sets them to null.
     */
    List<Pair> provinceList, cityList, districtList;
    boolean isLoadingArea;
    
    private String userId;
    private String token;
	
    @ViewById
    LinearLayout wheelContainer;
	@ViewById
	TextView accountLabel;
	@ViewById
	CircleImageView avatarView;
	@ViewById
	EditText nickEdit;
	@ViewById
	ImageView arrowIconA;
	@ViewById
	TextView arrowLabelA;
	@ViewById
	ImageView arrowIconB;
	@ViewById
	TextView arrowLabelB;
	@ViewById
	Button saveButton;
	@ViewById
	TextView provinceLabel;
	@ViewById
	TextView cityLabel;
	@ViewById
	TextView districtLabel;
	@ViewById
	TextView phoneActionLabel;
	@ViewById
	TextView phoneValue;
	@ViewById
	TextView emailActionLabel;
	@ViewById
	TextView emailValue;
	@ViewById
	ProgressBar loadingBar;
	
	protected String logTag = "InfoPresonActivity";
	
	private String nick = "";
	private String regionAreaText = "";
	String logoUrl = "";
	private String birthDateTime ="";
	private String accountName = "";
	
	String pickedRegionName = "";
	int pickedRegionId = 0;
	
    public final int TYPE_BUYER = 0;
    public final int TYPE_SELLER = 1;
    public final int TYPE_ADMIN = 2;
    public final int TYPE_GUEST = 3;
    
    /**
     * Appended in saveProfile to the date string from dateWheel.getTime() to form the birth time
     * sent to the server.
     */
    public final String TIME_SUFFIX = " 00:00:00";
    
    /**
     * Initialized from TYPE_ADMIN, which is itself fixed per instance at 2.
     */
    private final int DEFAULT_MODE = TYPE_ADMIN;
    
    String extraValue = "";
    /**
     * Starting value handed to dateWheel.initDateTimePicker in initViews.
     */
    long defaultBirthday = 631166400000L;
    
    String email = "";
    /**
     * Both start false.
     */
    boolean pendingCityLoad = false, pendingDistrictLoad = false;
    
    /**
     * Set as soon as the first province request is issued. The city and district clicks do nothing
     * until then.
     */
    private boolean regionLoaded = false;
	
    @AfterViews
    public void initViews() {
    	
    	// Each find() call reads the stored buyer again. The avatar URL is built from headPortrait
    	// at size type 4, and the nick fills the edit box.
    	nickEdit.setHint("");
    	//获取用户信息
			ImageLoader.displayImage(avatarView, 
			ApiConfig.imageUrl(InfoBuyerService.getInstance(
					getApplicationContext()).find().headPortrait, 
			ImageConfig.SIZE_TYPE_4));
			
			nickEdit.setText(InfoBuyerService.getInstance(
					getApplicationContext()).find().nick);
			// Places the cursor after the last character of the nick. This line calls length() on
			// the stored nick.
			nickEdit.setSelection(InfoBuyerService.getInstance(getApplicationContext()).find().nick.length());
			
		//获得账户名
		accountName = InfoBuyerStorage.getInstance(getApplicationContext()).getAccount();
		// The label is the account prefix string followed directly by the stored account.
		accountLabel.setText(getString(R.string.improve_zhanghao) + accountName);

		
		// Runs after the local values are on screen. The form request is asynchronous and its
		// result goes to InfoPersonLoadListener.
		loadUserInfo();
		
		//初始化生日日期选择控件
		if(dateWheel == null) {
			// The wheel is created only when none exists yet, and it is then reset to
			// defaultBirthday every time initViews runs.
			dateWheel = new WheelMain(wheelContainer);
		}
		
		dateWheel.initDateTimePicker(defaultBirthday);
		// Hidden at start. onSaveClicked treats a visible bar as an avatar upload still in
		// progress.
		loadingBar.setVisibility(View.GONE);
		
	}


	private void loadUserInfo() {
		InfoApi.getInstance().
			loadModifyBuyerForm(InfoPresonActivity.this, new InfoPersonLoadListener(this));
		
	}

	/**
	 * 返回事件
	 */
	@Click(R.id.toolbar_btn_back)
	public void onBackClicked() {
		finish();
	}

    /**
     *  头像选择事件
     */
	@Click(R.id.ll_count_avatar)
    public void onAvatarClicked() {
		
		Intent intent = new Intent(this,com.weldavio.zxht.widget.PhotoSelectActivity_.class);
		// Asks the photo picker for a 125 by 125 image. The result comes back through
		// onActivityResult under PhotoSelectActivity.REQUEST_CODE.
		intent.putExtra("output_width", 125); // 指定输出图片的宽高
        intent.putExtra("output_height", 125);
		
		startActivityForResult(intent, PhotoSelectActivity.REQUEST_CODE);

	}
    
	/**
     * 点击切换选中图标
     */
	@Click(R.id.ll_andes_read)
	public void onMaleClicked() {
	
		arrowIconA.setVisibility(View.GONE);
		arrowLabelA.setVisibility(View.GONE);
		arrowIconB.setVisibility(View.VISIBLE);
		arrowLabelB.setVisibility(View.VISIBLE);
		
		// Only the local static field changes here. The value is not sent until saveProfile runs.
		sex = 0;
	
                
	}
	
	/**
     * 点击切换选中图标
     */
	@Click(R.id.ll_andes_edit)
    public void onFemaleClicked() {
	
		arrowIconB.setVisibility(View.GONE);
		arrowLabelB.setVisibility(View.GONE);
		arrowIconA.setVisibility(View.VISIBLE);
		arrowLabelA.setVisibility(View.VISIBLE);

		// Mirrors the male click with the two icon groups swapped. The sex value is set to 1.
		sex = 1;
        
	}
	
	/**
	 * 首次点击加载一级列表，之后直接显示
	 */
	@Click(R.id.tv_province)
    public void onProvinceClicked() {
		
		isLoadingArea = true;
		
		if(isLoadingArea) {
			// regionLoaded is set as soon as the request is issued, not when data arrives. Later
			// clicks show provinceList, or request it again while it is still null.
			if (!regionLoaded || provinceList == null) {
				loadRegionList(0, 1);
				regionLoaded = true;
			} else {
				showPicker(provinceList, 1);
			}
			isLoadingArea = false;
		}
		
		// Posts InfoPersonDelayFlagTask to uploadHandler 1500 milliseconds after every province
		// click, whichever branch ran.
		uploadHandler.postDelayed(new InfoPersonDelayFlagTask(this),1500);
		
	}
    
    /**
     * 显示二级列表
     */
	@Click(R.id.tv_city)
    public void onCityClicked() {
        if (regionLoaded) {
            // A null cityList means no second-level data is present, so both lower labels show
            // "----" instead of opening a picker.
            if (cityList != null) {
                showPicker(cityList, 2);
            } else {
                // 没有二级列表时，清除二、三级显示
            	cityLabel.setText("----");
            	districtLabel.setText("----");
            }
        }
    }
    
    @Click(R.id.tv_district)
    public void onDistrictClicked() {
        if (regionLoaded) {
            // With no district data, only the district label is reset. The city label is left
            // alone.
            if (districtList != null) {
                showPicker(districtList, 3);
            } else {
                // 没有三级列表时，清除三级显示
            	districtLabel.setText("----");
            }
        }
    }
	
	/**
	 * 点击手机号事件
	 */
	@Click(R.id.ll_new_phone)
    public void onPhoneClicked() {
		// Stored choices are cleared first, and then 1 marks the phone row as the one tapped. The
		// email row stores 2, which the verification steps turn into channel 1 and channel 0.
		InfoPreferences.getInstance(this).clearPreferences();
		InfoPreferences.getInstance(this).savePhoneEmailBtn(1);
		phoneNumber = phoneValue.getText().toString().trim();
		email = emailValue.getText().toString().trim();
		// Both branches open the same screen with the same extras. The only difference is that an
		// empty phone also saves binding mode 4.
		if(!StringUtils2.isEmpty(phoneNumber)){
			Intent intent = new Intent(InfoPresonActivity.this,InfoEditPhone1Activity_.class);
			intent.putExtra("phonenum", phoneNumber);
			intent.putExtra("email", email);
			startActivity(intent);
		}else{
			InfoPreferences.getInstance(this).savePhoneEmailBangding(4);
			Intent intent = new Intent(InfoPresonActivity.this,InfoEditPhone1Activity_.class);
			intent.putExtra("phonenum", phoneNumber);
			intent.putExtra("email", email);
			startActivity(intent);
		}
	}
	
	/**
	 * 点击邮箱的事件
	 */
	@Click(R.id.ll_new_email)
    public void onEmailClicked() {
		InfoPreferences.getInstance(this).clearPreferences();
		InfoPreferences.getInstance(this).savePhoneEmailBtn(2);
		phoneNumber = phoneValue.getText().toString().trim();
		email = emailValue.getText().toString().trim();
		// Same flow as the phone row, keyed on the email. An empty email saves binding mode 4
		// before the edit screen opens.
		if(!StringUtils2.isEmpty(email)){
			Intent intent = new Intent(InfoPresonActivity.this,InfoEditPhone1Activity_.class);
			intent.putExtra("phonenum", phoneNumber);
			intent.putExtra("email", email);
			startActivity(intent);
		}else{
			InfoPreferences.getInstance(this).savePhoneEmailBangding(4);
			Intent intent = new Intent(InfoPresonActivity.this,InfoEditPhone1Activity_.class);
			intent.putExtra("phonenum", phoneNumber);
			intent.putExtra("email", email);
			startActivity(intent);
		}
	}
	
    @Click(R.id.btn_save)
    public void onSaveClicked() {
    	// Saving waits for a running avatar upload, which is shown by the visible loading bar, and
    	// a toast reports the wait. Without a new avatar, the save goes ahead at once.
    	if (avatarChanged) {
        	if (loadingBar.getVisibility() == View.GONE) {
        		saveProfile();
        	} else {
        		ToastUtil.showToast(this, R.string.wanttobuy_tpwwc);
        	}
    	} else {
    		saveProfile();
    	}
    }

	// Load data
    
    void loadRegionList(int parent, int type) {
    	// parent is the id whose children are requested, with 0 for the top level. type tells the
    	// listener which level (1, 2 or 3) the result fills.
    	AccountApi.getInstance()
    	.getAreas(InfoPresonActivity.this, parent, new InfoPersonAreaListener(this, type));
    }
    
    // Show dialogs
    
    private void showPicker(List<Pair> data, int type) {
        // Every call builds a new dialog and replaces the reference, so onDestroy dismisses only
        // the most recent one.
        pickerDialog = new AddressPickerDialog(InfoPresonActivity.this);
        
        ((AddressPickerDialog) pickerDialog).setItems(data, type);
        ((AddressPickerDialog) pickerDialog).setSelectionListener(pickerListener);
        pickerDialog.show();
        // The return button is looked up after show(), by which point the dialog's content view
        // exists.
        pickerDialog.findViewById(R.id.dl_btn_return).setOnClickListener(new InfoPersonDialogDismissClick(this));
        
    }
    
    // Picker listener
    AddressPickerDialog.SelectionListener pickerListener  = new InfoPersonPickedListener(this);
    
    /**
     * Storage values are reread on each save. The area joins the trimmed province, city and
     * district texts with "-", so "P", "C" and "D" give "P-C-D".
     */
    private void saveProfile() {
        // The token and account are read fresh from storage at each save, rather than kept from an
        // earlier call.
        token = InfoBuyerStorage.getInstance(getApplicationContext()).getRandom();
        userId = InfoBuyerStorage.getInstance(getApplicationContext()).getAccount();
        nick = nickEdit.getText().toString().trim();
        regionAreaText = provinceLabel.getText().toString().trim() + "-" 
	    		+ cityLabel.getText().toString().trim() +  "-" 
	    			+ districtLabel.getText().toString().trim();
        // The birth time is the wheel's date plus " 00:00:00".
        birthDateTime = dateWheel.getTime()+TIME_SUFFIX;
        
		// The nick must be 2 to 20 characters after trimming. "a" (1) and a 21-character name are
		// both rejected with the length toast before the rule check runs.
		if(nick.length() < 2 || nick.length() > 20){
			ToastUtil.showToast(this, R.string.infoseller_nichengsylgz);
			return;
		}
		// The content check applies only once the length passes.
		if(!PasswordUtils.isValidNickname(nick)){
			ToastUtil.showToast(this, R.string.infoseller_nichengrule);
			return;
		}
		//买家完善资料
		AccountApi.getInstance().completeBuyerInfo(InfoPresonActivity.this, 
				userId, token, logoUrl, nick, regionAreaText, birthDateTime, sex,
				new InfoPersonSaveListener(this));
    }


    /**
     * The full bitmap is uploaded and a half-size copy is shown. A 125 by 125 image gives a 62 by
     * 62 preview under integer division.
     */
    public void uploadAvatar(Bitmap bitmap) {
    	// 缩小一半后用于界面显示
		Bitmap tmp = BitmapUtils.scaleBitmap(
				bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		
        // The loading bar stays visible until something else hides it, and until then
        // onSaveClicked blocks saving.
        loadingBar.setVisibility(View.VISIBLE);
		
		String imageName = ImageConfig.createTempFileName();
		// The upload runs with the temporary file name, and its outcome is delivered to
		// uploadHandler.
		FileUploader.upload(this,
				"/attachment/import-attachment3", 
				imageName, bitmap, uploadHandler);
    	
    	// The flag makes later saves check for an upload still running. The image name is kept in
    	// the view's tag.
    	avatarChanged = true;
		avatarView.setImageBitmap(tmp);
		avatarView.setTag(imageName);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        // Only RESULT_OK with the photo request code starts an upload. Any other result code is
        // just logged together with the request code.
        switch(resultCode) {
        case RESULT_OK:
        	if(requestCode == PhotoSelectActivity.REQUEST_CODE){
        		// A missing "data" bitmap is ignored, so no upload starts.
        		Bitmap bitmapforIm = data.getParcelableExtra("data");
    			if (bitmapforIm != null) {
    				uploadAvatar(bitmapforIm);
    			}
        	}
        	break;
        default:
            Logger.verbose(logTag, "requestCode = " + requestCode);
            Logger.verbose(logTag, "resultCode = " + resultCode);

            break;
        }

    }
    
    // Upload handler
    private Handler uploadHandler = new InfoPersonUploadHandler(this);
    

    AccountChangeListener accountListener = new InfoPersonFinishListener(this);
    private String phoneNumber = "";

    private boolean avatarChanged = false;
    
    @Override
    protected void onRestart() {
    	// Static values written elsewhere in the phone and email flow are applied when the user
    	// comes back to this screen.
    	if(!StringUtils2.isEmpty(InfoPreferences.newPhone)){
    		phoneValue.setText(InfoPreferences.newPhone);
    		phoneActionLabel.setText(getString(R.string.infopreson_xiugai));
    		
    		//得到修改按钮的图标
    		Drawable dr_addPhoto = getResources().getDrawable(R.drawable.infopreson_btn); 
    		//调用setBounds方法，其中参数顺序为：left, top, right, bottom，表示图片在4个方向对齐的坐标
    		dr_addPhoto.setBounds(0, 0, dr_addPhoto.getMinimumWidth(), dr_addPhoto.getMinimumHeight());
    		// setCompoundDrawables uses the drawable's existing bounds, so setBounds has to run
    		// first or the icon is not sized.
    		phoneActionLabel.setCompoundDrawables(null, dr_addPhoto, null, null);
    		
    		if(!StringUtils2.isNotEmpty(InfoBuyerStorage.getInstance(getApplicationContext()).getAccount())){
    			InfoBuyerService.getInstance(getApplicationContext()).find();
    		}
    	}
    	
    	if(!StringUtils2.isEmpty(InfoPreferences.newEmail)){
    		emailValue.setText(InfoPreferences.newEmail);
    		emailActionLabel.setText(getString(R.string.infopreson_xiugai));
    		
    		//得到修改按钮的图标
    		Drawable dr_addEmail = getResources().getDrawable(R.drawable.infopreson_btn); 
    		//调用setBounds方法，其中参数顺序为：left, top, right, bottom，表示图片在4个方向对齐的坐标
    		dr_addEmail.setBounds(0, 0, dr_addEmail.getMinimumWidth(), dr_addEmail.getMinimumHeight());
    		emailActionLabel.setCompoundDrawables(null, dr_addEmail, null, null);
    		
    		// When an account is stored, it is replaced by the new email.
    		if(StringUtils2.isNotEmpty(InfoBuyerStorage.getInstance(getApplicationContext()).getAccount())){
    			InfoBuyerStorage.getInstance(getApplicationContext()).setAccount(InfoPreferences.newEmail);
    		}
    	}
    	
    	if(PrefsUtil.getBoolean(getApplicationContext(), "ischange_binding", false)){
    		// finish() does not stop this method. The flag is then reset to false so a later
    		// restart does not finish again, and super.onRestart still runs.
    		finish();
    		
    		PrefsUtil.putBoolean(getApplicationContext(), "ischange_binding", false);
    	}
    	
		super.onRestart();
	}
    
    @Override
	protected void onDestroy() {
		// Each list is cleared before it is set to null, which also empties the list object for
		// any other holder of the same reference.
		if (provinceList != null) {
			provinceList.clear();
			provinceList = null;
		}
		if (cityList != null) {
			cityList.clear();
			cityList = null;
		}
		if (districtList != null) {
			districtList.clear();
			districtList = null;
		}
		if (pickerDialog != null) {
			pickerDialog.dismiss();
			pickerDialog = null;
		}
		if (dateWheel != null) {
			dateWheel = null;
		}
		if (pickerListener != null) {
			pickerListener = null;
		}
		if (uploadHandler != null) {
			uploadHandler = null;
		}
    	// accountListener is removed from the shared notifier before the activity is torn down.
    	AccountChangeNotifier.getInstance().removeListener(accountListener);
		super.onDestroy();
	}
}
