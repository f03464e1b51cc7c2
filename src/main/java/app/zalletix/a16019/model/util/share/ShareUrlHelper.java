package app.zalletix.a16019.model.util.share;

/**
 * Makes the link that a share carries.
 */
public class ShareUrlHelper {

    /**
     * A link without a scheme gets "http://", so receivers can open it.
     */
    public static String build(String url) {
        if (url == null || url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            return url;
        }
        return "http://" + url;
    }
}
