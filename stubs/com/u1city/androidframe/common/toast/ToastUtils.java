// Stand-in for the maker's framework (com.u1city.androidframe), not served anywhere: short toasts.
package com.u1city.androidframe.common.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkError(Context context) {
        show(context, "网络连接失败，请检查网络");
    }
}
