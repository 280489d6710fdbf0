package com.elvirio.standin.host;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.MainActivity;
import com.elvirio.standin.StandInServer;

import java.io.File;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -B -Pstart test): runs the app as Android would, under Robolectric, against the
 * stand-in server. Robolectric creates the manifest's MyApplication; then the launcher
 * WelcomeActivity runs its silent re-login for the user whose e-mail and password an earlier
 * log-in saved, and after its delay opens MainActivity on its Home tab. The start prints the
 * texts the screen shows and saves a screenshot to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Robolectric's native graphics set up their JNI constants on the first thread that needs
        // them, which must be this one: the app decodes images on background threads.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        StandInServer server = AppHost.startServer();
        try {
            SystemPreferences.save("eruiMallBuyerEmail", "buyer@example.com");
            SystemPreferences.save("eruiMalluserPassword", "buyer123");

            MainActivity main = AppHost.launch();
            AppHost.waitFor("the silent re-login", () -> !SystemPreferences.getString("eruiMallToken").isEmpty());
            System.out.println("re-login saved the token " + SystemPreferences.getString("eruiMallToken"));
            final RecyclerView goods = main.getLocalActivityManager().getCurrentActivity().findViewById(android.R.id.list);
            AppHost.waitFor("the goods of the Home tab", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1);
            // the goods images arrive from the stand-in's file host
            long imagesDeadline = System.currentTimeMillis() + 2000;
            AppHost.waitFor("the images", () -> System.currentTimeMillis() > imagesDeadline);

            View root = main.getWindow().getDecorView();
            File png = AppHost.screenshot(root, 720, 1280, new File("target/screenshots/start.png"));
            System.out.println("Home tab (" + main.getString(R.string.app_name) + ") shows:");
            for (String text : AppHost.texts(root)) {
                System.out.println("  " + text);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
