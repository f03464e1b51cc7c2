package app.zalletix.a16019.view.liveShow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.zalletix.a16019.model.javabean.liveShow.LiveBean;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.callback.PlayerStateListener;

import io.rong.imlib.RongIMClient;

/**
 * Keeps a live show's player and chat going for the screen that shows it. Binding to it stands
 * for the player service: it answers bound, then ready once the screen hands over its player.
 */
public class LiveShowManager implements LiveShowListeners.PlayerCallback {
    /**
     * Main looper, so onPlayerBound always reaches the listener on the UI thread, and never from
     * inside bindService itself.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerStateListener playerListener;
    private LiveShowListeners.ServiceListener serviceListener;
    private PLVideoTextureView videoView;
    /**
     * True from bindService until unbindService. It is already true before the bound callback
     * runs.
     */
    private boolean serviceBound;

    /**
     * This player keeps no screen of its own, so it needs no reference to the activity.
     */
    public void setActivity(Activity activity) {
    }

    /**
     * This player has one play mode, full-screen live.
     */
    public void setPlayMode(int playMode) {
    }

    /**
     * Set this before startPlay. startPlay hands the listener to the view, so a listener set later
     * does not reach a view that is already playing.
     */
    public void setPlayerListener(PlayerStateListener listener) {
        this.playerListener = listener;
    }

    public void setReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /**
     * The chat module keeps the group that was joined; the player needs none.
     */
    public void setGroupId(String groupId) {
    }

    /**
     * type and liveId are not read. The view is kept so that pause, resume and unbindService can
     * reach it.
     */
    public void startPlay(PLVideoTextureView view, String url, int type, String liveId) {
        videoView = view;
        view.setPlayerStateListener(playerListener);
        view.setVideoPath(url);
        view.start();
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        // Restarts only a view that was given a path and is not already playing. Called before
        // startPlay or after unbindService, it does nothing.
        if (videoView != null && videoView.getVideoPath() != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public boolean isServiceBound() {
        return serviceBound;
    }

    public void setServiceListener(LiveShowListeners.ServiceListener listener) {
        this.serviceListener = listener;
    }

    public void bindService(String name, Context context) {
        // Marked bound at once. The listener is read only when the post runs, so a listener set
        // right after this call still hears onPlayerBound.
        serviceBound = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (serviceListener != null) {
                    serviceListener.onPlayerBound(LiveShowManager.this);
                }
            }
        });
    }

    /**
     * Leaving the live: playback stops and the service lets go of the screen.
     */
    public void unbindService(Context context) {
        // Playback stops before the reference is dropped. After this, pause and resume do nothing.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        serviceBound = false;
        // Cleared so that a bound callback still queued from bindService finds no listener and is
        // dropped, and bindPlayer no longer reports ready.
        serviceListener = null;
    }

    /**
     * Only reports ready: the intent, activity, bean and callback are not read. Does nothing when
     * no listener is set.
     */
    public void bindPlayer(Intent intent, Activity activity, LiveBean bean, LiveShowListeners.PlayerCallback callback) {
        if (serviceListener != null) {
            serviceListener.onPlayerReady();
        }
    }

    /**
     * The goods list takes half the screen; this player keeps playing in the half that is left.
     */
    public void onGoodsShown(boolean shown) {
    }
}
