// Stand-in for the chat SDK (io.rong.imlib), not served here: keeps the group, polls the chat service, delivers each message once.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.u1city.rongcloud.message.CustomizeLiveMsg;

import io.rong.imlib.model.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Messages come from polling an HTTP chat service about every 300 ms, not, as in the RongCloud
 * SDK, from a kept connection that pushes them.
 */
public class RongIMClient {
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static volatile String baseUrl;
    private static volatile OnReceiveMessageListener listener;
    private final ExecutorService sender = Executors.newSingleThreadExecutor(RongIMClient::daemon);
    private volatile String groupId, currentUserId;
    private volatile Thread poller;

    public static RongIMClient getInstance() { return INSTANCE; }

    /**
     * The second argument is taken as that service's base address, where the SDK's init takes an
     * app key.
     */
    public static void init(Context context, String url) {
        baseUrl = url == null || url.endsWith("/") ? url : url + "/";
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener l) { listener = l; }
    public void setCurrentUserId(String userId) { currentUserId = userId; }
    public String getGroupId() { return groupId; }

    public synchronized void joinGroup(String group) {
        quitGroup();
        groupId = group;
        poller = daemon(() -> pollLoop(group));
        poller.start();
    }

    public synchronized void quitGroup() {
        Thread t = poller;
        poller = null;
        groupId = null;
        if (t != null) t.interrupt();
    }

    public void sendMessage(CustomizeLiveMsg msg) {
        String group = groupId;
        if (msg == null || group == null) return;
        sender.execute(() -> {
            try { get("send?groupId=" + enc(group) + "&msg=" + enc(msg.toJson())); } catch (Exception ignored) { }
        });
    }

    private void pollLoop(String group) {
        Thread self = Thread.currentThread();
        Handler main = new Handler(Looper.getMainLooper());
        long after = -1; // server answers "no messages, next = end"
        while (poller == self) {
            try {
                JSONObject res = get("poll?groupId=" + enc(group) + "&after=" + after).getJSONObject("Result");
                JSONArray arr = res.optJSONArray("messages");
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    CustomizeLiveMsg m = CustomizeLiveMsg.fromJson(arr.get(i).toString());
                    String me = currentUserId;
                    if (me != null && me.equals(m.getUserId())) continue;
                    main.post(() -> {
                        OnReceiveMessageListener l = listener;
                        // The left count is always 0 here, while the SDK passes how many received
                        // messages are still queued.
                        if (poller == self && l != null) l.onReceived(new Message(m), 0);
                    });
                }
                after = res.optLong("next", after);
            } catch (Exception ignored) { }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "chat");
        t.setDaemon(true);
        return t;
    }

    private static String enc(String s) throws Exception { return URLEncoder.encode(s, "UTF-8"); }

    private static JSONObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "chat/" + path).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(3000);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        } finally {
            c.disconnect();
        }
    }
}
