/*
 * Collects four star ratings and a short review for an ordered product and sends them through
 * OrderApi.addAppraise with a result listener bound to this activity. Each tap on submit rereads
 * the order, product and type extras from the intent and the current ratings and text. The checks
 * run in a fixed order and stop at the first failure with its own toast: goods, service, delivery
 * and logistics scores must be non-zero, and the text must be under 200 characters. Only when all
 * checks pass is the request sent.
 */
package com.weldavio.zxht.ui.info.order;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.image.ToastUtil;

@org.androidannotations.annotations.EActivity(R.layout.order_evaluate_layout)
public class EvaluateActivity extends BaseActivity {

    @org.androidannotations.annotations.ViewById
    EditText etContent;

    @org.androidannotations.annotations.ViewById
    RatingBar rbGoods;

    @org.androidannotations.annotations.ViewById
    RatingBar rbService;

    @org.androidannotations.annotations.ViewById
    RatingBar rbDelivery;

    @org.androidannotations.annotations.ViewById
    RatingBar rbLogistics;
    
    /**
     * Whole-star scores taken from the rating bars on each submit tap.
     */
    private int goodsScore = 0;

    private int serviceScore = 0;

    private int deliveryScore = 0;

    private int logisticsScore = 0;
    
    private long orderId = 0;
    
    private int directOrProduct = 0;
    
    private long productId = 0;
    
    private String productName = "";
    
    private String content = "";

    @org.androidannotations.annotations.Click(R.id.bc_btn_apply_submit)
    public void submitEvaluation() {
        // Missing extras give 0 for the ids and type, and null for productName.
        Intent intent = getIntent();
        orderId = intent.getLongExtra("orderId", 0);
        directOrProduct = intent.getIntExtra("isDirectOrProduct", 0);
        productId = intent.getLongExtra("productId", 0);
        productName = intent.getStringExtra("productName");
        
        // The int cast drops the fraction, so a rating of 4.5 is sent as 4, and 0.5 becomes 0 and
        // fails the check below.
        goodsScore = (int)rbGoods.getRating();
        serviceScore = (int)rbService.getRating();
        deliveryScore = (int)rbDelivery.getRating();
        logisticsScore = (int)rbLogistics.getRating();
        
        content = etContent.getText().toString().trim();

        // A score of 0 means the bar was left unrated, and that blocks submission.
        if (goodsScore==0) {
            ToastUtil.showToast(this, R.string.order_evaluate_goodspf);
            
        } else if (serviceScore==0) {
            ToastUtil.showToast(this, R.string.order_evaluate_fuwupf);
            
        } else if (deliveryScore==0) {
            ToastUtil.showToast(this, R.string.order_evaluate_fahuopf);
            
        } else if (logisticsScore==0) {
            ToastUtil.showToast(this, R.string.order_evaluate_wuliupf);
            
        } else if(content.length()>=200){
        	ToastUtil.showToast(this, R.string.order_pingjia_msg);
        }else {
            OrderApi.getInstance().addAppraise(this, orderId, productId, directOrProduct, productName, content, goodsScore, serviceScore, deliveryScore, logisticsScore, new EvaluateResultListener(this));
        }
    }

    @org.androidannotations.annotations.Click(R.id.rl_back)
    public void onBackClick() {
        finish();
    }

}
