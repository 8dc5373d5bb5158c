/*
 * Checks the after-sale request, evaluation, sharing and return-shipment screens against the
 * orders held in server.store. Screens are started directly with the extras the order detail would
 * pass, using the helpers inherited from OrderScreens. After each start or click, settle() lets
 * the loaded data reach the views. Every change to the store is made while holding its lock, as
 * every other store access in these tests is. Each check pairs what the screen shows (toast, state
 * text, action buttons) with the store's own record, so a screen that shows the right message but
 * still sends a request fails the test.
 */
package com.weldavio.zxht.ui.info.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.order.list.OrderDetailActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleRulesTest extends OrderScreens {

    @Test
    public void aRequestScreenOpensOnlyAtTheStepThatOffersItsRequest() {
        // Each row is {request kind passed as "state", order id, expected toast}, with kinds as in
        // request(): 1 deposit back, 2 refund, 3 return. Each pairs a kind with an order whose
        // step does not offer it. Going by their messages, 1109 already has a request in progress
        // and 1112 has already had a refund requested.
        Object[][] refused = {
                { 1, 1105L, "该订单当前不能申请退订金" },
                { 2, 1108L, "该订单当前不能申请退款" },
                { 3, 1110L, "该订单当前不能申请退货" },
                { 3, 1109L, "已有申请在处理中" },
                { 2, 1112L, "该订单已申请过退款" } };
        for (Object[] r : refused) {
            ApplyBackDepositActivity request = request((Integer) r[0], (Long) r[1]);
            // The order id is put in the failure message so a failing row can be told apart from
            // the others in the loop.
            assertEquals("order " + r[1], r[2], toast());
            // After the refusal, the reason selector must open no dialog, so the refused screen
            // cannot be carried on with.
            click(request.findViewById(R.id.vs_btn_select_reason));
            assertNull(request.dialog);
        }
    }

    @Test
    public void theSellersAnswerEndsTheRequestSoItCanNoLongerBeCancelled() {
        // The right button of 1109's detail cancels its pending return and first opens a confirm
        // dialog, which stays open while the store is changed below.
        OrderDetailActivity pending = detail(1109);
        click(pending.findViewById(R.id.tv_orderBtnRight));
        // The seller answers while the dialog is still open: 1109 is refused with a reason and
        // 1104 is approved with none. The cancel confirmed next therefore reaches a request that
        // is already answered.
        synchronized (server.store) {
            server.store.answerAfterSale(1109, false, "商品已拆封使用，不支持退货");
            server.store.answerAfterSale(1104, true, null);
        }
        // Confirming now must end in the "no return request to cancel" toast rather than
        // cancelling the answered request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        settle();
        assertEquals("没有可取消的退货申请", toast());

        // A fresh detail of 1109 shows the refusal and offers mediation and viewing the reason.
        // Its right button opens ShowReasonActivity with the seller's text.
        OrderDetailActivity refused = detail(1109);
        assertEquals("申请退货被拒绝", text(refused.findViewById(R.id.orderState)));
        assertEquals(Arrays.asList("调停", "查看原因"), actions(refused));
        click(refused.findViewById(R.id.tv_orderBtnRight));
        ShowReasonActivity reason = (ShowReasonActivity) next(refused);
        assertEquals("商品已拆封使用，不支持退货", text(reason.tvReason));

        // Once its request is approved, 1104 shows the trade as closed and hides every action
        // button.
        OrderDetailActivity refunded = detail(1104);
        assertEquals("交易关闭", text(refunded.findViewById(R.id.orderState)));
        assertEquals(Collections.emptyList(), actions(refunded));
    }

    @Test
    public void emptyFieldsAreRefusedWithTheScreensMessagesAndNothingIsSent() {
        // Kind 2 on 1105 is a refund, which that order does offer. Submitting with no reason
        // therefore gets the reason prompt, not the refusal toast that kind 1 got in the first
        // test.
        ApplyBackDepositActivity request = request(2, 1105);
        click(request.findViewById(R.id.bc_btn_apply_submit));
        assertEquals("请选择退款原因", toast());

        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity_.class,
                new Intent().putExtra("orderId", 1110L)).setup().get();
        click(evaluate.findViewById(R.id.bc_btn_apply_submit));
        assertEquals("请为商品描述评分", toast());

        // The share screen reports an empty title as an error on the title field rather than as a
        // toast. Once the title and content are filled in, the missing picture is reported by
        // toast.
        ShareOrderActivity share = Robolectric.buildActivity(ShareOrderActivity_.class,
                new Intent().putExtra("orderId", 1110L)).setup().get();
        click(share.findViewById(R.id.rltv_ss));
        assertEquals("请输入标题", share.etTitle.getError().toString());
        share.etTitle.setText("好用的橄榄油");
        share.etContent.setText("拌沙拉很香，推荐");
        click(share.findViewById(R.id.rltv_ss));
        assertEquals("请选择一张图片", toast());

        // Approving 1109's return lets the shipment screen open. Its waybill number is filled in
        // but the logistics company is left empty, so the submit is refused.
        synchronized (server.store) {
            server.store.answerAfterSale(1109, true, null);
        }
        ApplyBackGoodsSuccessActivity shipment = Robolectric.buildActivity(ApplyBackGoodsSuccessActivity_.class,
                new Intent().putExtra("orderId", 1109L)).setup().get();
        settle();
        shipment.etWaybillNo.setText("SF1234567890");
        click(shipment.findViewById(R.id.rltv_zt));
        assertEquals("请输入物流公司", toast());

        // The last settle() lets through any request the screens might have sent. The store must
        // then be unchanged: the two status codes are as expected, no appraisal is recorded and
        // 1110's share count is still 0.
        settle();
        assertEquals(7, order(1105).statusCode);
        assertEquals(45, order(1109).statusCode);
        synchronized (server.store) {
            assertTrue(server.store.appraisals.isEmpty());
        }
        assertEquals(0, order(1110).shared);
    }

    /** The request screen of the kind (1 deposit back, 2 refund, 3 return) for the order, started as the detail starts it. */
    private ApplyBackDepositActivity request(int kind, long orderId) {
        // Logs the seeded buyer in first, so the screen's requests run as that buyer.
        me();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyBackDepositActivity_.class)
                .putExtra("state", kind).putExtra("orderId", orderId).putExtra("orderNum", "DD" + orderId);
        ApplyBackDepositActivity request = Robolectric.buildActivity(ApplyBackDepositActivity_.class, intent).setup().get();
        // Lets the screen's load finish, so that any refusal toast is already shown when the
        // caller reads it.
        settle();
        return request;
    }
}
