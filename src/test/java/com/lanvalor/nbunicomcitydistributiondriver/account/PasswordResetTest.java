/*
 * Checks the forgotten-password screen, reached through the login screen's link, in its plain mode
 * and in its new-phone mode, against the test server; BackendState reads back the SMS codes that
 * server sent. The SMS countdown runs on a TestScheduler installed as RxJava's computation
 * scheduler before the screen is built, and tick advances that clock and lets the looper settle,
 * so a minute passes within one test. After each test the hooks are reset. Success is proven by
 * logging in afresh with the new credentials.
 */
package com.lanvalor.nbunicomcitydistributiondriver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.activity.ForgetActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserForgetPasswordUpdatePhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.BackendState;

/** Resetting a forgotten password by SMS code and with a new phone and ID photos. */
public class PasswordResetTest extends AccountTestBase {
    /** The SMS countdown's clock, moved by the test instead of waiting a minute. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        // Without this reset the test clock would stay installed for the tests that run
        // afterwards.
        RxJavaHooks.reset();
    }

    /** Opens ForgetActivity through the login screen's link, with the countdown on the test clock. */
    private ForgetActivity forgetScreen() {
        // The hook must be in place before the screen builds its countdown, or the countdown would
        // run on the real computation scheduler.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        return next(login, ForgetActivity.class);
    }

    private void tick(int seconds) {
        // Advancing by zero still runs the actions that are due now, and that is how the
        // countdown's first value appears.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        settle();
    }

    private void submitExpecting(Activity a, String toast) {
        click(a, R.id.tv_reset);
        assertEquals(toast, latestToast());
    }

