// Stand-in for the utility library (com.blankj.utilcode, BarUtils), not served here: navigation bar visibility and height.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public final class BarUtils {
    public static boolean isNavBarVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        return (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 && getNavBarHeight() > 0;
    }

    public static int getNavBarHeight() {
        Resources r = Resources.getSystem();
        int id = r.getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : r.getDimensionPixelSize(id);
    }
}
