package com.elvirio.eruiMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.activity.CategoryActivity;
import com.elvirio.eruiMall.activity.GoodsListActivity;
import com.elvirio.eruiMall.activity.LoginActivity;
import com.elvirio.eruiMall.activity.MainActivity;
import com.elvirio.standin.host.AppHost;

import org.junit.Test;

/** J01 launch and the main tabs; B02 the silent re-login at the splash. */
public class StartTest extends JobTest {

    @Test
    public void launchShowsHomeAndGuestsMayOnlyOpenHomeAndCategory() {
        MainActivity main = AppHost.launch();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof GoodsListActivity);

        tap(main.getTabHost().getTabWidget().getChildTabViewAt(1));
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof CategoryActivity);

        tap(main.getTabHost().getTabWidget().getChildTabViewAt(4));
        assertEquals(1, main.getTabHost().getCurrentTab());
        assertNotNull(follow(main, LoginActivity.class));
    }

    @Test
    public void splashLogsInAgainWithTheSavedAccount() {
        SystemPreferences.save("eruiMallBuyerEmail", "buyer@example.com");
        SystemPreferences.save("eruiMalluserPassword", "buyer123");
        AppHost.launch();
        AppHost.waitFor("the re-login", () -> !SystemPreferences.getString("eruiMallToken").isEmpty());
        assertEquals("buyer@example.com",
                server.store.userByToken(SystemPreferences.getString("eruiMallToken")).get("email").asText());
    }
}
