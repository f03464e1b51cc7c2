/*
 * Sends GET requests to the shop server and hands each answer back to a caller's Callback on the
 * main thread. get builds the URL from LoginChecker's base URL, the path and the query parameters,
 * then runs fetch on a pooled worker thread. The body becomes a ResponseData, and its success flag
 * picks onSuccess or onFailure. There is one shared instance, so all callers share the same pool
 * and handler.
 */
package app.zalletix.a16019.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.zalletix.a16019.core.LoginChecker;

import com.u1city.module.base.ResponseData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Calls the shop server at the configured base URL. Requests run off the main thread; every
 * answer comes back on the main thread.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    /**
     * Answers are posted through this handler, so callbacks run on the main thread whichever
     * worker fetched them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * With two threads, at most two requests run at once and the rest wait in the pool's queue.
     * Daemon threads do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "api-client");
            thread.setDaemon(true);
            return thread;
        }
    });

    public interface Callback {
        void onSuccess(ResponseData data);

        void onFailure(String message);
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Pairs the arguments as key, value, key, value in the order given, and the linked map keeps
     * that order in the query. A last key with no value is dropped, so params("a", "1", "b") gives
     * {a=1}. No arguments give an empty map.
     */
    public static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    public void get(String path, Map<String, String> params, final Callback callback) {
        // The path is appended to the base URL by plain concatenation, so any slash between them
        // must come from one side or the other.
        Uri.Builder builder = Uri.parse(LoginChecker.getBaseUrl() + path).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        final String url = builder.build().toString();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseData data = null;
                String error;
                try {
                    // Any exception here ends in the fixed failure message below. That covers a
                    // timeout, an error status (HttpURLConnection throws on getInputStream for
                    // those) and one from the ResponseData constructor.
                    data = new ResponseData(fetch(url));
                    error = data.isSuccess() ? null : data.getMessage();
                } catch (Exception e) {
                    error = "网络请求失败";
                }
                // Copied into finals so the posted Runnable can read them.
                final ResponseData result = data;
                final String message = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(message);
                        }
                    }
                });
            }
        });
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Five seconds each to connect and to read, so a stalled server ends in failure rather
        // than holding a pool thread.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The whole body is gathered before decoding as UTF-8, so a multi-byte character split
            // across two reads stays intact.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
