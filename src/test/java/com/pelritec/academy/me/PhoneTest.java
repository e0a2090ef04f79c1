/*
 * Exercises changing a phone, binding a phone and deleting an account with verification codes,
 * reading each code the runner's SERVER last issued for a number instead of a real message. A
 * change goes from the profile to the phone page, verifies the old phone, binds the new one and
 * ends on the log-in screen. The test then checks the stored telephone, the toast and the cleared
 * token. The failure paths check that the telephone or the account stays and that no next screen
 * opens. A third-party student, who has no phone, binds one and stays signed in.
 */
package com.pelritec.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.ui.activity.me.BindNewPhoneActivity;
import com.pelritec.academy.ui.activity.me.BingPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 2 and 3: change or bind the phone with codes sent to it, and delete the account. */
@RunWith(AcademyTestRunner.class)
public class PhoneTest {
    /**
     * Returns the last code the server issued for this phone, or null when none was sent, which
     * the protocol check relies on.
     */
    private static String code(String phone) {
        return AcademyTestRunner.SERVER.lastCode(phone);
    }

    @Test
    public void changeThePhoneWithACodeToTheOldAndOneToTheNew() {
        String id = Me.student("13600000011", null);
        Activity edit = Me.profile();
        Me.tap(edit, R.id.edit_phone_rel);
        Activity change = Me.next(edit);
        // The phone page masks the middle four of the eleven digits: 13600000011 shows as
        // 136****0011.
        assertTrue(Me.shows(change, "136****0011"));
        Me.tap(change, R.id.tv_change_phone);
        Activity verify = Me.next(change);
        Me.tap(verify, R.id.tv_getVerifyCode);
        Me.type(verify, R.id.edt_verifyCode, code("13600000011"));
        Me.tap(verify, R.id.tv_verify_phone);
        Activity bind = Me.next(verify);
        Me.type(bind, R.id.edt_newPhone_bind, "13600000012");
        Me.tap(bind, R.id.tv_getVerifyCode_bind);
        Me.type(bind, R.id.edt_verifyCode_bind, code("13600000012"));
        Me.tap(bind, R.id.tv_verify_bind);
        assertEquals("13600000012", Me.user(id).get("telephone"));
        assertEquals("绑定成功，请重新登录", Me.toast());
        assertEquals(LoginActivity.class, Me.next(bind).getClass());
        // A successful rebind ends the session, so the saved token is cleared.
        assertEquals("", CommonSettingProvider.getToken(bind));
    }

    @Test
    public void aWrongOrEmptyCodeKeepsThePhone() {
        String id = Me.student("13600000013", null);
        Activity edit = Me.profile();
        Me.tap(edit, R.id.edit_phone_rel);
        Activity change = Me.next(edit);
        Me.tap(change, R.id.tv_change_phone);
        Activity verify = Me.next(change);
        // Verifying before any code was asked for or typed leaves an error on the code field.
        Me.tap(verify, R.id.tv_verify_phone);
        assertNotNull(((TextView) verify.findViewById(R.id.edt_verifyCode)).getError());
        Me.tap(verify, R.id.tv_getVerifyCode);
        // Picks a code certain to differ from the issued one: 000000, unless that happens to be
        // the real code, in which case 111111.
        Me.type(verify, R.id.edt_verifyCode, "000000".equals(code("13600000013")) ? "111111" : "000000");
        Me.tap(verify, R.id.tv_verify_phone);
        assertEquals("验证码错误", Me.toast());
        // The wrong code keeps the test on the verify screen, with no activity started.
        assertNull(Me.next(verify));

        // The old phone never verified, so the bind screen is started by hand through open to test
        // its own checks.
        Activity bind = Me.next(open(verify, BindNewPhoneActivity.class));
        Me.type(bind, R.id.edt_newPhone_bind, "13800138000"); // the seed student's phone
        Me.tap(bind, R.id.tv_getVerifyCode_bind);
        Me.type(bind, R.id.edt_verifyCode_bind, code("13800138000"));
        Me.tap(bind, R.id.tv_verify_bind);
        // A number already bound to another student is refused even with its correct code, and
        // this student's telephone is unchanged.
        assertEquals("该手机号已绑定其他账号", Me.toast());
        assertEquals("13600000013", Me.user(id).get("telephone"));
    }

    @Test
    public void aThirdPartyStudentBindsAPhone() {
        // A student with no phone and only a third-party id, so the phone row opens
        // BingPhoneActivity rather than the change page.
        String id = Me.student(null, "qq-me-1");
        Activity edit = Me.profile();
        Me.tap(edit, R.id.edit_phone_rel);
        Activity bing = Me.next(edit);
        assertEquals(BingPhoneActivity.class, bing.getClass());
        Me.type(bing, R.id.et_login, "13600000014");
        Me.tap(bing, R.id.checket_tv); // the protocol not yet ticked: no code is sent
        assertNotNull(((TextView) bing.findViewById(R.id.to_protocol)).getError());
        assertNull(code("13600000014"));
        Me.tap(bing, R.id.check_protocol);
        Me.tap(bing, R.id.checket_tv);
        // Once the protocol is ticked the code is sent, and it is typed into the field with the id
        // et_password.
        Me.type(bing, R.id.et_password, code("13600000014"));
        Me.tap(bing, R.id.btn_login);
        assertEquals("13600000014", Me.user(id).get("telephone"));
        // Binding keeps the session and returns to MainActivity, unlike changing a phone, which
        // ends on log-in.
        assertEquals(MainActivity.class, Me.next(bing).getClass());
    }

    @Test
    public void deleteTheAccountWithACode() {
        String id = Me.student("13600000015", null);
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_setting_rel);
        Activity settings = Me.next(main);
        Me.tap(settings, R.id.setting_delete_tv);
        Activity delete = Me.next(settings);
        assertTrue(Me.shows(delete, "136****0015"));
        Me.tap(delete, R.id.tv_getVerifyCode);
        // A wrong code must only show a toast and keep the account, which the next lines check
        // before the real code deletes it.
        Me.type(delete, R.id.edt_verifyCode, "000000".equals(code("13600000015")) ? "111111" : "000000");
        Me.tap(delete, R.id.tv_verify_phone);
        assertEquals("验证码错误", Me.toast());
        assertNotNull(Me.user(id));
        Me.type(delete, R.id.edt_verifyCode, code("13600000015"));
        Me.tap(delete, R.id.tv_verify_phone);
        // The server no longer holds a user record for the student once the real code is accepted.
        assertNull(Me.user(id));
        assertEquals(LoginActivity.class, Me.next(delete).getClass());
        assertEquals("", CommonSettingProvider.getToken(delete));
    }

    /** As VerifyPhoneActivity opens the next screen once the old phone's code checks. */
    private static Activity open(Activity from, Class<? extends Activity> next) {
        // Returns the same activity, so the caller can hand it to Me.next to reach the screen just
        // started.
        from.startActivity(new android.content.Intent(from, next));
        return from;
    }
}
