/*
 * Renders one app screen for inspection, reusing AppTest's helpers. The qualifiers fix the window
 * at 411 by 891 dp at xxhdpi, so the PNG has the same size on every run. After the draw it prints
 * which fragment fills the main container.
 */
package com.dranovo.upmsp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app in Robolectric: MainActivity from the launcher intent, against the API stand-in.
 * With -Dapp.user and -Dapp.password it signs that user in. The screen goes to target/app-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        HttpServer api = AppTest.startApi();
        try {
            String user = System.getProperty("app.user");
            // With no app.user property the login screen is captured; otherwise the sign-in result
            // is captured, whether it succeeded or failed.
            Activity activity = user == null ? AppTest.launch() : AppTest.signIn(user, System.getProperty("app.password"));
            // The sleep gives background threads time to finish; waitFor with a condition that is
            // always true then idles the main looper once to run their posted results.
            Thread.sleep(1000);
            AppTest.waitFor(() -> true);
            View screen = activity.getWindow().getDecorView();
            // The bitmap matches the laid-out window size, so the whole decor view fits.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/app-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Showing " + AppTest.screen(activity).getClass().getSimpleName() + ": target/app-screen.png");
        } finally {
            // Stops the server even when the run fails.
            api.stop(0);
        }
    }
}
