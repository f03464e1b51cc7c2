// Stand-in for the maker's framework (com.u1city.androidframe), not served anywhere.
package com.u1city.androidframe.utils.log;

import android.util.Log;

public class LogUtils {

    public static void debug(String message) {
        Log.d("u1city", message);
    }
}
