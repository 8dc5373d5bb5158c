package com.weldavio.zxht.ui.wantobuy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.DeletePromptDialogFactory;
import com.weldavio.zxht.ui.dialog.NestedGoodsTypeDialog;
import com.weldavio.zxht.ui.dialog.UploadLoadingDialogManager;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.widget.PhotoSelectActivity_;
import com.weldavio.zxht.widget.UploadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts a want-to-buy request (category, brand, name, count, price, description, pictures), or
 * updates the one whose "applyId" the intent carries. A scanned code comes in as EXTRA_NAME and is
 * sent as the request's barcode. NewWanttobuyActivity_ binds the views and clicks.
 */
public class NewWanttobuyActivity extends BaseActivity {
	public static final String EXTRA_NAME = "name";
	static final int REQUEST_PICTURE = 1;

	EditText describeEdit;
	EditText priceEdit;
	EditText numberEdit;
	EditText nameEdit;
	ImageView minusImage;
	ImageView plusImage;
	ImageView addPicImage;
	TextView titleText;
	TextView typeNameText;
	TextView picTipText;
	TextView rmbText;
	TextView brandNameText;
	RelativeLayout outerLayout;
	LinearLayout picLayout;
	Button submitButton;

	/** The chosen category path, top level first; the last one is the request's type. */
	List<ProductRecord> productRecords = new ArrayList<ProductRecord>();
	BrandInfo selectedBrand;
	/** The request being edited, null while posting a new one. */
	WanttobuyInfo wanttobuyInfo;
	String barcode;

	List<UploadImageView> imageViews = new ArrayList<UploadImageView>();
	List<UploadedPicture> uploadedPictures = new ArrayList<UploadedPicture>();
	/** One entry per picture sent for upload; null for a picture that was already on the server. */
	List<Bitmap> pendingUploads = new ArrayList<Bitmap>();
	/** The picture view being replaced; null when a new picture is added. */
	UploadImageView currentPicView;
	View.OnClickListener clickListener = new UploadImageClickListener(this);
	View.OnLongClickListener longClickListener = new UploadImageLongClickListener(this);
	Handler uploadHandler = new PictureUploadHandler(this);

	void initData() {
		titleText.setText(R.string.wanttobuy_fbqg);
		PriceFormatter.setupNumberInput(numberEdit);
		PriceFormatter.setupPriceInput(priceEdit);
		priceEdit.setOnFocusChangeListener(new InputFocusListener(this));
		barcode = getIntent().getStringExtra(EXTRA_NAME);
		long applyId = getIntent().getLongExtra("applyId", 0);
		if (applyId != 0) {
			AskToBuyApi.getInstance().loadAskToBuyApplyForEdit(this, applyId, new EditDataCallback(this));
		}
	}

	void showTypeDialog() {
		new NestedGoodsTypeDialog(this, 0, new WantToBuySelectionListener(this)).show();
	}

	/** Opens the brand chooser for the chosen category; the brand comes back to BrandSelectedCallback. */
	void showBrandDialog() {
		WantobuyStorage.getInstance(getApplicationContext()).saveBrandCallBack(new BrandSelectedCallback(this));
		Intent intent = ChooseBrandActivity_.intentBuilder(this).getIntent();
		intent.putExtra(ChooseBrandActivity.EXTRA_TYPE_ID, typeId());
		startActivity(intent);
	}

	void decreaseNumber() {
		long number = TextUtils.isEmpty(numberEdit.getText()) ? 1 : Long.parseLong(numberEdit.getText().toString().trim());
		numberEdit.setText((number > 1 ? number - 1 : 1) + "");
	}

	void increaseNumber() {
		long number = TextUtils.isEmpty(numberEdit.getText()) ? 0 : Long.parseLong(numberEdit.getText().toString().trim());
		numberEdit.setText((number < 60000 ? number + 1 : number) + "");
	}

	void addPicture() {
		currentPicView = null;
		showPictureChooser();
	}

	void showPictureChooser() {
		startActivityForResult(new Intent(this, PhotoSelectActivity_.class), REQUEST_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null) {
			Bitmap bitmap = data.getParcelableExtra("data");
			if (bitmap != null) {
				uploadPicture(bitmap);
			}
		}
	}

