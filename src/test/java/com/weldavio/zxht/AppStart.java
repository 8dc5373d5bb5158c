/*
 * Runs the app under Robolectric and asserts nothing. It starts the local market server and
 * creates TimerService so the one-second clock ticks. It then launches the manifest's launcher
 * activity and lets the main looper run for about three seconds. Finally it prints the visible
 * text of the screen's view tree, and the server is stopped in finally.
 */
package com.weldavio.zxht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavio.zxht.widget.timer.TimerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MarketServer;

/**
 * README's start command: runs the app under Robolectric, its host. Starts the server stand-in,
 * the services the app started and the manifest's launcher, then prints what the first screen
 * shows. Not a test (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @SuppressWarnings("unchecked")
    @Test
    public void start() throws Exception {
        // Started before anything else, and its stop in finally runs even when the launch throws.
        MarketServer server = MarketServer.start(MarketServer.DEFAULT_PORT);
        try {
            // Creating the service starts its Timer, whose ticks run on a daemon thread.
            Robolectric.buildService(TimerService.class).create();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class comes from the launch intent's component, hence the unchecked cast; setup
            // runs create, start and resume so the screen is laid out.
            Activity screen = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                    .setup().get();
            // Repeatedly idling the main looper lets work posted from background threads, such as
            // the timer's ticks or request results, reach the screen; the sleep gives those
            // threads time.
            long deadline = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("=== " + screen.getClass().getSimpleName() + " shows:");
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // Invisible or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Selected views, such as a current tab, are marked "[*] ".
            System.out.println((view.isSelected() ? "[*] " : "    ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the output follows the view tree from top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
