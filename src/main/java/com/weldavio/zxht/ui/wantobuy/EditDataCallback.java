/*
 * Loads an existing request into the new-request form for editing. On success it keeps the record
 * on the activity, copies the text fields, and seeds the product-type and brand selections. For
 * each stored picture it adds an already-uploaded image view to the picture strip and registers it
 * in the same lists that fresh uploads use. Failures only show a toast.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.widget.UploadImageView;

class EditDataCallback implements AskToBuyApi.AskToBuyApplyCallback {
    final NewWanttobuyActivity activity;

    EditDataCallback(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, WanttobuyInfo wanttobuyInfo) {
        activity.wanttobuyInfo = wanttobuyInfo;
        activity.nameEdit.setText(wanttobuyInfo.goodsName);
        // The price goes through PriceFormatter, the same formatter the quote list uses for
        // prices.
        activity.priceEdit.setText(PriceFormatter.format(wanttobuyInfo.price));
        activity.describeEdit.setText(wanttobuyInfo.goodsDetail);
        activity.numberEdit.setText(wanttobuyInfo.quantity + "");
        activity.typeNameText.setText(wanttobuyInfo.categoryName);
        activity.brandNameText.setText(wanttobuyInfo.brand);

        // The product selection is rebuilt as one productRecords entry, pairing the goods id with
        // the category name.
        ProductRecord temp = new ProductRecord();
        temp.itemId = wanttobuyInfo.goodsId;
        temp.itemName = wanttobuyInfo.categoryName;
        activity.productRecords.add(temp);

        // A fresh BrandInfo is built so the brand field already holds a selection, as if the user
        // had picked one. Its id is copied from the record's sellerId.
        activity.selectedBrand = new BrandInfo();
        activity.selectedBrand.brandId = wanttobuyInfo.sellerId;
        activity.selectedBrand.brandName = wanttobuyInfo.brand;

        // The yuan sign is shown because the price field is now filled, matching what
        // InputFocusListener does for a non-empty price.
        activity.rmbText.setVisibility(View.VISIBLE);

        if (wanttobuyInfo.images.size() > 0) {
            // Each picture is already on the server, so it goes straight into uploadedPictures.
            for (final UploadedPicture iv : wanttobuyInfo.images) {
                activity.uploadedPictures.add(iv);

                // The add-picture drawable is decoded only to borrow its pixel size, so every
                // loaded thumbnail matches the add button's width and height. It is decoded once
                // per picture.
                Bitmap af = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_add_picture);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(af.getWidth(), af.getHeight());
                params.setMargins(5, 0, 5, 0);

                final UploadImageView iv1;
                iv1 = new UploadImageView(activity);
                iv1.setLayoutParams(params);
                iv1.setImage(iv.url);
                // The tag holds the picture name, which is the key PictureUploadHandler compares
                // to find the view for an upload result.
                iv1.setTag(iv.name);

                // 进入编辑时，会出现这个情况的
                activity.pendingUploads.add(null);
                // No spinner is shown, since there is nothing to upload for this picture.
                iv1.unShowLoading();

                activity.picLayout.addView(iv1);
                activity.imageViews.add(iv1);

                // The activity's shared listeners give loaded pictures the same behaviour as new
                // ones: a tap opens the picture chooser, and a long press offers deletion.
                iv1.setOnLongClickListener(activity.longClickListener);
                iv1.setOnClickListener(activity.clickListener);
            }
        }
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity, R.string.search_net_error);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        ToastUtil.showToast(activity, msg);
    }
}
