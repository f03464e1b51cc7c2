// Stand-in for the maker's module library (com.u1city.module), not served anywhere.
package com.u1city.module.log;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
