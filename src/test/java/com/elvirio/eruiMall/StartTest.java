/*
 * Drives the app through AppHost and checks MainActivity's tab host: which activity each tab
 * shows, which tabs a guest may open, the locale and the analytics event on a tab change, and the
 * re-login at launch. The tests share state through SystemPreferences, the single
 * FirebaseAnalytics instance and the server store inherited from JobTest.
 */
package com.elvirio.eruiMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;

import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.activity.CategoryActivity;
import com.elvirio.eruiMall.activity.GoodsListActivity;
import com.elvirio.eruiMall.activity.LoginActivity;
import com.elvirio.eruiMall.activity.MainActivity;
import com.elvirio.standin.host.AppHost;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Launch and the main tabs; the silent re-login at the splash; English; analytics. */
public class StartTest extends JobTest {

    @Test
    public void launchShowsHomeAndGuestsMayOnlyOpenHomeAndCategory() {
        MainActivity main = AppHost.launch();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof GoodsListActivity);

        tap(main.getTabHost().getTabWidget().getChildTabViewAt(1));
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof CategoryActivity);

        // A guest tapping tab 4 stays on tab 1, the tab shown before, and a LoginActivity is
        // started instead.
        tap(main.getTabHost().getTabWidget().getChildTabViewAt(4));
        assertEquals(1, main.getTabHost().getCurrentTab());
        assertNotNull(follow(main, LoginActivity.class));
    }

    @Test
    @Config(qualifiers = "+zh-rCN")
    public void appRunsInEnglishOnAChinesePhoneAndReportsTabChanges() {
        MainActivity main = AppHost.launch();
        // The qualifiers make the device Simplified Chinese, yet the configuration must be US
        // English.
        assertEquals(Locale.US, main.getResources().getConfiguration().locale);
        // The analytics instance lasts for the whole process and may already hold events from
        // launch, so only events after this count are checked.
        int before = FirebaseAnalytics.getInstance(main).getLoggedEvents().size();
        tap(main.getTabHost().getTabWidget().getChildTabViewAt(1));
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(main).getLoggedEvents();
        assertEquals(before + 1, events.size());
        assertEquals(FirebaseAnalytics.Event.SIGN_UP, events.get(before).first);
    }

    @Test
    public void splashLogsInAgainWithTheSavedAccount() {
        // With an email and password saved before launch, the app logs in by itself.
        SystemPreferences.save("eruiMallBuyerEmail", "buyer@example.com");
        SystemPreferences.save("eruiMalluserPassword", "buyer123");
        AppHost.launch();
        // Waits until a non-empty token is stored, then checks that the server maps this token to
        // the saved email.
        AppHost.waitFor("the re-login", () -> !SystemPreferences.getString("eruiMallToken").isEmpty());
        assertEquals("buyer@example.com",
                server.store.userByToken(SystemPreferences.getString("eruiMallToken")).get("email").asText());
    }
}
