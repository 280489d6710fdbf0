/*
 * Drives the account screens from start to finish under Robolectric. Each test opens a screen,
 * types into its fields and taps its buttons, then checks the toasts, the started activities, the
 * saved preferences and the records in server.store. Failure paths are counted through tapFor,
 * which waits for the total toast count to reach a number, so a test's numbers form one running
 * tally across its steps. mailed takes the newest outbox entry so that the sign-up and
 * forgotten-password flows can be completed with what was sent.
 */
package com.elvirio.eruiMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.activity.ChangePasswordActivity;
import com.elvirio.eruiMall.activity.ForgetPasswordActivity;
import com.elvirio.eruiMall.activity.LoginActivity;
import com.elvirio.eruiMall.activity.MainActivity;
import com.elvirio.eruiMall.activity.MySettingActivity;
import com.elvirio.eruiMall.activity.RegisterActivity;
import com.elvirio.eruiMall.activity.SelectorCountryActivity;
import com.elvirio.eruiMall.util.VerifyCode;
import com.elvirio.standin.host.AppHost;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, sign up, forgotten password, change password, log out, unknown token. */
public class AccountTest extends JobTest {
    /**
     * The toast the log-in screen shows for a wrong password and also when the server cannot be
     * reached, as the first log-in tests and the password-change test both expect.
     */
    private static final String BAD = "Account or password error";

    /** Taps and waits for the toast count to reach n (a request sent where none should be adds one). */
    private static void tapFor(View view, int n) {
        // The wait uses >= and so does not stall on an extra toast; the exact totals asserted at
        // the end of tests (4 in the captcha and password-change tests) are what catch a surplus.
        tap(view);
        AppHost.waitFor(n + " toasts", () -> ShadowToast.shownToastCount() >= n);
    }

    /** The last word of the stand-in's latest mail: a code or a password. */
    private String mailed() {
        // Takes the newest entry of the outbox, since earlier tests' or steps' mails may still be
        // there.
        String mail = server.store.outbox.get(server.store.outbox.size() - 1);
        // Everything after the last space: "Your code is 123456" gives "123456"; a mail with no
        // space gives the whole text, as lastIndexOf returns -1 and the start becomes 0.
        return mail.substring(mail.lastIndexOf(' ') + 1);
    }

