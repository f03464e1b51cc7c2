// Stand-in for the maker's framework (com.u1city.androidframe), not served anywhere: text helpers the screens call.
package com.u1city.androidframe.common.text;

import android.graphics.Color;
import android.widget.TextView;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    /** Keeps light text readable over the video: a dark shadow behind the letters. */
    public static void applyTextStyle(TextView view) {
        view.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    /** An 11-digit mobile number used as a nick shows its middle four digits masked. */
    public static String formatNick(String nick) {
        if (nick != null && nick.matches("^1\\d{10}$")) {
            return nick.substring(0, 3) + "****" + nick.substring(7);
        }
        return nick;
    }

    /** Display names longer than ten characters are cut to ten and marked with an ellipsis. */
    public static String formatName(String name) {
        return name != null && name.length() > 10 ? name.substring(0, 10) + "…" : name;
    }
}
