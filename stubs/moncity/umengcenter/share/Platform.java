// Stand-in for the share module (an outside service, not rebuilt): the places a share can go.
package moncity.umengcenter.share;

public enum Platform {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA, SYSTEM
}
