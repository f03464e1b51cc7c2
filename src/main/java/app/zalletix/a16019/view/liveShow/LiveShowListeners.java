package app.zalletix.a16019.view.liveShow;

/**
 * Callbacks of the live show screen and of the player service.
 */
public class LiveShowListeners {

    public interface LoginCallback {
        void onLoginResult(boolean isLogin);
    }

    /**
     * Hears the player service: first bound, then ready to play.
     */
    public interface ServiceListener {
        /**
         * Called on the main thread, posted from bindService. The callback passed in is the
         * manager itself.
         */
        void onPlayerBound(PlayerCallback callback);

        /**
         * Called from bindPlayer, once the screen hands over its player.
         */
        void onPlayerReady();
    }

    /**
     * What a bound player service offers to its screen.
     */
    public interface PlayerCallback {
    }
}
