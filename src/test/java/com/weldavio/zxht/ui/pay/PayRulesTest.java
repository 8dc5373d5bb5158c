/*
 * Checks the rules the pay flows rest on, against the stub server. A balance below the total is
 * refused unless another option is ticked, on both the cashier and the rest-payment screens. A
 * wrong pay password keeps the dialog open and changes nothing. A buyer without a pay password is
 * sent to set one, and an unpaid UnionPay answer leaves paid orders and addresses as described.
 */
package com.weldavio.zxht.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.order.list.OrderDetailActivity;
import com.weldavio.zxht.ui.info.order.list.OrderDetailActivity_;
import com.weldavio.zxht.ui.info.setting.InfoChangePwdActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** What the pay jobs rest on: a balance too small alone, the pay password, and unpaid answers. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest extends PayScreens {

    @Test
    public void aBalanceTooSmallForTheTotalNeedsAPlatformToo() {
        Store.Buyer me = loginSeeded();
        long seeded = ordersOf(me);
        // Two units make a ¥160.00 deposit, above the ¥128.50 balance.
        CashierDeskActivity cashier = cashier(2);
        click(cashier.findViewById(R.id.cashierdesk_deduct));
        click(cashier.submitButton);
        settle();
        assertEquals("余额不足以支付订单，请再选择一种支付方式", toast());

        // The rest of order 1103 is ¥780.00, also above the balance when the balance is the only
        // option ticked.
        PaymentActivity pay = payment().get();
        click(pay.balanceCheckBox);
        click(pay.submitButton);
        settle();
        assertEquals("余额不足以支付订单，请再选择一种支付方式", toast());
        // Neither refusal created an order.
        assertEquals(seeded, ordersOf(me));
    }

    @Test
    public void aWrongPayPasswordShowsTheServersAnswerAndPaysNothing() throws Exception {
        Store.Buyer me = loginSeeded();
        CashierDeskActivity cashier = cashier(1);
        click(cashier.findViewById(R.id.cashierdesk_deduct));
        click(cashier.submitButton);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 111111 is not the seeded 654321, so the server's error text is toasted.
        enterPayPassword("111111");
        assertEquals("支付密码错误", toast());
        // The dialog stays open for another try, while balance and stock (5) are untouched.
        assertTrue(dialog.isShowing());
        assertEquals(128.5, me.leftMoney, 0.001);
        assertEquals(5, stockOf3Cups());
    }

    @Test
    public void aPayPasswordNotYetSetIsSetFirst() {
        // login(server) signs in a buyer other than the seeded one; the prompt below shows this
        // buyer has no pay password.
        login(server);
        CashierDeskActivity cashier = cashier(1);
        click(cashier.submitButton);
        settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您还没有设置支付密码，现在去设置吗？", text(prompt.findViewById(R.id.dwp_txt_content)));
        // Here the dialog's return button is the one that opens the change-password screen, with
        // the pay-password flag set.
        click(prompt.findViewById(R.id.dwp_btn_return));
        Intent change = startedBy(cashier);
        assertEquals(InfoChangePwdActivity_.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("key_change_pay_pwd", false));
    }

    @Test
    public void payingAnUnpaidOrderFromItsDetailShipsItToTheAddressPicked() {
        loginSeeded();
        // Order 1102 is opened in its detail screen, and its right-hand button starts the payment
        // screen built from the recorded intent.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity_.class).putExtra("orderId", 1102L);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity_.class, order).setup().get();
        settle();
        click(detail.findViewById(R.id.tv_orderBtnRight));
        ActivityController<PaymentActivity_> controller = Robolectric.buildActivity(PaymentActivity_.class, startedBy(detail)).setup();
        settle();
        pickTheSecondAddress(controller);
        payWithTheBalanceAndUnionPay(controller.get());
        synchronized (server.store) {
            // The picked receiver is saved on order 1102 even though UnionPay answers unpaid.
            assertEquals("李小华", server.store.orders.stream().filter(o -> o.id == 1102).findFirst().get().receiveName);
        }
    }

    @Test
    public void anUnpaidUnionPayAnswerLeavesTheOrderUnpaid() throws Exception {
        Store.Buyer me = loginSeeded();
        CashierDeskActivity cashier = cashier(1);
        // With this option ticked, submitting starts UnionPay, whose unpaid answer is handed back.
        click(cashier.findViewById(R.id.cashierdesk_coupon));
        click(cashier.submitButton);
        settle();
        unionPayAnswers(cashier);
        assertTrue(next(cashier) instanceof PayFailActivity);
        // The order exists with its ¥80 deposit and the stock already down from 5 to 4, yet it
        // stays in state 0 and the balance keeps ¥128.50.
        assertEquals(0, lastOrder().state); // its deposit still due
        assertEquals(80.0, lastOrder().deposit, 0.001);
        assertEquals(4, stockOf3Cups());
        assertEquals(128.5, me.leftMoney, 0.001);
    }
}
