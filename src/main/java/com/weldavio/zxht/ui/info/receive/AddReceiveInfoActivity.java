/*
 * Shows a form for adding or editing one receive address, with province, city and district picked
 * from dialogs and two ID card images picked and uploaded. initView reads the receivestate extra:
 * add mode starts empty, and any other value fills the form from SelectedReceiveAddress. Region
 * lists load through AccountApi into AddReceiveRegionPickerCallback, and each picker dialog
 * reports choices to regionSelectListener. Each picked photo fills the slot held in
 * pendingImageSlot, is previewed at half size and is uploaded with uploadHandler.
 * submitReceiveInfo checks the form, then calls the add API with image ids or the update API with
 * image URLs.
 */
package com.weldavio.zxht.ui.info.receive;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.model.Pair;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.AddressPickerDialog;
import com.weldavio.zxht.ui.dialog.UploadLoadingDialogManager;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.order.OrderInfo;
import com.weldavio.zxht.ui.wantobuy.UploadedPicture;
import com.weldavio.zxht.util.BitmapUtils;
import com.weldavio.zxht.util.FileUploader;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.PhotoSelectActivity_;
import com.weldavio.zxht.widget.UploadImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 带有图片上传的表单编辑界面
 *
 */
@EActivity(R.layout.new_receiveinfo_layout)
public class AddReceiveInfoActivity extends BaseActivity {

	/**
	 * Tag passed to Logger when a photo pick does not return RESULT_OK.
	 */
	protected final String logTag = "AddReceiveInfoActivity";

	@ViewById
	TextView titleView, provinceView, cityView, districtView, frontPlaceholder, backPlaceholder;

	@ViewById
	EditText nameEdit, phoneEdit, emailEdit, zipEdit, idCardEdit, addressEdit;

	@ViewById
	ImageView frontImage, backImage;

	@ViewById
	UploadImageView frontUpload, backUpload;

	@ViewById
	Button saveButton;

	/**
	 * Each submitReceiveInfo copies these from the form, trimmed, then checks them and sends them
	 * to the API.
	 */
	private String receiverName, phone, province, city, district, postcode, address, idCardNumber;

	/**
	 * receiveInfoId is the record sent with an update; userId is read again from InfoBuyerStorage
	 * on each submit.
	 */
	private long receiveInfoId, userId;
	private ReceiveInfo receiveInfo;
	private OrderInfo orderInfo;

	private int receiveState = 0; // to save which state
	/**
	 * Must match the key InfoReceiveActivity uses when it starts this screen with STATE_ADD.
	 */
	private final String receiveStateKey = "receivestate";
	private String email = "";

	/**
	 * Set to "pic" by addUploadedImage when a photo is picked; the add path of submitReceiveInfo
	 * needs both to be non-empty and not three characters long.
	 */
	String frontImageId = "", backImageId = "";

	/**
	 * Sent only with updates; submitReceiveInfo sets it to 1 before each update call.
	 */
	private int defaultFlag;

	boolean provinceLoaded = false, cityLoaded = false, loadingRegion;
	/**
	 * Becomes true after the first province request; until then taps on city and district do
	 * nothing.
	 */
	private boolean regionInitialized = false;

	/**
	 * imageBitmaps gains one entry per picked photo; submit shows the loading dialog instead of
	 * sending while uploadedImages holds a different count.
	 */
	List<UploadedPicture> uploadedImages;
	List<Bitmap> imageBitmaps;
	List<Pair> provinceList, cityList, districtList;

	Dialog regionDialog;

	String selectedRegionName;
	int selectedRegionId;

	/**
	 * Region levels, passed as type to the picker dialog and to the region callback.
	 */
	public final int TYPE_ROOT = 0;
	public final int TYPE_PROVINCE = 1;
	public final int TYPE_CITY = 2;
	public final int TYPE_DISTRICT = 3;

	/**
	 * TYPE_ADD is compared with the receivestate extra; it has the same value, 1, as
	 * TYPE_PROVINCE.
	 */
	public final int TYPE_ADD = 1;
	public final int TYPE_EDIT = 2;

