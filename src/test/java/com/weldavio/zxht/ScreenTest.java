package com.weldavio.zxht;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.ui.HomeActivity_;
import com.weldavio.zxht.ui.account.AccountPrefs;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.MarketServer;
import stubserver.Store;

/** What the app's Robolectric tests share: waiting for async replies on the main looper, clicks, started screens, a login. */
public abstract class ScreenTest {

    /** The text of the last toast (the app's toasts are a layout with tv_msg). */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out; last toast: " + toast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The HTTP client HttpHelper sends every request of the app with. */
    protected static AsyncHttpClient appClient() {
        try {
            java.lang.reflect.Field field = HttpHelper.class.getDeclaredField("client");
            field.setAccessible(true);
            return (AsyncHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until every request the app's HTTP client has sent is finished, then delivers the
     * answers they left on the main looper: what a screen asked for has all arrived.
     */
    @SuppressWarnings("unchecked")
    protected static void settle() {
        try {
            java.lang.reflect.Field map = AsyncHttpClient.class.getDeclaredField("requestMap");
            map.setAccessible(true);
            Map<?, List<RequestHandle>> requests = (Map<?, List<RequestHandle>>) map.get(appClient());
            BooleanSupplier allDone = () -> {
                synchronized (requests) {
                    return requests.values().stream().flatMap(List::stream)
                            .allMatch(h -> h.isFinished() || h.isCancelled());
                }
            };
            // an answer may send the next request (a list reloading after an action): settle that too
            do {
                waitFor(allDone);
                shadowOf(Looper.getMainLooper()).idle();
            } while (!allDone.getAsBoolean());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a new buyer in on both sides, as a login leaves them: a server session and the app's buyer record. */
    protected static Store.Buyer login(MarketServer server) {
        Store.Buyer b = new Store.Buyer();
        synchronized (server.store) {
            b.id = server.store.newId();
            b.account = "13900000001";
            b.nick = "买家";
            server.store.buyers.add(b);
        }
        return login(server, b);
    }

    /** Logs a buyer the server knows in on both sides. */
    protected static Store.Buyer login(MarketServer server, Store.Buyer b) {
        synchronized (server.store) {
            server.store.login(b);
        }
        InfoBuyerEntity entity = new InfoBuyerEntity();
        entity.buyer_id = b.id;
        entity.account = b.account;
        entity.random = b.random;
        entity.nick = b.nick;
        InfoBuyerStorage storage = InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication());
        storage.saveBuyer(entity);
        storage.setLoggedIn(true);
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).saveAccount(b.account, false);
        return b;
    }

    /** The home's tab behind that tab button, once what it asked the server for has arrived. */
    protected static Fragment homeTab(int tabButton) {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        click(home.findViewById(tabButton));
        settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.home_content);
    }

    /** The screen the activity started last, opened; or fails when it started none. */
    @SuppressWarnings("unchecked")
    protected static Activity next(Activity from) {
        Intent started = startedBy(from);
        try {
            return Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent startedBy(Activity from) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A 400x400 white picture with a 200x200 QR code of text in its middle. */
    protected static Bitmap qrPicture(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[400 * 400];
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                boolean inCode = x >= 100 && x < 300 && y >= 100 && y < 300;
                pixels[y * 400 + x] = inCode && code.get(x - 100, y - 100) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
    }
}