    @Test
    public void logInSavesTheSessionAndOpensMain() throws Exception {
        // Umeng checks its kits at the first start in a process only: start the app again as that first start
        Field started = UMConfigure.class.getDeclaredField("isInit");
        started.setAccessible(true);
        started.set(null, false);
        RuntimeEnvironment.getApplication().onCreate();
        follow(logIn("buyer@example.com", "buyer123"), MainActivity.class);
        // The saved token has to resolve to a user in server.store, so the app must save the token
        // the server issued and not some other value.
        ObjectNode user = server.store.userByToken(SystemPreferences.getString("eruiMallToken"));
        assertEquals("1001", user.get("buyer_id").asText());
        assertEquals("1001", SystemPreferences.getString("eruiMallBuyerId"));
        assertEquals("buyer123", SystemPreferences.getString("eruiMalluserPassword"));
        assertEquals("buyer@example.com", MyApplication.getInstance().myInfoRes.getEmail());
        assertTrue(UMConfigure.getInitStatus());
        // A successful log-in shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void logInWithoutTheServerFailsWithItsMessage() {
        // The server is stopped before the screen opens, so the log-in request fails; the app must
        // show BAD and start no screen.
        server.stop();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_username, "buyer@example.com");
        type(login, R.id.ed_password, "buyer123");
        tapFor(login.findViewById(R.id.tv_login), 1);
        assertEquals(BAD, toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logInChecksFieldsPasswordAndFromTheThirdTryTheCaptcha() {
        LoginActivity login = open(LoginActivity.class);
        View button = login.findViewById(R.id.tv_login);
        // Toast 1: the empty form is refused before any request, asking for the email.
        tapFor(button, 1);
        assertEquals(login.getString(R.string.input_email), toast());
        type(login, R.id.ed_username, "buyer@example.com");
        type(login, R.id.ed_password, "wrong");
        // Toast 2: the first wrong password only gives BAD and the captcha row stays hidden.
        tapFor(button, 2);
        assertEquals(BAD, toast());
        assertEquals(View.GONE, login.findViewById(R.id.ll_code_show).getVisibility());
        // Toast 3: on the next failed try the captcha row appears and the hint asks for the code.
        tapFor(button, 3);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code_show).getVisibility());
        assertEquals(login.getString(R.string.toast_code_hint), toast());
        // The expected code is read straight from the VerifyCode singleton, the same object the
        // screen checks against.
        String code = VerifyCode.getInstance().getCode();
        type(login, R.id.et_phoneCodes, code + "x");
        // Toast 4: a wrong code makes the singleton produce a new code, so the old one cannot be
        // reused.
        tapFor(button, 4);
        assertNotEquals(code, VerifyCode.getInstance().getCode());
        type(login, R.id.ed_password, "buyer123");
        // The upper-cased code has to be accepted, so the check must not depend on case.
        type(login, R.id.et_phoneCodes, VerifyCode.getInstance().getCode().toUpperCase());
        tap(button);
        // peekNextStartedActivity leaves the intent in place for follow to consume.
        AppHost.waitFor("the log-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
        // The total is still 4, so the successful try added no toast.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void signUpCreatesABuyerWhoCanLogIn() {
        LoginActivity login = open(LoginActivity.class);
        tap(login.findViewById(R.id.tv_signup));
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.ed_register_email, "new@example.com");
        TextView getCode = register.findViewById(R.id.tv_register_get_code);
        // Checked both before and after the countdown begins, as the button changes between those
        // two states.
        assertReadable(getCode);
        tap(getCode);
        // First the mail must be in the outbox, then the button text must show the countdown
        // ending in "s".
        AppHost.waitFor("the code", () -> !server.store.outbox.isEmpty());
        AppHost.waitFor("the countdown", () -> getCode.getText().toString().endsWith("s"));
        assertReadable(getCode);
        type(register, R.id.ed_register_code, mailed());
        type(register, R.id.ed_register_password, "secret1");
        type(register, R.id.ed_register_confirm, "secret1");
        type(register, R.id.ed_register_name, "Nia New");
        type(register, R.id.ed_register_company, "New Rigs Ltd");
        tap(register.findViewById(R.id.tv_register_country));
        Intent pick = shadowOf(register).getNextStartedActivity();
        assertEquals(SelectorCountryActivity.class.getName(), pick.getComponent().getClassName());
        // The country picker is answered by hand with request code 1 and the two extras the
        // register screen reads back.
        shadowOf(register).receiveResult(pick, 1,
                new Intent().putExtra("select_country", "Argentina").putExtra("select_country_code", "54"));
        type(register, R.id.ed_register_phone, "1155550199");
        tap(register.findViewById(R.id.tv_register_submit));
        AppHost.waitFor("the sign-up", register::isFinishing);
        ObjectNode user = server.store.user("email", "new@example.com");
        // The phone is stored as "+" code "-" number: 54 and 1155550199 give "+54-1155550199".
        assertEquals("+54-1155550199", user.get("official_phone").asText());
        assertEquals("Argentina", user.get("country_bn").asText());
        follow(logIn("new@example.com", "secret1"), MainActivity.class);
        // The new account logs in and its buyer id is the one saved in preferences.
        assertEquals(user.get("buyer_id").asText(), SystemPreferences.getString("eruiMallBuyerId"));
    }

    /** The text's colour is not its button's fill. */
    private static void assertReadable(TextView button) {
        // Assumes the background is a GradientDrawable; the default colour of its fill is compared
        // with the current text colour.
        assertNotEquals(((GradientDrawable) button.getBackground()).getColor().getDefaultColor(), button.getCurrentTextColor());
    }

    @Test
    public void signUpRefusesMistakesTakenEmailsAndWrongCodes() {
        RegisterActivity register = open(RegisterActivity.class);
        View getCode = register.findViewById(R.id.tv_register_get_code);
        View submit = register.findViewById(R.id.tv_register_submit);
        // Toast 1: no email asks for one before any request is sent.
        tapFor(getCode, 1);
        assertEquals(register.getString(R.string.register_email_hint), toast());
        type(register, R.id.ed_register_email, "buyer@example.com");
        // Toast 2: requesting a code for a registered email is refused by the server.
        tapFor(getCode, 2);
        assertEquals("Email already exists!", toast());
        type(register, R.id.ed_register_code, "123456");
        type(register, R.id.ed_register_password, "secret1");
        type(register, R.id.ed_register_confirm, "secret2");
        // Toast 3: mismatched passwords are caught before any request is sent.
        tapFor(submit, 3);
        assertEquals("Enter the password twice is not equal.", toast());
        type(register, R.id.ed_register_confirm, "secret1");
        type(register, R.id.ed_register_name, "X");
        type(register, R.id.ed_register_company, "Y");
        // The country is typed into the field directly instead of going through the picker.
        type(register, R.id.tv_register_country, "China");
        type(register, R.id.ed_register_phone, "1");
        // Toast 4: the taken email is checked again on submit, ahead of the code.
        tapFor(submit, 4);
        assertEquals("Email already exists!", toast());
        type(register, R.id.ed_register_email, "other@example.com");
        // Toast 5: with a free email the wrong code is what is refused, and no user record is
        // created.
        tapFor(submit, 5);
        assertEquals("Wrong verification code", toast());
        assertNull(server.store.user("email", "other@example.com"));
    }

    @Test
    public void forgottenPasswordMailsANewOne() {
        LoginActivity login = open(LoginActivity.class);
        tap(login.findViewById(R.id.tv_forget_password));
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        // Toast 1: an empty email is refused on the screen; toast 2 comes from the server for an
        // unknown address.
        tapFor(forget.findViewById(R.id.tv_confirm), 1);
        assertEquals(forget.getString(R.string.input_email), toast());
        type(forget, R.id.ed_signup_email, "nobody@example.com");
        tapFor(forget.findViewById(R.id.tv_confirm), 2);
        assertEquals("This email is not registered", toast());
        type(forget, R.id.ed_signup_email, "buyer@example.com");
        tap(forget.findViewById(R.id.tv_confirm));
        // On success the screen finishes and shows its hint; the mailed text is then the new
        // password.
        AppHost.waitFor("the mail", forget::isFinishing);
        assertEquals(forget.getString(R.string.forgst_pwd_hint), toast());
        follow(logIn("buyer@example.com", mailed()), MainActivity.class);
    }

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneWorks() {
        MySettingActivity settings = settings();
        tap(settings.findViewById(R.id.tv_changepassword));
        ChangePasswordActivity change = follow(settings, ChangePasswordActivity.class);
        View confirm = change.findViewById(R.id.tv_confirm);
        // Toasts 1 to 4 in order: missing old password, new equal to old, the confirmation
        // differing, then a wrong old password refused by the server.
        tapFor(confirm, 1);
        assertEquals(change.getString(R.string.lay_hint_old_password), toast());
        type(change, R.id.ed_old_pwd, "buyer123");
        type(change, R.id.ed_new_pwd, "buyer123");
        type(change, R.id.ed_confirm_pwd, "buyer123");
        tapFor(confirm, 2);
        assertEquals(change.getString(R.string.old_new_pwd__hint), toast());
        type(change, R.id.ed_new_pwd, "fresh456");
        type(change, R.id.ed_confirm_pwd, "fresh789");
        tapFor(confirm, 3);
        assertEquals("Enter the password twice is not equal.", toast());
        type(change, R.id.ed_old_pwd, "wrong");
        type(change, R.id.ed_confirm_pwd, "fresh456");
        tapFor(confirm, 4);
        assertEquals("The original password is wrong!", toast());
        type(change, R.id.ed_old_pwd, "buyer123");
        tap(confirm);
        // A successful change shows no toast (the count stays 4), clears the token and sends the
        // user to log in.
        AppHost.waitFor("the log-out", () -> shadowOf(change).peekNextStartedActivity() != null);
        LoginActivity login = follow(change, LoginActivity.class);
        assertNull(SystemPreferences.getString("eruiMallToken"));
        assertEquals(4, ShadowToast.shownToastCount());
        type(login, R.id.ed_username, "buyer@example.com");
        type(login, R.id.ed_password, "buyer123");
        // Toast 5: the old password no longer works; only fresh456 leads on to the main screen.
        tapFor(login.findViewById(R.id.tv_login), 5);
        assertEquals(BAD, toast());
        type(login, R.id.ed_password, "fresh456");
        tap(login.findViewById(R.id.tv_login));
        AppHost.waitFor("the log-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
    }

    @Test
    public void logOutFromSettingsClearsTheSession() {
        MySettingActivity settings = settings();
        tap(settings.findViewById(R.id.tv_logout));
        // Logging out asks first; the dialog's right button confirms.
        ShadowDialog.getLatestDialog().findViewById(com.elvirio.base.R.id.base_dialog_right).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TASK is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNull(SystemPreferences.getString("eruiMallToken"));
    }

    @Test
    public void anUnknownTokenSendsTheUserToLogIn() {
        // A token the server does not know is saved before launch; the main screen must clear it
        // and open the log-in screen.
        SystemPreferences.save("eruiMallToken", "stale");
        MainActivity main = AppHost.launch();
        AppHost.waitFor("the log-out", () -> SystemPreferences.getString("eruiMallToken") == null);
        follow(main, LoginActivity.class);
    }
}
