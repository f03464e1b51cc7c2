package app.zalletix.a16019.utils.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareBean;
import moncity.umengcenter.share.ShareCallback;

/**
 * Shares through the system's share sheet: title, text and link as plain text.
 */
public class ShareManager {

    /**
     * The callback hears 0 once the share sheet is open, 1 when nothing can take the share.
     */
    public static void share(Context context, ShareBean bean, Platform[] platforms, Object extra, ShareCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, bean.getTitle())
                .putExtra(Intent.EXTRA_TEXT, bean.getContent() + " " + bean.getTargetUrl());
        // With no platforms given, SYSTEM is reported. Only the first entry is ever reported.
        Platform platform = platforms.length > 0 ? platforms[0] : Platform.SYSTEM;
        try {
            context.startActivity(Intent.createChooser(send, bean.getTitle()));
            // 0 means the share sheet opened, not that anything was shared.
            callback.onShareResult(0, platform);
        } catch (ActivityNotFoundException e) {
            callback.onShareResult(1, platform);
        }
    }
}