	/**
	 * Shows the picture in the tapped view, or in a new one beside the add button, and uploads
	 * it; PictureUploadHandler matches the answer to the view by the file name in its tag.
	 */
	void uploadPicture(Bitmap bitmap) {
		UploadImageView view = currentPicView;
		if (view == null) {
			Bitmap add = BitmapFactory.decodeResource(getResources(), R.drawable.btn_add_picture);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(add.getWidth(), add.getHeight());
			params.setMargins(5, 0, 5, 0);
			view = new UploadImageView(this);
			view.setLayoutParams(params);
			view.setOnClickListener(clickListener);
			view.setOnLongClickListener(longClickListener);
			picLayout.addView(view);
			imageViews.add(view);
		}
		String name = System.currentTimeMillis() + ".png";
		view.setTag(name);
		view.setImage(bitmap);
		view.showLoading();
		pendingUploads.add(bitmap);
		AskToBuyApi.getInstance().uploadImage(this, name, bitmap, uploadHandler);
	}

	/**
	 * Checks the fields in order and shows the first one's message; true when all are filled.
	 */
	boolean checkFields() {
		if (TextUtils.isEmpty(numberEdit.getText())) {
			ToastUtil.showToast(this, R.string.wanttobuy_num_tishi);
			return false;
		}
		if (Long.parseLong(numberEdit.getText().toString().trim()) == 0) {
			ToastUtil.showToast(this, R.string.wanttobuy_num_tishi0);
			return false;
		}
		if (TextUtils.isEmpty(priceEdit.getText())) {
			ToastUtil.showToast(this, R.string.wanttobuy_no_price);
			return false;
		}
		if (Double.parseDouble(priceEdit.getText().toString().trim()) == 0) {
			ToastUtil.showToast(this, R.string.wanttobuy_jgbnwl);
			return false;
		}
		String describer = describeEdit.getText().toString().trim();
		if (describer.length() < 2 || describer.length() > 500) {
			ToastUtil.showToast(this, R.string.wanttobuy_msxz);
			return false;
		}
		return true;
	}

	/**
	 * Sends the form once every picture has been uploaded; until then the loading dialog shows and
	 * PictureUploadHandler sends it when the last upload answers.
	 */
	void submit() {
		if (!checkFields()) {
			return;
		}
		if (uploadedPictures.size() < pendingUploads.size()) {
			UploadLoadingDialogManager.getInstance().showLoading(this, true);
			return;
		}
		submitWanttobuy();
	}

	void submitWanttobuy() {
		if (wanttobuyInfo != null) {
			AskToBuyApi.getInstance().updateAskToBuyApply(this, wanttobuyInfo.applyId, nameEdit.getText().toString().trim(),
					describeEdit.getText().toString().trim(), "", Long.parseLong(numberEdit.getText().toString().trim()),
					wanttobuyInfo.state, Double.parseDouble(priceEdit.getText().toString().trim()),
					InfoBuyerStorage.getInstance(this).getBuyerId(), brandId(), typeId(), attachmentIds(),
					new FinishOnResultCallback(this));
		} else {
			addApply(new WanttobuySubmitCallback(this));
		}
	}

	void addApply(AskToBuyApi.AddApplyCallback callback) {
		AskToBuyApi.getInstance().addAskToBuyApply(this, nameEdit.getText().toString().trim(),
				describeEdit.getText().toString().trim(), "", Long.parseLong(numberEdit.getText().toString().trim()),
				Double.parseDouble(priceEdit.getText().toString().trim()), InfoBuyerStorage.getInstance(this).getBuyerId(),
				brandId(), typeId(), attachmentIds(), barcode, callback);
	}

	long brandId() {
		return selectedBrand == null ? 0 : selectedBrand.brandId;
	}

	long typeId() {
		return productRecords.isEmpty() ? 0 : productRecords.get(productRecords.size() - 1).itemId;
	}

	/** Ids of the uploaded pictures still shown, comma-separated. */
	String attachmentIds() {
		StringBuilder ids = new StringBuilder();
		for (UploadedPicture picture : uploadedPictures) {
			for (UploadImageView view : imageViews) {
				if (picture.name != null && picture.name.equals(view.getTag())) {
					ids.append(ids.length() > 0 ? "," : "").append(picture.picId);
					break;
				}
			}
		}
		return ids.toString();
	}

	/**
	 * Leaving a new request that has a name asks whether to keep it unreleased: confirming saves
	 * it (NavigateHomeCallback), cancelling drops it.
	 */
	void back() {
		if (wanttobuyInfo != null || nameEdit.getText().toString().trim().length() == 0) {
			finish();
			return;
		}
		Dialog dialog = new DeletePromptDialogFactory().showDeletePrompt(this, getString(R.string.wanttobuy_save_prompt));
		dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new DialogCloseFinishListener(this, dialog));
		dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new SaveDraftClickListener(this, dialog));
	}
}
