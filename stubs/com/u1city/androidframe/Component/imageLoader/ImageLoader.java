// Stand-in for the maker's framework image loader (com.u1city.androidframe), not served anywhere:
// shows the placeholder, then the image fetched from the URL when it can be had.
package com.u1city.androidframe.Component.imageLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void display(String url, int placeholderRes, ImageView view) {
        view.setImageResource(placeholderRes);
        fetch(url, view);
    }

    public void displayAvatar(String url, int placeholderRes, ImageView view) {
        display(url, placeholderRes, view);
    }

    public void loadImage(String url, int placeholderRes, ImageView view) {
        display(url, placeholderRes, view);
    }

    /** No placeholder of its own; the corner radius in dp is not drawn by this stand-in. */
    public void displayImage(String url, ImageView view, int radiusDp) {
        fetch(url, view);
    }

    private void fetch(final String url, final ImageView view) {
        view.setTag(url);
        if (url == null || !url.startsWith("http")) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    try (InputStream in = connection.getInputStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap != null && url.equals(view.getTag())) {
                                    view.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // the placeholder stays
                }
            }
        });
    }
}
