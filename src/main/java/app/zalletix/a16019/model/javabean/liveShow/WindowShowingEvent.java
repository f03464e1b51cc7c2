package app.zalletix.a16019.model.javabean.liveShow;

/**
 * Posted on the EventBus when the live show goes on in the small window.
 */
public class WindowShowingEvent {
}
