/*
 * Drives the wallet screens and checks them against the server's records. It covers the balances
 * and the bill list, and a top-up whose payment fails and whose order stays unpaid. It then adds a
 * bank card through the card list and makes a withdrawal that lowers the stored balance. Last, it
 * checks that a lone decimal point is refused as an amount. Every test reaches the wallet through
 * wallet(), and balances are compared as two-decimal strings built by balance().
 */
package com.pelritec.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.me.bank.BankListActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 7: the wallet — balances and bill, top-up (unpaid), bank cards and a withdrawal. */
@RunWith(AcademyTestRunner.class)
public class WalletTest {

    /**
     * Formats the stored balance with two decimals so it can be compared with the text on screen;
     * a stored 12.5 becomes "12.50". The cast needs the record to hold the balance as a Double.
     */
    private static String balance(String id) {
        return String.format("%.2f", (Double) Me.user(id).get("balance"));
    }

    /**
     * Counts records of the given kind whose field, turned to text with String.valueOf, equals
     * value. A record lacking the field yields "null", so it matches only the value "null".
     */
    private static long records(String kind, String key, String value) {
        return AcademyTestRunner.SERVER.records(kind).stream().filter(r -> value.equals(String.valueOf(r.get(key)))).count();
    }

    /**
     * Passes tab index 4 and the my_money_rel id to the Me helpers and returns the activity that
     * follows. Later taps on that wallet activity open the bill, top-up and withdraw screens from
     * it.
     */
    private static Activity wallet() {
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_money_rel);
        return Me.next(main);
    }

    @Test
    public void theBalancesAndTheBillShowAndATopUpStaysUnpaid() {
        String id = Session.signIn();
        Activity wallet = wallet();
        assertTrue(Me.shows(wallet, balance(id)));
        assertTrue(Me.shows(wallet, "300.00"));
        Me.tap(wallet, R.id.tv_bill_packet);
        Activity bill = Me.next(wallet);
        assertTrue(Me.shows(bill, "购买课程"));
        assertTrue(Me.shows(bill, "-63.00"));
        assertTrue(Me.shows(bill, "+31.50"));

        // The first tap comes with no amount typed, so it must give the amount prompt and create
        // no top-up order; an order may appear only after 50 is typed.
        Me.tap(wallet, R.id.tv_chongzhi);
        Activity topUp = Me.next(wallet);
        Me.tap(topUp, R.id.pay_alipay_tv);
        assertEquals("请输入充值金额", Me.toast());
        assertEquals(0, records("orders", "productName", "余额充值"));
        Me.type(topUp, R.id.pay_money_edit, "50");
        Me.tap(topUp, R.id.pay_alipay_tv);
        // The payment is expected to fail. The order must still exist, priced as the string
        // "50.00" with state 0.0, and the total shown on the wallet must equal the unchanged
        // stored balance.
        assertTrue(Screen.until(() -> "支付失败".equals(Me.toast()), 5000));
        Map<String, Object> order = AcademyTestRunner.SERVER.records("orders").stream().filter(r -> "余额充值".equals(r.get("productName"))).findFirst().get();
        assertEquals("50.00", order.get("price"));
        assertEquals(0.0, order.get("state"));
        assertEquals(balance(id), ((TextView) wallet.findViewById(R.id.tv_money_all)).getText().toString());
    }

    @Test
    public void addACardAndWithdrawToIt() {
        String id = Me.student("13900139000", null); // 王芳, who holds a balance and no card yet
        // The balance is read before the withdrawal so the final check can expect exactly 100
        // less, within 0.001.
        double before = (Double) Me.user(id).get("balance");
        Activity wallet = wallet();
        Me.tap(wallet, R.id.tv_tixian);
        Activity withdraw = Me.next(wallet);
        Me.tap(withdraw, R.id.tixian_card_tv);
        // The card picker is started for a result. The test builds BankListActivity from that same
        // intent, and later passes the list's result back to the withdraw screen explicitly with
        // receiveResult.
        Intent pick = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        ActivityController<BankListActivity> list = Robolectric.buildActivity(BankListActivity.class, pick).setup();
        Activity cards = list.get();
        Screen.settle(1500);
        Me.tapText(cards, "添加银行卡");
        Activity add = Me.next(cards);
        Me.type(add, R.id.et_name_card, "王芳");
        Me.type(add, R.id.et_id_card, "110101199202021234");
        // Submitting before any card number is typed must stop at the card-number prompt.
        Me.tap(add, R.id.tv_add_card);
        assertEquals("请输入银行卡号", Me.toast());
        Me.type(add, R.id.et_number_card, "6222020000005678");
        Me.type(add, R.id.et_bank_name, "测试银行");
        Me.type(add, R.id.et_card_type, "储蓄卡");
        Me.type(add, R.id.et_phone_card, "13900139000");
        Me.tap(add, R.id.tv_send_code);
        // The verification code is read back from the server for the phone the code was sent to.
        Me.type(add, R.id.et_code, AcademyTestRunner.SERVER.lastCode("13900139000"));
        Me.tap(add, R.id.tv_add_card);
        assertEquals(1, records("bankCards", "cardNo", "6222020000005678"));
        assertTrue(add.isFinishing());

        list.pause().resume(); // back on the card list, which reloads
        // Settling for 1500 after the resume gives the reloaded list time to show the new bank
        // name before it is tapped.
        Screen.settle(1500);
        Me.tapText(cards, "测试银行");
        // The card list's result code and intent are delivered to the withdraw screen as the
        // answer to the original pick request.
        shadowOf(withdraw).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        Me.type(withdraw, R.id.tixian_money_edit, "100");
        Me.tap(withdraw, R.id.tixian_submit_tv);
        assertEquals("提现申请已提交", Me.toast());
        assertEquals(before - 100, (Double) Me.user(id).get("balance"), 0.001);
        Me.tap(wallet, R.id.tv_bill_packet);
        assertTrue(Me.shows(Me.next(wallet), "等待审核"));
    }

    @Test
    public void aLoneDecimalPointAsTheWithdrawalAmountAsksForAnAmount() {
        Me.student("13900139000", null);
        Activity wallet = wallet();
        Me.tap(wallet, R.id.tv_tixian);
        Activity withdraw = Me.next(wallet);
        // A single "." must count as no amount at all and give the amount prompt.
        Me.type(withdraw, R.id.tixian_money_edit, ".");
        Me.tap(withdraw, R.id.tixian_submit_tv);
        assertEquals("请输入提现金额", Me.toast());
    }
}
