package app.zalletix.a16019.model.javabean.liveShow;

/**
 * Posted on the EventBus when something happens in a live show, such as a share.
 */
public class LiveEventBean {
    /**
     * Both values are set once in the constructor and never change afterwards.
     */
    private final int type;
    private final String event;

    public LiveEventBean(int type, String event) {
        this.type = type;
        this.event = event;
    }

    public int getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }
}
