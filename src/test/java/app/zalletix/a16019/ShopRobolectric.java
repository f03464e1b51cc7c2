package app.zalletix.a16019;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a16019.api.ApiClient;
import app.zalletix.a16019.core.LoginChecker;

import com.u1city.module.base.ResponseData;

import java.io.File;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * What the tests and the start share: the shop server stand-in on the port of the base_url
 * setting, a login with the data file's user, and idling the main looper until a condition holds.
 */
public class ShopRobolectric {
    public static final String MOBILE = "13800000001";
    public static ShopServer server;

    public static void startServer() throws Exception {
        // Stops a server a failed test left running, so port 18019 is free.
        stopServer();
        server = new ShopServer(new File("stubs/shopserver/shop-data.json"));
        server.start(18019);
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static void login() throws Exception {
        // Cleared so isLogin below waits for this login, not one left from an earlier test.
        LoginChecker.loginUser = null;
        LoginChecker.userInfo = null;
        LoginChecker.login(MOBILE, "123456", new ApiClient.Callback() {
            @Override
            public void onSuccess(ResponseData data) {
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginChecker.isLogin();
            }
        });
    }

    /** Idles the main looper until the condition holds; fails after five seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Deadline is wall-clock time, not looper time; the 20 ms sleeps give work off the main
        // looper real time to finish.
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets replies that are on their way arrive. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 400;
        // The condition is false for 400 ms, so this idles the looper that long and never hits the
        // 5 s timeout.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The texts of the shown text views, in screen order, one per line. */
    public static String shownTexts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE hides all its children; empty text views add no line.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(shownTexts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
