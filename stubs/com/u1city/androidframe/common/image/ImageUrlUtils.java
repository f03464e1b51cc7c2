// Stand-in for the maker's framework (com.u1city.androidframe), not served anywhere: asks the image host for a sized copy.
package com.u1city.androidframe.common.image;

import android.content.Context;

public class ImageUrlUtils {

    /** A square thumbnail of the given side in px. */
    public static String getThumbnailUrl(Context context, String url, int size) {
        return sized(url, "thumb", size);
    }

    /** The image scaled to the given width in px. */
    public static String getResizedUrl(Context context, String url, int width) {
        return sized(url, "w", width);
    }

    private static String sized(String url, String key, int size) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + size;
    }
}