	private final int IMAGE_COUNT = 2;

	/**
	 * Slot the next picked photo fills: 1 front, 2 back. The pick handlers set it through
	 * TYPE_PROVINCE and TYPE_CITY, whose values are 1 and 2. At 0, addUploadedImage still stores
	 * and uploads the photo but updates neither view.
	 */
	private int pendingImageSlot = 0;
	String backImageUrl = "", frontImageUrl = "";

	public static final int PHOTO_REQUEST_CODE = 1;

	/**
	 * Set on each AddressPickerDialog built in showRegionDialog.
	 */
	AddressPickerDialog.SelectionListener regionSelectListener = new ReceiveRegionSelectListener(this);

	/**
	 * Handed to FileUploader with every upload and used to post the delayed task after a province
	 * click; onDestroy drops it.
	 */
	private Handler uploadHandler = new AddReceiveInfoHandler(this);

	/**
	 * Fields are checked in a fixed order, and the first failure shows one toast and stops. The
	 * add or update API is called only when every check passes. The record id comes from the
	 * selected address first, then from the order's receiveAddressId.
	 */
	protected void submitReceiveInfo() {

		userId = InfoBuyerStorage.getInstance(this).getBuyerId();

		if(receiveInfo != null) {
			receiveInfoId = receiveInfo.id;
		} else if (orderInfo != null) {
			receiveInfoId = orderInfo.receiveAddressId;
		}

		// Trimming counts only inner text: "  Li  " becomes "Li", length 2, which meets the 2 to
		// 25 name length rule.
		receiverName = nameEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
		email = emailEdit.getText().toString().trim();
		postcode = zipEdit.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		idCardNumber = idCardEdit.getText().toString().trim();

		province = provinceView.getText().toString().trim();
		city = cityView.getText().toString().trim();
		district = districtView.getText().toString().trim();

		if (StringUtils2.isEmpty(receiverName)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_nullname));
			return;
		} else if (receiverName.length() < 2 || receiverName.length() > 25) {
			ToastUtil.showToast(this, getString(R.string.addreceive_namelength));
			return;
		} else if (!PasswordUtils.isValidName(receiverName)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_namerule));
			return;
		} else if (StringUtils2.isEmpty(phone)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_nullphone));
			return;
		} else if (phone.length() < 6 || phone.length() > 25) {
			ToastUtil.showToast(this, getString(R.string.addreceive_phonelenght));
			return;
		} else if (StringUtils2.isEmpty(email)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_nullemail));
			return;
		} else if (!StringUtils2.isEmail(email)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_failemail));
			return;
		} else if (getString(R.string.improve_fujian).equals(province)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_noshenfen));
			return;
		} else if (getString(R.string.improve_xiamen).equals(city)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_nocity));
			return;
		} else if (getString(R.string.improve_siming).equals(district)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_noqu));
			return;
		} else if (StringUtils2.isEmpty(postcode)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_nullyoubian));
			return;
		} else if (postcode.length() < 1 || postcode.length() > 10) {
			ToastUtil.showToast(this, getString(R.string.addreceive_youbianlenght));
			return;
		} else if (StringUtils2.isEmpty(idCardNumber)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_nullidcard));
			return;
		} else if (idCardNumber.length() < 6 || idCardNumber.length() > 25) {
			ToastUtil.showToast(this, getString(R.string.addreceive_idcardlength));
			return;
		} else if (StringUtils2.isEmpty(address)) {
			ToastUtil.showToast(this, getString(R.string.addreceive_nulladdress));
			return;
		} else if (address.length() < 1) {
			ToastUtil.showToast(this, getString(R.string.addreceive_moreaddress));
			return;

		// 图片验证部分
		} else if (receiveState == TYPE_ADD) {
			if(StringUtils2.isEmpty(frontImageId)){
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else if (StringUtils2.isEmpty(backImageId)) {
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else if (StringUtils2.isEmpty(frontImageId)){
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else if (StringUtils2.isEmpty(backImageId)){
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else if (uploadedImages.size() != imageBitmaps.size()){
				UploadLoadingDialogManager.getInstance().showLoading(this,true);
				return;
			} else if (frontImageId.length() == 3) {
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else if (backImageId.length() == 3) {
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else {
				// Add sends the image ids; AddReceiveInfoCreateCallback handles the response.
				ReceiveAddressApi.getInstance().addReceiveAddress(this, userId, receiverName, phone, province, city, district, postcode, address,
						idCardNumber, frontImageId, backImageId, email, new AddReceiveInfoCreateCallback(this));
			}
		} else {
			// Edit mode checks the URLs, which fillFormFromReceiveInfo loads from the record or
			// addUploadedImage sets to "pic".
			if (StringUtils2.isEmpty(frontImageUrl)){
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else if (StringUtils2.isEmpty(backImageUrl)){
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else if (uploadedImages.size() != imageBitmaps.size()) {
				UploadLoadingDialogManager.getInstance().showLoading(this,true);
				return;
			} else if (frontImageUrl.length() == 3) {
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else if (backImageUrl.length() == 3) {
				ToastUtil.showToast(this, getString(R.string.addreceive_nullimgidz));
				return;
			} else {
				// Update sends the image URLs together with defaultFlag 1.
				defaultFlag = 1;
				ReceiveAddressApi.getInstance().updateReceiveAddress(this, userId, receiveInfoId, receiverName, phone, province, city,
						district, postcode, address, idCardNumber, frontImageUrl, backImageUrl, defaultFlag, email, new AddReceiveInfoUpdateCallback(this));
			}
		}
	}
	

	@AfterViews
	public void initView() {
		// 设置控件，用来显示图片
		frontUpload.setScaleType(ImageView.ScaleType.FIT_XY);
		backUpload.setScaleType(ImageView.ScaleType.FIT_XY);

		// Created before any photo can be picked, because addUploadedImage and submitReceiveInfo
		// both use these lists.
		uploadedImages = new ArrayList<UploadedPicture>();
		imageBitmaps = new ArrayList<Bitmap>();

		Intent intent = getIntent();
		// Any value other than TYPE_ADD, including 0 when the extra is missing, opens the edit
		// form.
		receiveState = intent.getIntExtra(receiveStateKey, 0);
		if(receiveState == TYPE_ADD) {
			titleView.setText(getString(R.string.infoaddreceive_title));
		} else {
			titleView.setText(getString(R.string.infochangereceive_title));
			fillFormFromReceiveInfo();
		}
	}

	/**
	 * 填充编辑表单信息，然后显示出来
	 */
	private void fillFormFromReceiveInfo() {

		// With no selected address, every field and both URLs keep their defaults.
		receiveInfo = SelectedReceiveAddress.getInstance().getSelected();
		if(receiveInfo != null) {
			nameEdit.setText(receiveInfo.receiveName);
			phoneEdit.setText(receiveInfo.tel);
			emailEdit.setText(receiveInfo.email);
			// Concatenating "" turns postCode into text for setText.
			zipEdit.setText(receiveInfo.postCode + "");
			addressEdit.setText(receiveInfo.detailAddress);
			idCardEdit.setText(receiveInfo.cerNum);

			provinceView.setText(receiveInfo.province);
			cityView.setText(receiveInfo.city);
			districtView.setText(receiveInfo.county);

			// An existing image is shown from its URL with the loading indicator off, and the URL
			// is kept so an unchanged image can be resubmitted.
			frontImageUrl = receiveInfo.cerUpUrl;
			if(!StringUtils2.isEmpty(frontImageUrl)) {
				frontPlaceholder.setVisibility(View.GONE);
				frontUpload.setVisibility(View.VISIBLE);
				frontImage.setVisibility(View.VISIBLE);
				frontUpload.setImage(frontImageUrl);
				frontUpload.unShowLoading();
			}

			backImageUrl = receiveInfo.cerDownUrl;
			if(!StringUtils2.isEmpty(backImageUrl)) {
				backPlaceholder.setVisibility(View.GONE);
				backUpload.setVisibility(View.VISIBLE);
				backImage.setVisibility(View.VISIBLE);
				backUpload.setImage(backImageUrl);
				backUpload.unShowLoading();
			}
		}
	}

	@Click(R.id.titlebar_iv_back)
	public void onBackClick() {
		finish();
	}

	@Click(R.id.uploadimageview_front_image)
	public void onPickFrontImage() {
		// Focus moves to the tapped view before the photo picker starts.
		frontUpload.setFocusable(true);
		frontUpload.setFocusableInTouchMode(true);
		frontUpload.requestFocus();

		// Value 1 selects the front slot in addUploadedImage.
		pendingImageSlot = TYPE_PROVINCE;
		Intent intent = new Intent(this, PhotoSelectActivity_.class);
		// The picker is asked for a 418 x 262 output.
		intent.putExtra("output_width", 418);
		intent.putExtra("output_height", 262);
		startActivityForResult(intent, PHOTO_REQUEST_CODE);

	}
	
	@Click(R.id.uploadimageview_back_image)
	public void onPickBackImage() {
		backUpload.setFocusable(true);
		backUpload.setFocusableInTouchMode(true);
		backUpload.requestFocus();

		// Value 2 selects the back slot in addUploadedImage.
		pendingImageSlot = TYPE_CITY;
		Intent intent = new Intent(this, PhotoSelectActivity_.class);
		intent.putExtra("output_width", 418);
		intent.putExtra("output_height", 262);
		startActivityForResult(intent, PHOTO_REQUEST_CODE);
	}

	@Click(R.id.uploadphoto_front_placeholder)
	public void onPickFrontPlaceholder() {
		frontPlaceholder.setFocusable(true);
		frontPlaceholder.setFocusableInTouchMode(true);
		frontPlaceholder.requestFocus();

		// The placeholder fills the same front slot as the image view.
		pendingImageSlot = TYPE_PROVINCE;
		Intent intent = new Intent(this, PhotoSelectActivity_.class);
		intent.putExtra("output_width", 418);
		intent.putExtra("output_height", 262);
		startActivityForResult(intent, PHOTO_REQUEST_CODE);
	}

	@Click(R.id.uploadphoto_back_placeholder)
	public void onPickBackPlaceholder() {
		backPlaceholder.setFocusable(true);
		backPlaceholder.setFocusableInTouchMode(true);
		backPlaceholder.requestFocus();

		// The placeholder fills the same back slot as the image view.
		pendingImageSlot = TYPE_CITY;
		Intent intent = new Intent(this, PhotoSelectActivity_.class);
		intent.putExtra("output_width", 418);
		intent.putExtra("output_height", 262);
		startActivityForResult(intent, PHOTO_REQUEST_CODE);
	}

	@Click(R.id.addreceive_submit_btn)
	public void onSubmitClick() {
		submitReceiveInfo();
	}

	@Click(R.id.addreceive_province_spinner)
	public void onProvinceClick() {
		loadingRegion = true;
		if(loadingRegion) {
			// The first click requests regions with parent id 0, and so does a later click while
			// provinceList is still null. Otherwise provinceList is shown without a new request.
			if(!regionInitialized || provinceList == null) {
				loadRegions(0, TYPE_PROVINCE);
				regionInitialized = true;
			} else {
				showRegionDialog(provinceList, TYPE_PROVINCE);
			}
			loadingRegion = false;
		}
		// 延迟
		uploadHandler.postDelayed(new AddReceiveInfoEnableRunnable(this), 1500);
	}

	@Click(R.id.addreceive_city_spinner)
	public void onCityClick() {
		// Before the first province click both taps are ignored; with no loaded list the labels
		// are reset to "----" instead of opening a dialog.
		if(regionInitialized) {
			if(cityList != null) {
				showRegionDialog(cityList, TYPE_CITY);
			} else {
				cityView.setText("----");
				districtView.setText("----");
			}
		}
	}

	@Click(R.id.addreceive_district_spinner)
	public void onDistrictClick() {
		if(regionInitialized) {
			if(districtList != null) {
				showRegionDialog(districtList, TYPE_DISTRICT);
			} else {
				districtView.setText("----");
			}
		}
	}

	/**
	 * pid is the parent region id, 0 for the top-level provinces; the callback is built with type,
	 * the level being loaded.
	 */
	void loadRegions(int pid, int type) {
		AccountApi.getInstance().getAreas(this, pid, new AddReceiveRegionPickerCallback(this, type));
	}

	private void showRegionDialog(List<Pair> items, int type) {
		// A new dialog is built on each open; regionDialog keeps only the latest one, which
		// onDestroy cancels.
		regionDialog = new AddressPickerDialog(this);
		((AddressPickerDialog) regionDialog).setItems(items, type);
		((AddressPickerDialog) regionDialog).setSelectionListener(regionSelectListener);
		regionDialog.show();

		// The return button is looked up on the dialog after show and wired to
		// AddReceiveDismissClick.
		regionDialog.findViewById(R.id.dl_btn_return).setOnClickListener(new AddReceiveDismissClick(this));
	}

	// 上传图片到图片服务器
	public void addUploadedImage(Bitmap bitmap) {

		// The preview is half size by integer division: a 418 x 262 bitmap gives 209 x 131, and a
		// width of 419 also gives 209.
		Bitmap scaledBitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

		// The same temp name becomes the view's tag and the name used for the upload.
		String fileName = ImageConfig.createTempFileName();
		imageBitmaps.add(scaledBitmap);

		if(pendingImageSlot == 1) {
			// "pic" fills both id and URL, so either submit path sees a value, while the
			// three-character check still refuses it.
			frontImageId = "pic";
			frontImageUrl = "pic";
			frontPlaceholder.setVisibility(View.GONE);
			frontUpload.setVisibility(View.VISIBLE);
			frontUpload.setImage(scaledBitmap);
			frontUpload.setTag(fileName);
			frontUpload.showLoading();
			frontImage.setVisibility(View.VISIBLE);
		} else if (pendingImageSlot == 2) {
			backImageUrl = "pic";
			backImageId = "pic";
			backPlaceholder.setVisibility(View.GONE);
			backUpload.setVisibility(View.VISIBLE);
			backUpload.setImage(scaledBitmap);
			backUpload.setTag(fileName);
			backUpload.showLoading();
			backImage.setVisibility(View.VISIBLE);
		}

		// The original bitmap, not the half-size preview, is the one uploaded.
		FileUploader.upload(this, "/attachment/import-attachment3", fileName, bitmap, uploadHandler, pendingImageSlot);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed picks are only logged.
		if(resultCode != RESULT_OK) {
			Logger.verbose(logTag, "requestCode = " + requestCode);
			Logger.verbose(logTag, "resultCode = " + resultCode);
		} else {

			// 判断 requestCode 是否为选图请求
			if(requestCode == PHOTO_REQUEST_CODE) {
				// The picker returns its bitmap in the "data" extra; a missing bitmap adds
				// nothing.
				Bitmap bitmap = data.getParcelableExtra("data");

				if(bitmap != null) {
					addUploadedImage(bitmap);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		if(lastBitmap != null && !lastBitmap.isRecycled()) {
			lastBitmap.recycle();
		}

		// The region lists are emptied and any open picker is cancelled before the activity goes.
		if(provinceList != null) {
			provinceList.clear();
		}

		if(cityList != null) {
			cityList.clear();
		}

		if(districtList != null) {
			districtList.clear();
		}

		if(regionDialog != null) {
			regionDialog.cancel();
		}

		// The listener and handler fields are cleared before super.onDestroy runs.
		if(regionSelectListener != null) {
			regionSelectListener = null;
		}

		if(uploadHandler != null) {
			uploadHandler = null;
		}
		super.onDestroy();
	}

	Bitmap lastBitmap = null;

}
