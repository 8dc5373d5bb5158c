package com.weldavio.zxht.ui.info.order;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.AppKeys;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;

/**
 * Why the seller refused a return or refund: the reason's text and its picture, as the order list
 * and the order detail pass them ("refuseReason", "refuseReasonUrl").
 */
@org.androidannotations.annotations.EActivity(R.layout.order_showreason_layout)
public class ShowReasonActivity extends BaseActivity {

    @org.androidannotations.annotations.ViewById
    TextView tvReason;

    @org.androidannotations.annotations.ViewById
    ImageView ivReason;

    @AfterViews
    public void initData() {
        Intent intent = getIntent();
        tvReason.setText(intent.getStringExtra(AppKeys.REFUSE_REASON_KEY));
        String image = intent.getStringExtra(AppKeys.REFUSE_REASON_URL_KEY);
        // Without a picture the placeholder shows.
        if (image != null && image.length() > 0) {
            ImageLoader.displayPlaceholderImage(ivReason, ApiConfig.imageUrl(image, ImageConfig.SIZE_TYPE_3));
        } else {
            ImageLoader.displayPlaceholderImage(ivReason, null);
        }
    }

    @org.androidannotations.annotations.Click(R.id.rl_back)
    public void onBackClick() {
        finish();
    }
}
