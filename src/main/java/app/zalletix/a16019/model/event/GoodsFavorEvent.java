package app.zalletix.a16019.model.event;

/**
 * Posted on the EventBus when a goods is added to or removed from the favourites.
 */
public class GoodsFavorEvent {
}
