package com.elvirio.eruiMall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.bean.api.main.CountryListTall;
import com.elvirio.eruiMall.activity.LoginActivity;
import com.elvirio.eruiMall.activity.MainActivity;
import com.elvirio.eruiMall.activity.MyActivity;
import com.elvirio.eruiMall.activity.MySettingActivity;
import com.elvirio.eruiMall.activity.SelectorCountryActivity;
import com.elvirio.standin.StandInServer;
import com.elvirio.standin.host.AppHost;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the job tests: the app under Robolectric against a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the activity (created, started, resumed and visible). */
    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <A extends Activity> A open(Class<A> type) {
        return open(type, null);
    }

    /** Starts the screen that from asked for last, as Android would, and checks its class. */
    protected static <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return open(expected, next);
    }

    /** A tap, as a user makes it: xUtils drops a click within 300 ms of the one before. */
    protected static void tap(View view) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        AppHost.waitFor("the tap", () -> true);
    }

    /** A finger put down at each y in turn (x 100, 100 ms apart) and lifted at the last. */
    protected static void drag(View view, int... ys) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100, action, 100, ys[Math.min(i, ys.length - 1)], 0));
        }
        AppHost.waitFor("the scroll", () -> true);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the log-in screen and returns the screen it opens. */
    protected static Activity logIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_username, email);
        type(login, R.id.ed_password, password);
        tap(login.findViewById(R.id.tv_login));
        AppHost.waitFor("the log-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Logs in, launches the app and opens the My tab. */
    protected static MyActivity myTab(String email, String password) {
        shadowOf(logIn(email, password)).getNextStartedActivity();
        MainActivity main = AppHost.launch();
        tap(main.getTabHost().getTabWidget().getChildTabViewAt(4));
        return (MyActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    /** Logs in as the buyer and opens Settings from the My tab. */
    protected static MySettingActivity settings() {
        MyActivity my = myTab("buyer@example.com", "buyer123");
        tap(my.findViewById(R.id.tv_setting));
        return follow(my, MySettingActivity.class);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The title bar's right button. */
    protected static View right(Activity activity) {
        return activity.findViewById(R.id.base_layout_right);
    }

    /** The fields' values as text. */
    protected static List<String> values(JsonNode node, String... fields) {
        List<String> values = new ArrayList<>();
        for (String field : fields) {
            values.add(node.path(field).asText());
        }
        return values;
    }

    /** Taps the picker's entry and hands its result back to the caller. */
    protected static void pick(Activity caller, SelectorCountryActivity picker, String name) {
        ListView list = picker.findViewById(R.id.lv_sort_list);
        AppHost.waitFor(name, () -> tapItem(list, name, i -> ((CountryListTall) list.getAdapter().getItem(i)).getName()));
        handBack(caller, picker);
    }

    /** Hands the result the screen set back to the caller that started it. */
    protected static void handBack(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the row and the item of the choice dialog it shows (again until the list has come). */
    protected static void choose(Activity activity, int row, String item) {
        AppHost.waitFor(item, () -> {
            tap(activity.findViewById(row));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = listIn(dialog.getWindow().getDecorView());
            if (tapItem(list, item, i -> list.getAdapter().getItem(i))) {
                return true;
            }
            dialog.dismiss();
            return false;
        });
    }

    protected static boolean tapItem(ListView list, String name, IntFunction<Object> item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(item.apply(i))) {
                return list.performItemClick(null, i, i);
            }
        }
        return false;
    }

    private static ListView listIn(View view) {
        for (int i = 0; !(view instanceof ListView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }
}
