/*
 * Tests the settings screen and the app lock: cache clearing, the version check, turning
 * fingerprint and gesture unlock on and off, and which lock screen the launcher or a returning
 * screen opens. Lock state lives in SystemPreferences as two flags, FINGER and GESTURE, plus the
 * MD5 of the gesture pattern under KEY_GESTURE_PWD, and tests set these directly or reach them
 * through the screens. Robolectric shadows supply the fingerprint sensor through sensor and finger
 * strokes on the 3x3 lock view through draw. ActivityController drives the pause, stop, restart
 * and resume steps that trigger the lock on return.
 */
package com.elvirio.eruiMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.activity.ConfirmPasswordActivity;
import com.elvirio.eruiMall.activity.FingerPrintVerifyActivity;
import com.elvirio.eruiMall.activity.GestureCloseChActivity;
import com.elvirio.eruiMall.activity.GestureEditActivity;
import com.elvirio.eruiMall.activity.GestureVerifyActivity;
import com.elvirio.eruiMall.activity.GestureVerifyChActivity;
import com.elvirio.eruiMall.activity.MainActivity;
import com.elvirio.eruiMall.activity.MySettingActivity;
import com.elvirio.eruiMall.activity.UnlockSettingActivity;
import com.elvirio.eruiMall.activity.WelcomeActivity;
import com.elvirio.eruiMall.util.MyUtils;
import com.elvirio.standin.host.AppHost;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Settings and the app lock; the lock on coming back to the foreground. */
public class SettingsLockTest extends JobTest {
    /**
     * Preference key of the fingerprint unlock flag.
     */
    private static final String FINGER = "eruiMallFINGERISCHECKED";
    /**
     * The gesture flag uses the key kept in BaseConstants.
     */
    private static final String GESTURE = BaseConstants.IS_SAVE_GESTURE_PWD;

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Settings, then its fingerprint/gesture row; the controller pauses and resumes the screen. */
    private ActivityController<UnlockSettingActivity> unlockSettings() {
        MySettingActivity settings = settings();
        tap(settings.findViewById(R.id.tv_fingerprint_gesture));
        // setup runs create, start and resume on the screen built from the intent that settings
        // started.
        return Robolectric.buildActivity(UnlockSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    /** Gives the device a fingerprint sensor, with a finger enrolled or not. */
    private static ShadowFingerprintManager sensor(boolean enrolled) {
        // A sensor needs the system feature, detected hardware and an enrolled count, here 1 or 0;
        // the returned shadow lets tests fire authentication results.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(enrolled ? 1 : 0);
        return sensor;
    }

    /** Draws the pattern (dots 0 top left to 8 bottom right) with a finger on the screen's 3x3 lock. */
    private static void draw(Activity screen, String pattern) {
        View lock = screen.findViewById(R.id.gesture_lock_view);
        // Each dot sits at the centre of a third of the view: dot 5 is column 5 % 3 = 2 and row 5
        // / 3 = 1, so it is touched at x = 2.5 cells, y = 1.5 cells.
        float cell = lock.getWidth() / 3f;
        // Runs length + 1 times. For "0124": i = 0 is DOWN on 0, i = 1 to 3 are MOVE to 1, 2 and
        // 4, and i = 4 is UP, with Math.min repeating the last dot. The index doubles as the event
        // time so events stay ordered.
        for (int i = 0; i <= pattern.length(); i++) {
            int dot = pattern.charAt(Math.min(i, pattern.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < pattern.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            lock.dispatchTouchEvent(MotionEvent.obtain(0, i, action, cell * (dot % 3 + 0.5f), cell * (dot / 3 + 0.5f), 0));
        }
    }

    @Test
    public void clearingTheCacheShowsItsSizeThenZero() throws Exception {
        try (FileOutputStream out = new FileOutputStream(app().getCacheDir() + "/page.bin")) {
            // 300 KB in the cache dir makes the size label end in "KB" before clearing.
            out.write(new byte[300 * 1024]);
        }
        MySettingActivity settings = settings();
        assertTrue(text(settings, R.id.tv_cleancache_text).endsWith("KB"));
        tap(settings.findViewById(R.id.tv_cleancache));
        // After clearing, the label reads "0.0Byte" and the cache directory holds no files.
        assertEquals("0.0Byte", text(settings, R.id.tv_cleancache_text));
        assertEquals(0, app().getCacheDir().list().length);
    }

    @Test
    public void versionIsShownAndTheUpdateCheckAsksBugly() throws Exception {
        MySettingActivity settings = settings();
        // The version label shows the package's versionName.
        assertEquals(app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName,
                text(settings, R.id.tv_version_number));
        tap(settings.findViewById(R.id.tv_version));
        String checking = settings.getString(R.string.strToastCheckingUpgrade);
        AppHost.waitFor("Bugly's answer", () -> checking.equals(toast()));
    }

    @Test
    public void fingerprintUnlockTurnsOnOnlyWithASensorAndAnEnrolledFinger() {
        UnlockSettingActivity unlock = unlockSettings().get();
        Switch finger = unlock.findViewById(R.id.fingerprint_open);
        // With no sensor, the switch shows the hint_fingerprint_device dialog.
        tap(finger);
        assertEquals(unlock.getString(R.string.hint_fingerprint_device),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // A sensor with no enrolled finger gets the hint_fingerprint_no dialog, and both the
        // switch and the flag stay off.
        sensor(false);
        tap(finger);
        assertEquals(unlock.getString(R.string.hint_fingerprint_no),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(finger.isChecked() || SystemPreferences.getBoolean(FINGER));
        sensor(true);
        tap(finger);
        assertTrue(finger.isChecked() && SystemPreferences.getBoolean(FINGER));
        // Turning the switch off clears the flag and toasts toast_switch_close.
        tap(finger);
        assertFalse(SystemPreferences.getBoolean(FINGER));
        assertEquals(unlock.getString(R.string.toast_switch_close), toast());
    }

    @Test
    public void gesturePasswordIsSetChangedAndTurnedOff() {
        ActivityController<UnlockSettingActivity> controller = unlockSettings();
        UnlockSettingActivity unlock = controller.get();
        Switch gesture = unlock.findViewById(R.id.gesture_open);
        // Turning gesture unlock on opens the editor: the first drawing asks to draw again, and a
        // matching second drawing saves the flag and finishes.
        tap(gesture);
        GestureEditActivity edit = follow(unlock, GestureEditActivity.class);
        draw(edit, "0124");
        assertEquals(edit.getString(R.string.gesture_draw_again), text(edit, R.id.tv_gesture_hint));
        draw(edit, "0124");
        assertTrue(edit.isFinishing() && SystemPreferences.getBoolean(GESTURE));
        // The switch reflects the saved flag only after the screen is paused and resumed.
        controller.pause().resume();
        assertTrue(gesture.isChecked());

        // Changing the pattern first verifies the current one, then the editor takes the new
        // pattern twice.
        tap(unlock.findViewById(R.id.layout_change_gone));
        GestureVerifyActivity verify = follow(unlock, GestureVerifyActivity.class);
        draw(verify, "0124");
        edit = follow(verify, GestureEditActivity.class);
        draw(edit, "2468");
        draw(edit, "2468");
        controller.pause().resume();

        // Turning the switch off opens a screen that checks the current pattern: the old 0124 is
        // refused and the new 2468 closes it.
        tap(gesture);
        GestureCloseChActivity close = follow(unlock, GestureCloseChActivity.class);
        draw(close, "0124");
        assertFalse(close.isFinishing());
        draw(close, "2468");
        assertTrue(close.isFinishing());
        controller.pause().resume();
        assertFalse(gesture.isChecked() || SystemPreferences.getBoolean(GESTURE));
        // With gesture unlock off, the change row is hidden.
        assertEquals(View.GONE, unlock.findViewById(R.id.layout_change_gone).getVisibility());
    }

    @Test
    public void wrongPatternsAreRefused() {
        GestureEditActivity edit = open(GestureEditActivity.class);
        // Three dots are refused as too short, while the four-dot patterns below go through.
        draw(edit, "012");
        assertEquals(edit.getString(R.string.gesture_too_short), text(edit, R.id.tv_gesture_hint));
        draw(edit, "0124");
        draw(edit, "0125");
        assertEquals(edit.getString(R.string.gesture_not_match), text(edit, R.id.tv_gesture_hint));
        assertFalse(edit.isFinishing() || SystemPreferences.getBoolean(GESTURE));

        // The pattern is stored as the MD5 of its digit string.
        SystemPreferences.save(GestureEditActivity.KEY_GESTURE_PWD, MyUtils.MD5("0125"));
        GestureVerifyChActivity lock = open(GestureVerifyChActivity.class);
        // MAX_ATTEMPTS - 1 wrong drawings leave the hint saying one attempt remains; the next
        // wrong one opens the password screen tagged "gestureTag".
        for (int i = 1; i < GestureVerifyActivity.MAX_ATTEMPTS; i++) {
            draw(lock, "0124");
        }
        assertEquals(lock.getString(R.string.gesture_wrong, 1), text(lock, R.id.tv_gesture_hint));
        draw(lock, "0124");
        assertEquals("gestureTag", follow(lock, ConfirmPasswordActivity.class).getIntent().getStringExtra("FingerTAG"));
    }

    /** Starts the launcher screen with a lock flag set; it waits (no timer) for the lock screen. */
    private static WelcomeActivity launch() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Idling the main looper for three seconds lets any delayed launch work run, so the
        // launcher not yet starting MainActivity is meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return welcome;
    }

    private static void assertLaunchGoesOn(WelcomeActivity welcome) {
        // Waits for the launcher to start its next screen, then checks that the screen is
        // MainActivity.
        AppHost.waitFor("the launch", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** The fingerprint lock tells why it cannot check a finger. */
    @Test
    public void fingerprintLockTellsWhenNoFingerIsEnrolled() {
        // without a sensor, the account password unlocks
        FingerPrintVerifyActivity verify = open(FingerPrintVerifyActivity.class);
        // Without a sensor, the lock toasts not_support and moves on to the password screen.
        assertEquals(verify.getString(R.string.fingerprint_recognition_not_support), toast());
        follow(verify, ConfirmPasswordActivity.class);
        sensor(false);
        // A new lock built with a sensor but no enrolled finger toasts not_enrolled.
        ActivityController<FingerPrintVerifyActivity> lock = Robolectric.buildActivity(FingerPrintVerifyActivity.class).setup();
        assertEquals(verify.getString(R.string.fingerprint_recognition_not_enrolled), toast());
        // a finger enrolled in the settings page: back on the lock, recognition starts
        ShadowFingerprintManager sensor = sensor(true);
        // Returning to the lock after a finger is enrolled restarts recognition, so a successful
        // read finishes it.
        lock.pause().stop().restart().resume();
        sensor.authenticationSucceeds();
        assertTrue(lock.get().isFinishing());
    }

    @Test
    public void fingerprintUnlocksTheLaunch() {
        ShadowFingerprintManager sensor = sensor(true);
        SystemPreferences.save(FINGER, true);
        WelcomeActivity welcome = launch();
        FingerPrintVerifyActivity verify = follow(welcome, FingerPrintVerifyActivity.class);
        // Before the finger is read, the launcher has started nothing past the lock.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        sensor.authenticationSucceeds();
        assertLaunchGoesOn(welcome);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void gesturePatternUnlocksTheLaunch() {
        SystemPreferences.save(GestureEditActivity.KEY_GESTURE_PWD, MyUtils.MD5("1476"));
        SystemPreferences.save(GESTURE, true);
        WelcomeActivity welcome = launch();
        GestureVerifyChActivity lock = follow(welcome, GestureVerifyChActivity.class);
        draw(lock, "1476");
        assertLaunchGoesOn(welcome);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void accountPasswordUnlocksWhenTheFingerFails() {
        // The password screen checks the entry against this preference.
        SystemPreferences.save("eruiMalluserPassword", "buyer123");
        ShadowFingerprintManager sensor = sensor(true);
        SystemPreferences.save(FINGER, true);
        WelcomeActivity welcome = launch();
        FingerPrintVerifyActivity verify = follow(welcome, FingerPrintVerifyActivity.class);
        // A failed read shows a dialog whose negative button leads to the account password screen.
        sensor.authenticationFails();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        ConfirmPasswordActivity confirm = follow(verify, ConfirmPasswordActivity.class);
        type(confirm, R.id.ed_confirm_password, "buyer123");
        tap(confirm.findViewById(R.id.tv_confirm_password_ok));
        assertLaunchGoesOn(welcome);
        assertTrue(verify.isFinishing() && confirm.isFinishing());
    }

    @Test
    public void wrongAccountPasswordIsRefused() {
        SystemPreferences.save("eruiMalluserPassword", "buyer123");
        ConfirmPasswordActivity confirm = open(ConfirmPasswordActivity.class);
        View ok = confirm.findViewById(R.id.tv_confirm_password_ok);
        // An empty entry toasts hint_account_password.
        tap(ok);
        assertEquals(confirm.getString(R.string.hint_account_password), toast());
        type(confirm, R.id.ed_confirm_password, "buyer124");
        tap(ok);
        // A wrong password toasts password_wrong, clears the field and keeps the screen open.
        assertEquals(confirm.getString(R.string.password_wrong), toast());
        assertEquals("", text(confirm, R.id.ed_confirm_password));
        assertFalse(confirm.isFinishing());
    }

    /** Sends the screen to the background and back with the given flags; the lock screen opened. */
    private static String backAndForth(ActivityController<?> screen, boolean finger, boolean gesture) {
        SystemPreferences.save(FINGER, finger);
        SystemPreferences.save(GESTURE, gesture);
        // A full background-and-return cycle; the helper then returns the class of the next
        // activity the application started, or null if none.
        screen.pause().stop().restart().resume();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void comingBackToTheForegroundOpensTheLockTheFlagsChoose() {
        ActivityController<ConfirmPasswordActivity> screen = Robolectric.buildActivity(ConfirmPasswordActivity.class).setup();
        String finger = FingerPrintVerifyActivity.class.getName();
        // Fingerprint wins when both flags are set; gesture is used only with fingerprint off, and
        // nothing opens with both off.
        assertEquals(finger, backAndForth(screen, true, false));
        assertEquals(finger, backAndForth(screen, true, true));
        assertEquals(GestureVerifyChActivity.class.getName(), backAndForth(screen, false, true));
        assertNull(backAndForth(screen, false, false));

        // Here the screen is stopped and resumed while another app screen runs in between, like
        // moving between the app's own screens, and no lock opens even with the fingerprint flag
        // on.
        SystemPreferences.save(FINGER, true);
        screen.pause();
        ActivityController<GestureEditActivity> other = Robolectric.buildActivity(GestureEditActivity.class).setup();
        screen.stop();
        other.pause();
        screen.restart().resume();
        other.stop();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
