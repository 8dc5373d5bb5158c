/*
 * Checks what creating the application does while the local MarketServer runs: it starts
 * TimerService, and once the server's reply arrives ApiConfig holds the image and upload base
 * paths the server sent.
 */
package com.weldavio.zxht;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.widget.timer.TimerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MarketServer;

/** The start-up work: the clock service and the server's image base paths. */
@RunWith(RobolectricTestRunner.class)
public class ZxhtBuyerApplicationTest extends ScreenTest {

    @Test
    public void startUpStartsTheClockAndKeepsTheServersImagePaths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MarketServer server = MarketServer.start(MarketServer.DEFAULT_PORT);
        try {
            // Clearing first means getNextStartedService sees only what this onCreate call starts,
            // not a service left from Robolectric's own start of the application.
            shadowOf(app).clearStartedServices();
            app.onCreate();
            assertEquals(TimerService.class.getName(),
                    shadowOf(app).getNextStartedService().getComponent().getClassName());
            // The paths arrive asynchronously, so the main looper runs until IMG_BASE_PATH
            // changes; the upload path is then checked directly.
            waitFor(() -> "http://127.0.0.1:18070/buyer/img".equals(ApiConfig.IMG_BASE_PATH));
            assertEquals("http://127.0.0.1:18070/buyer", ApiConfig.UPLOAD_IMG_BASE_PATH);
        } finally {
            // The server is stopped in finally even when an assertion fails, so the port is free
            // for the next test.
            server.stop();
        }
    }
}
