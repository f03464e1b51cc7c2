// Stand-in for the utility library (com.blankj.utilcode), not served here: holds the app context; the Application calls Utils.init(this) at start.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;

public final class Utils {
    private static Application app;

    public static void init(Application application) { app = application; }
    public static Context getApp() { return app; }
}
