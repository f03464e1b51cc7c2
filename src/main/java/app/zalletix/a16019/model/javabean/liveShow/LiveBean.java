/*
 * Read-only holder for one live show's fields, with a getter for each and no setters or logic.
 */
package app.zalletix.a16019.model.javabean.liveShow;

/**
 * A live show as the shop server describes it.
 */
public class LiveBean {
    private String liveId;
    private String liveTitle;
    private String livePicUrl;
    private String anchorLogoUrl;
    private String anchorNick;
    private int num;
    /**
     * The status and both times stay strings; nothing here parses, compares or converts them, so
     * any elapsed time is worked out by the caller.
     */
    private String liveStatus;
    private String realStartTime;
    private String serverTime;
    private String shareContent;
    private String groupId;
    /**
     * An int, while groupId is kept as a string.
     */
    private int guiderId;

    public String getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public int getNum() {
        return num;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getGuiderId() {
        return guiderId;
    }
}
