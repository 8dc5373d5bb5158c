/*
 * Walks the seeded buyer's orders through after-sale steps from the order hub. The tests ask for a
 * deposit refund, a refund and a return, cancel a pending deposit request, and ship back an
 * accepted return with a scanned express number. They also evaluate a finished order and share it.
 * Each test acts on hub rows or opened details, then checks the server store under its lock and
 * the state or actions that a fresh detail shows. The private ask helper drives the request screen
 * that all three requests share. The test that scans sets a static camera picture, and it is
 * cleared after every test.
 */
package com.weldavio.zxht.ui.info.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.order.list.OrderDetailActivity;
import com.weldavio.zxht.ui.qrcodes.CaptureActivity;
import com.weldavio.zxht.ui.qrcodes.camera.CameraManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The after-sale jobs on the seeded buyer's orders, from the order hub's rows and details. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobsTest extends OrderScreens {

    @After
    public void takePictureAway() {
        // The picture is static on CameraManager, and clearing it keeps a later test from scanning
        // it.
        CameraManager.setPicture(null);
    }

    @Test
    public void theDepositARefundAndAReturnAreAskedWithAReasonAndTheOrdersWaitOnThem() {
        InfoOrderActivity hub = hub();
        ListView toPay = list(hub, 1);
        // The centre button of the to-pay list's fourth row starts the deposit refund request.
        click(toPay.getAdapter().getView(3, null, toPay).findViewById(R.id.tv_orderBtnCenter));
        assertEquals("申请退定金", text(ask(hub, "拍错了").tvTitle));
        OrderDetailActivity paid = open(hub, 2, 0);
        click(paid.findViewById(R.id.tv_orderBtnRight));
        assertEquals("申请退款", text(ask(paid, "等太久了").tvTitle));
        OrderDetailActivity received = open(hub, 3, 0);
        click(received.findViewById(R.id.tv_orderBtnLeft));
        assertEquals("申请退货", text(ask(received, "拉链坏了").tvTitle));

        synchronized (server.store) {
            // Order 1108's return got the first reason in the list, because ask picks index 0, and
            // its description is the typed text.
            Store.AfterSale asked = server.store.afterSales.get(1108L);
            assertEquals("商品与描述不符", asked.reason);
            assertEquals("拉链坏了", asked.description);
        }
        // Each request leaves its order waiting: the deposit flag is set, the paid order shows a
        // pending refund, and the return's only action is to withdraw it.
        assertEquals(1, order(1103).appliedBackDeposit);
        assertEquals(Arrays.asList("取消申请退定金"), actions(detail(1103)));
        assertEquals("申请退款中", text(detail(1105).findViewById(R.id.orderState)));
        assertEquals(Arrays.asList("撤销申请退货"), actions(detail(1108)));
    }

    @Test
    public void aPendingDepositRequestIsCancelledFromItsRowAndTheOrderWaitsForTheBalanceAgain() {
        InfoOrderActivity hub = hub();
        ListView afterSale = list(hub, 4);
        OrderRulesTest.confirm(afterSale.getAdapter().getView(1, null, afterSale).findViewById(R.id.tv_orderBtnRight));
        // The cancelled request leaves the after-sale list, which drops to three rows.
        waitFor(() -> rows(afterSale) == 3);
        assertEquals("已取消退订金申请", toast());
        // The order goes back to status 5 with the flag cleared, which its detail shows as 待付尾款.
        assertEquals(5, order(1104).statusCode);
        assertEquals(0, order(1104).appliedBackDeposit);
        assertEquals("待付尾款", text(detail(1104).findViewById(R.id.orderState)));
    }

    @Test
    public void anAcceptedReturnIsSentBackWithAScannedExpressNumber() throws Exception {
        synchronized (server.store) {
            // The store accepts return 1109 before the hub opens, so its detail offers shipping.
            server.store.answerAfterSale(1109, true, null);
        }
        OrderDetailActivity accepted = open(hub(), 4, 2);
        assertEquals("可退货", text(accepted.findViewById(R.id.orderState)));
        click(accepted.findViewById(R.id.tv_orderBtnRight));
        ApplyBackGoodsSuccessActivity shipment = (ApplyBackGoodsSuccessActivity) next(accepted);
        // The seller and the return address arrive in a reply, and settling lets it land before
        // they are read.
        settle();
        assertEquals("卖家：纽约代购", text(shipment.tvTitle));
        assertEquals("中国 杭州市 西湖区\n文三路50号(310012)", text(shipment.tvBuyer));

        shipment.etCompany.setText("顺丰速运");
        click(shipment.findViewById(R.id.bc_btn_scan));
        Intent scan = startedBy(shipment);
        // The scanner reads this picture, a QR code of the express number, so it must be set
        // before the scanner is built.
        CameraManager.setPicture(qrPicture("SF1234567890"));
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        waitFor(scanner::isFinishing);
        // The scanner finishes after decoding, and its result is handed back to the shipment
        // screen as the system would deliver it.
        shadowOf(shipment).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        click(shipment.findViewById(R.id.rltv_zt));
        // Sending the shipment asks for confirmation first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        waitFor(shipment::isFinishing);
        assertEquals("发货成功", toast());
        synchronized (server.store) {
            assertEquals("SF1234567890", server.store.afterSales.get(1109L).expressNum);
            assertEquals("顺丰速运", server.store.afterSales.get(1109L).expressCompany);
        }
        // A fresh detail of order 1109 now shows the return as under way.
        assertEquals("退货中", text(detail(1109).findViewById(R.id.orderState)));
    }

    @Test
    public void aDoneOrderIsEvaluated() {
        OrderDetailActivity done = open(hub(), 4, 3);
        click(done.findViewById(R.id.tv_orderBtnRight));
        EvaluateActivity evaluate = (EvaluateActivity) next(done);
        // The four ratings land in order in the appraisal's description, service, sending and
        // logistics levels.
        evaluate.rbGoods.setRating(5);
        evaluate.rbService.setRating(4);
        evaluate.rbDelivery.setRating(4);
        evaluate.rbLogistics.setRating(3);
        evaluate.etContent.setText("橄榄油很新鲜");
        click(evaluate.findViewById(R.id.bc_btn_apply_submit));
        waitFor(evaluate::isFinishing);
        assertEquals("评价成功", toast());
        synchronized (server.store) {
            Store.Appraisal a = server.store.appraisals.get(0);
            // The appraisal belongs to order 1110, the finished order opened from the after-sale
            // list.
            assertEquals(1110, a.orderId);
            assertEquals("橄榄油很新鲜", a.content);
            assertEquals(Arrays.asList(5, 4, 4, 3), Arrays.asList(a.productDescriberLevel,
                    a.serviceAttitudeLevel, a.sendSpeedLevel, a.logisticsSpeedLevel));
        }
        // After the evaluation, sharing is the only action left.
        assertEquals(Arrays.asList("晒单"), actions(detail(1110)));
    }

    @Test
    public void aDoneOrderIsSharedWithTextAndAPhotoAndReported() {
        InfoOrderActivity hub = hub();
        ListView afterSale = list(hub, 4);
        // The centre button of the after-sale list's fifth row opens the share screen.
        click(afterSale.getAdapter().getView(4, null, afterSale).findViewById(R.id.tv_orderBtnCenter));
        ShareOrderActivity share = (ShareOrderActivity) next(hub);
        share.etTitle.setText("好用的橄榄油");
        share.etContent.setText("拌沙拉很香，推荐");
        click(share.findViewById(R.id.rltv_ss_tpxz));
        Intent chooser = startedBy(share);
        Bitmap photo = Bitmap.createBitmap(45, 27, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The chosen photo comes back as a Bitmap in the result's "data" extra.
        shadowOf(share).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        click(share.findViewById(R.id.rltv_ss));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_xinlangwb));
        waitFor(share::isFinishing);
        assertEquals("晒单成功", toast());
        SocializeEntity shared = UMSocialService.shares.get(0);
        assertEquals("好用的橄榄油", shared.title);
        assertEquals("拌沙拉很香，推荐", shared.text);
        // The share must carry the same Bitmap instance that the chooser returned.
        assertSame(photo, shared.image.bitmap);
        assertEquals(1, order(1110).shared);
        // After sharing, evaluating is the only action left.
        assertEquals(Collections.singletonList("评价"), actions(detail(1110)));
    }

    /**
     * Asks in the request screen the screen started: picks the kind's first reason, describes,
     * sends and confirms; returns the success page that takes its place.
     */
    private ApplyBackSuccessActivity ask(Activity from, String words) {
        // The screen that from started is the request screen, and settling lets its loading finish
        // before the reason button is used.
        ApplyBackDepositActivity request = (ApplyBackDepositActivity) next(from);
        settle();
        click(request.findViewById(R.id.vs_btn_select_reason));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.suggest_listview)).performItemClick(null, 0, 0);
        request.etReason.setText(words);
        click(request.findViewById(R.id.bc_btn_apply_submit));
        // The request is sent through the dialog's dwp_btn_quxiao button, and then the screen
        // finishes and the success page follows it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_quxiao));
        waitFor(request::isFinishing);
        return (ApplyBackSuccessActivity) next(request);
    }
}