    private boolean logsIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        // A successful login finishes the login screen, so its finishing state is the result.
        return login.isFinishing();
    }

    @Test
    public void smsResetChecksEachFieldInOrderCountsDownAndTakesOnlyTheServersCode() {
        ForgetActivity forget = forgetScreen();
        TextView getCode = forget.findViewById(R.id.tv_verification);
        // With no phone typed, asking for a code is refused with the phone toast.
        click(getCode);
        assertEquals("请输入正确手机号", latestToast());
        type(forget, R.id.et_phone, "13800000001");
        click(getCode);
        tick(0);
        assertEquals("验证码已发送", latestToast());
        // The button shows 60 at once and 59 one second later. After 61 seconds in all, it shows
        // its label again and can be tapped.
        assertEquals("60", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        tick(1);
        assertEquals("59", getCode.getText().toString());
        for (int i = 0; i < 60; i++) {
            tick(1); // one second at a time, as the clock runs
        }
        assertEquals("验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // Submit runs its checks in a fixed order: a valid phone (a 10-digit one fails), then the
        // code, then the length of each password, then that the two match, and only then the
        // server.
        type(forget, R.id.et_phone, "1380000000");
        submitExpecting(forget, "请输入正确手机号");
        type(forget, R.id.et_phone, "13800000001");
        submitExpecting(forget, "验证码不正确");
        // Picks a code that must differ from the one the server sent: 111111 if it sent 000000,
        // otherwise 000000. The local checks pass, and only the server refuses it.
        type(forget, R.id.et_verification, "000000".equals(BackendState.smsCode(server, "13800000001")) ? "111111" : "000000");
        type(forget, R.id.et_password, "abc12");
        submitExpecting(forget, "密码长度不得少于6位");
        type(forget, R.id.et_password, "abc123");
        type(forget, R.id.et_password2, "abc");
        submitExpecting(forget, "密码长度不得少于6位");
        type(forget, R.id.et_password2, "abc124");
        submitExpecting(forget, "两次密码输入不一致");
        type(forget, R.id.et_password2, "abc123");
        submitExpecting(forget, "验证码不正确"); // the server refuses a wrong code
        assertFalse(forget.isFinishing());

        // With the real code the reset succeeds. The old password 123456 then fails, and the new
        // one works.
        type(forget, R.id.et_verification, BackendState.smsCode(server, "13800000001"));
        submitExpecting(forget, "修改成功");
        assertTrue(forget.isFinishing());
        assertFalse(logsIn("13800000001", "123456"));
        assertTrue(logsIn("13800000001", "abc123"));
    }

    @Test
    public void resetWithNewPhoneUploadsTheThreeIdPhotosThenMovesTheAccount() throws Exception {
        ForgetActivity forget = forgetScreen();
        // Ticking the checkbox switches to new-phone mode. The code is sent to the new number, so
        // that number's code is the one typed.
        click(forget, R.id.check_xieyi);
        type(forget, R.id.et_phone, "13800000001");
        type(forget, R.id.new_tel, "13900000009");
        click(forget, R.id.new_yanzheng);
        type(forget, R.id.et_verification, BackendState.smsCode(server, "13900000009"));
        type(forget, R.id.et_password, "abc123");
        type(forget, R.id.et_password2, "abc123");
        // Every field passes, but without the three ID photos the submit is refused.
        submitExpecting(forget, "请上传相关图片");

        // Each slot gives the area that opens the photo screen, the label beside it, and the text
        // that label shows once the photo is uploaded.
        int[][] slots = {{R.id.ll_zheng, R.id.tv_zheng, R.string.idcard_zheng},
                {R.id.ll_fan, R.id.tv_fan, R.string.idcard_fan}, {R.id.ll_shou, R.id.tv_shou, R.string.idcard_shou}};
        int green = forget.getColor(R.color.colorGreen);
        for (int[] slot : slots) {
            click(forget, slot[0]);
            UserForgetPasswordUpdatePhotoActivity photo = next(forget, UserForgetPasswordUpdatePhotoActivity.class);
            click(photo, R.id.img);
            pickPhoto(photo);
            click(photo, R.id.sure);
            assertTrue(photo.getIntent().getStringExtra("CODE"),
                    shadowResult(photo).startsWith(server.url() + "/files/upload"));
            returnTo(forget, photo);
            TextView label = forget.findViewById(slot[1]);
            assertEquals(forget.getString(slot[2]), label.getText().toString());
            assertEquals(green, label.getCurrentTextColor());
        }

        submitExpecting(forget, "修改成功");
        assertTrue(forget.isFinishing());
        // The account has moved to the new phone: logging in with it works, and the stored phone
        // is the new number.
        assertTrue(logsIn("13900000009", "abc123"));
        assertEquals("13900000009", Constant.getPhone());
    }

    @Test
    public void newPhoneModeNeedsBothPhonesLocksBothCodeButtons() throws Exception {
        ForgetActivity forget = forgetScreen();
        click(forget, R.id.check_xieyi);
        type(forget, R.id.new_tel, "13900000009");
        // In this mode, filling in only the new phone still fails on the old phone. With both
        // phones filled, the next complaint is the password length, so no code is asked for before
        // it.
        submitExpecting(forget, "请输入正确手机号");
        type(forget, R.id.et_phone, "13800000001");
        submitExpecting(forget, "密码长度不得少于6位");
        TextView newCode = forget.findViewById(R.id.new_yanzheng);
        // Starting the new number's countdown locks both code buttons, not only its own.
        click(newCode);
        tick(0);
        assertEquals("60", newCode.getText().toString());
        assertFalse(newCode.isClickable() || forget.findViewById(R.id.tv_verification).isClickable());

        // Unticking hides the new-phone section and brings back the plain mode's code button.
        click(forget, R.id.check_xieyi);
        assertEquals(View.GONE, forget.findViewById(R.id.ll_yingcang).getVisibility());
        assertEquals(View.VISIBLE, forget.findViewById(R.id.tv_verification).getVisibility());
    }

    private static String shadowResult(Activity photo) {
        Intent result = shadowOf(photo).getResultIntent();
        // The result must echo the CODE extra the screen was opened with, under the key code. The
        // bean extra is returned for the caller to check.
        assertEquals(photo.getIntent().getStringExtra("CODE"), result.getStringExtra("code"));
        return result.getStringExtra("bean");
    }
}
