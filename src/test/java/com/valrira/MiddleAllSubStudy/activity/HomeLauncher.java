/*
 * Shows the home page against a course server on the port given by API_PORT instead of the mock
 * server, then saves a picture of it. It waits until more than one hot course item has arrived,
 * then lets the main looper run about two more seconds so posted work settles. It then draws the
 * whole window into a bitmap and writes it as a PNG. Native graphics and a fixed 360x720dp xxhdpi
 * screen give the drawing real pixels and a known size.
 */
package com.valrira.MiddleAllSubStudy.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: stubs/run starts it to show the home page against the course server on API_PORT
 * and save a screenshot to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class HomeLauncher extends HomeTestBase {

    @Test
    public void showHomePage() throws Exception {
        // If API_PORT is unset, getenv returns null and the URL contains the text null.
        open("http://localhost:" + System.getenv("API_PORT") + "/");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.excellentCourseItems.size() > 1;
            }
        });
        // Twenty rounds of a 100 ms sleep followed by an idle let callbacks from background
        // threads reach the main thread and run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decorView = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its folder must already exist.
        FileOutputStream out = new FileOutputStream("target/home.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
