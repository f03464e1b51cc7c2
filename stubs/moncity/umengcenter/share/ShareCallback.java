// Stand-in for the share module (an outside service, not rebuilt): 0 = shared, 1 = failed, 2 = cancelled.
package moncity.umengcenter.share;

public interface ShareCallback {
    void onShareResult(int result, Platform platform);
}
