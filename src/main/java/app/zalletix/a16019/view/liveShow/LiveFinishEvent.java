package app.zalletix.a16019.view.liveShow;

/**
 * Posted on the EventBus when the live show has ended.
 */
public class LiveFinishEvent {
}
