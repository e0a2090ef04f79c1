/*
 * Robolectric tests of student salons, each signed in as the default student, whose sign-ups the
 * server stores under student id "1". The form helper opens a salon from the tasks tab and fills
 * the same condition form the certificates use. Submitting it either signs up directly for a free
 * salon or goes to order payment for a salon with a fee. Tests check toasts, the next screen, and
 * the server's sign-up and order records.
 */
package com.pelritec.academy.games;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.R;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.cooperation.GenerateConditionActivity;
import com.pelritec.academy.ui.activity.cooperation.OrderPayActivity;
import com.pelritec.academy.ui.activity.cooperation.SalonActivity;
import com.pelritec.academy.ui.activity.me.MySignUpActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Student salons: the list, signing up (free; a fee answers unpaid), my sign-ups under way and ended. */
@RunWith(AcademyTestRunner.class)
public class SalonTest {
    @Before
    public void signIn() {
        Session.signIn();
    }

    /** Tasks tab, the salons, one opened and its sign-up form filled. */
    private static GenerateConditionActivity form(String salon, String name, String phone) {
        // Opens the salon from the list, then its sign-up form through the detail screen's right
        // button.
        SalonActivity salons = Ui.open(Ui.tab(3), R.id.tv_checkMoreSalon_find);
        Ui.see(salons, salon);
        Ui.tap(salons, salon);
        GenerateConditionActivity form = Ui.open(Ui.next(salons), R.id.right_btn);
        ((EditText) form.findViewById(R.id.inputName_generateCondition)).setText(name);
        ((EditText) form.findViewById(R.id.inputPhoneNum_generateCondition)).setText(phone);
        return form;
    }

    /**
     * True only when the server holds a sign-up of student "1" for that salon id.
     */
    private static boolean signedUp(String salonId) {
        for (Map<String, Object> r : SERVER.records("salonSignups")) if (salonId.equals(r.get("salonId")) && "1".equals(r.get("studentId"))) return true;
        return false;
    }

    @Test
    public void signUpForAFreeSalon() {
        // Worked: an empty phone gives the completeness toast, a ten-digit one is refused as a
        // wrong number, and only the eleven-digit one goes through.
        GenerateConditionActivity form = form("职业规划沙龙", "李明", "");
        form.findViewById(R.id.ensurePay_generateCondition).performClick();
        Ui.toast("请填写完整");
        ((EditText) form.findViewById(R.id.inputPhoneNum_generateCondition)).setText("1380013800");
        form.findViewById(R.id.ensurePay_generateCondition).performClick();
        Ui.toast("请输入正确的手机号");
        // Rejected submits must store no sign-up.
        assertFalse(signedUp("1"));
        ((EditText) form.findViewById(R.id.inputPhoneNum_generateCondition)).setText("13800138000");
        form.findViewById(R.id.ensurePay_generateCondition).performClick();
        MySignUpActivity mine = Ui.next(form);
        Ui.toast("报名成功！");
        assertTrue(signedUp("1"));
        Ui.see(mine, "职业规划沙龙");
        Ui.see(mine, "春季求职分享会"); // ended
    }

    @Test
    public void aSalonWithAFeeStaysUnpaid() {
        GenerateConditionActivity form = form("设计师交流会", "李明", "13800138000");
        form.findViewById(R.id.ensurePay_generateCondition).performClick();
        // A salon with a fee opens the order payment screen instead of signing up.
        OrderPayActivity pay = Ui.next(form);
        Ui.see(pay, "￥19.90");
        int orders = SERVER.records("orders").size();
        pay.findViewById(R.id.pay_alipay_tv).performClick();
        Ui.toast("支付失败");
        // The new order sits at the index that was the count before paying. It names the salon and
        // stays unpaid, and no sign-up exists for it.
        Map<String, Object> order = SERVER.records("orders").get(orders);
        assertEquals("设计师交流会", order.get("productName"));
        assertEquals(0.0, order.get("state"));
        assertFalse(signedUp("2"));
    }

    @Test
    public void anEndedSalonDoesNotOpen() {
        // Tapping an ended salon only shows a toast and opens nothing.
        SalonActivity salons = Ui.open(Ui.tab(3), R.id.tv_checkMoreSalon_find);
        Ui.see(salons, "春季求职分享会");
        Ui.tap(salons, "春季求职分享会");
        Ui.toast("活动已结束");
    }
}
