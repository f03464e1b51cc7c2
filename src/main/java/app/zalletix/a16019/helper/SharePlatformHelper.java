package app.zalletix.a16019.helper;

import moncity.umengcenter.share.Platform;

/**
 * The platforms offered when sharing.
 */
public class SharePlatformHelper {

    /**
     * Type 0 offers every social platform; other types offer the system share only.
     */
    public static Platform[] getPlatforms(int type) {
        // Each call returns a new array, so a caller may change it without affecting others.
        if (type == 0) {
            return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ, Platform.SINA};
        }
        return new Platform[]{Platform.SYSTEM};
    }
}
