/*
 * Lets the user share an order with a title, text and one photo, then posts it through
 * ShareHelper's share dialog with snsPostListener as the post listener. After the views are bound,
 * it sets the title and reads orderId and productId from the intent. The photo button opens
 * PhotoSelectActivity_ for a 450 by 270 picture, and its bitmap comes back through
 * onActivityResult into setPhoto. Submit checks the fields in a fixed order and stops at the first
 * failure. shareOrderAndProduct sends the order share and the product share as two separate API
 * calls.
 */
package com.weldavio.zxht.ui.info.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.R;
import com.weldavio.zxht.util.KeyboardUtils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;
import com.weldavio.zxht.image.ShareHelper;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.widget.PhotoSelectActivity;
import com.weldavio.zxht.widget.PhotoSelectActivity_;

import org.androidannotations.annotations.AfterViews;

/**
 * 晒单
 */
@org.androidannotations.annotations.EActivity(R.layout.order_share)
public class ShareOrderActivity extends BaseActivity {

    private static final String TAG = "ShareOrderActivity";

    @org.androidannotations.annotations.ViewById
    EditText etTitle;

    @org.androidannotations.annotations.ViewById
    EditText etContent;

    @org.androidannotations.annotations.ViewById
    ImageView ivPhoto;

    @org.androidannotations.annotations.ViewById
    Button btnPickPhoto;

    @org.androidannotations.annotations.ViewById
    TextView tvTitle;

    private String title;

    private String content;

    /**
     * Stays null until a selected bitmap arrives. While it is null, submit shows a toast instead
     * of sharing.
     */
    private Bitmap photo;

    long orderId;//订单id
    
    private long productId;//商品ID
    
    /**
     * Built in a field initializer and handed to the share dialog on each valid submit.
     */
    private SocializeListeners.SnsPostListener snsPostListener = new ShareOrderListener(this);

    @org.androidannotations.annotations.Click(2131362211)
    public void onBackClick() {
        onBackPressed();
    }

    @org.androidannotations.annotations.Click(R.id.rltv_ss)
    public void submitShare() {
        // The shake animation is loaded on every tap and used by each field error below.
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        // The text is not trimmed, so spaces count toward the length limits below.
        title = etTitle.getText().toString();
        content = etContent.getText().toString();

        if (StringUtils2.isEmpty(title)) {
            KeyboardUtils.showInputError(etTitle, R.string.wanttobuy_title_null, shake);
        } else if (StringUtils2.isEmpty(content)) {
            KeyboardUtils.showInputError(etContent, R.string.wanttobuy_content_null, shake);
        } else if (title.length() < 4 || title.length() > 20) {
            KeyboardUtils.showInputError(etTitle, R.string.wanttobuy_title_tishi, shake);
        } else if (content.length() < 5 || content.length() > 100) {
            KeyboardUtils.showInputError(etContent, R.string.wanttobuy_shownrxz, shake);
        } else if (photo == null) {
            ToastUtil.showToast(ShareOrderActivity.this, R.string.wanttobuy_share_image);
        } else {
            ShareHelper.showShareDialog(ShareOrderActivity.this, title, content, "http://new.mall.example", photo, snsPostListener);
        }

    }

    /**
     * The two requests are started one after the other, each with its own callback, and neither
     * waits for the other's result.
     */
    void shareOrderAndProduct(long orderId) {
        OrderApi.getInstance().shareOrder(this, orderId, new ShareOrderCallback(this));
        AskToBuyApi.getInstance().shareProduct(this, productId, new ShareOrderProductCallback(this));
    }

    @org.androidannotations.annotations.Click(R.id.rltv_ss_tpxz)
    public void onPickPhotoClick() {
        openPhotoSelect();
    }

    private void openPhotoSelect() {
        Intent intent = new Intent(ShareOrderActivity.this, PhotoSelectActivity_.class);
        // Requested output size of the picked photo, 450 by 270.
        intent.putExtra("output_width", 450);
        intent.putExtra("output_height", 270);
        startActivityForResult(intent, PhotoSelectActivity.REQUEST_CODE);
    }

    /**
     * A null bitmap still overwrites the field but leaves the image view as it was.
     */
    public void setPhoto(Bitmap bitmap) {
        this.photo = bitmap;
        if (photo != null) {
            ivPhoto.setBackground(new BitmapDrawable(photo));
        }
    }

    @AfterViews
    public void initData() {
        tvTitle.setText(R.string.order_share_rltitle);
        //获取数据
        orderId = getIntent().getLongExtra("orderId", 0);
        // Missing extras give 0 for both ids.
        productId = getIntent().getLongExtra("productId", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is only logged. An OK result for another request code, or one
        // with no bitmap, leaves the photo unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoSelectActivity.REQUEST_CODE) {
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    setPhoto(bitmap);
                }
            }
        } else {
            Logger.verbose(TAG, "requestCode = " + requestCode);
            Logger.verbose(TAG, "resultCode = " + resultCode);
        }
    }

}
