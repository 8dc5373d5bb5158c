/*
 * Starts the account-area screens. Each open or show method builds an explicit Intent, adds extras
 * under fixed string keys, and starts it from the given Context. The two pay-success methods also
 * request a fresh buyer profile after launching their screen, and PayBuyerInfoCallback stores the
 * result. A single shared instance comes from getInstance.
 */
package com.weldavio.zxht.ui.info;

import android.content.Context;
import android.content.Intent;

import com.weldavio.zxht.ui.info.attention.InfoAttentionActivity_;
import com.weldavio.zxht.ui.info.attention.InfoSellerActivity_;
import com.weldavio.zxht.ui.info.collect.InfoCollectActivity_;
import com.weldavio.zxht.ui.info.coupon.CouponMgrActivity_;
import com.weldavio.zxht.ui.info.order.InfoOrderActivity;
import com.weldavio.zxht.ui.info.personal.InfoPresonActivity_;
import com.weldavio.zxht.ui.info.receive.AddReceiveInfoActivity_;
import com.weldavio.zxht.ui.info.receive.InfoReceiveActivity_;
import com.weldavio.zxht.ui.info.setting.InfoSettingActivity_;
import com.weldavio.zxht.ui.pay.PayFailActivity_;
import com.weldavio.zxht.ui.pay.PaySucceedActivity_;

public class InfoLogic {
    protected static final String TAG = "InfoLogic";

    static InfoLogic instance = null;

    public static InfoLogic getInstance() {
        if (instance == null)
            instance = new InfoLogic();
        return instance;
    }

    /**
     * Used only by openAddReceive; the other extras use inline key strings.
     */
    private final String receiveStateKey = "receivestate";

    public void openSettings(Context context) {
        context.startActivity(new Intent(context, InfoSettingActivity_.class));
    }

    public void openCouponManager(Context context, int type) {
        Intent intent = new Intent(context, CouponMgrActivity_.class);
        // The coupon type is put as an int extra, so it has to be read back as an int.
        intent.putExtra("coupon_type", type);
        context.startActivity(intent);
    }

    public void openPersonalInfo(Context context) {
        context.startActivity(new Intent(context, InfoPresonActivity_.class));
    }

    public void openCollect(Context context) {
        context.startActivity(new Intent(context, InfoCollectActivity_.class));
    }

    public void openAttention(Context context) {
        context.startActivity(new Intent(context, InfoAttentionActivity_.class));
    }

    public void openOrders(Context context) {
        // The target class is taken from the runtime class of the object
        // InfoOrderActivity.getInstance() returns.
        context.startActivity(new Intent(context, InfoOrderActivity.getInstance().getClass()));
    }

    public void openReceiveInfo(Context context) {
        context.startActivity(new Intent(context, InfoReceiveActivity_.class));
    }

    public void openReceiveInfoFromPay(Context context, boolean frompay) {
        // With frompay true, the receive screen gets isfrompay; openReceiveInfo sends no extras at
        // all.
        Intent intent = new Intent(context, InfoReceiveActivity_.class);
        intent.putExtra("isfrompay", frompay);
        context.startActivity(intent);
    }

    /**
     * This opens InfoReceiveActivity_, not AddReceiveInfoActivity_, and passes isAddReceive
     * alongside isfrompay.
     */
    public void openReceiveInfoAdd(Context context, boolean frompay, boolean isAdd) {
        Intent intent = new Intent(context, InfoReceiveActivity_.class);
        intent.putExtra("isfrompay", frompay);
        intent.putExtra("isAddReceive", isAdd);
        context.startActivity(intent);
    }

    public void openSeller(Context context, long sellerId) {
        Intent intent = new Intent(context, InfoSellerActivity_.class);
        // sellerId is a long extra, so it must be read back as a long.
        intent.putExtra("sellerId", sellerId);
        context.startActivity(intent);
    }

    public void openAddReceive(Context context, int state) {
        Intent intent = new Intent(context, AddReceiveInfoActivity_.class);
        intent.putExtra(receiveStateKey, state);
        context.startActivity(intent);
    }

    public void showPaySucceed(Context context) {
        context.startActivity(new Intent(context, PaySucceedActivity_.class));
        // The profile refresh is started only on the success paths; showPayFail and
        // showPayFailState skip it.
        refreshBuyerInfo(context);
    }

    public void showPaySucceedState(Context context, int payState) {
        Intent intent = new Intent(context, PaySucceedActivity_.class);
        // payState goes under "state", the same key the fail screen receives in showPayFailState.
        intent.putExtra("state", payState);
        context.startActivity(intent);
        refreshBuyerInfo(context);
    }

    public void showPayFail(Context context) {
        context.startActivity(new Intent(context, PayFailActivity_.class));
    }

    public void showPayFailState(Context context, int payState) {
        Intent intent = new Intent(context, PayFailActivity_.class);
        intent.putExtra("state", payState);
        context.startActivity(intent);
    }

    private void refreshBuyerInfo(Context context) {
        // Passing false selects BuyerInfoRetryHandler in loadBuyerInfo, and a new
        // PayBuyerInfoCallback bound to this context receives the result.
        InfoApi.getInstance().loadBuyerInfo(context, new PayBuyerInfoCallback(this, context), false);
    }
}
