// Stand-in for the live player (com.pili.pldroid.player), not served here: takes the URL, reports start to the listener, shows nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.qiniusdk.pldroidplayer.callback.PlayerStateListener;

public class PLVideoTextureView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private PlayerStateListener listener;
    private boolean playing;

    public PLVideoTextureView(Context context) { this(context, null); }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoPath(String path) { this.path = path; }
    public String getVideoPath() { return path; }
    public void setPlayerStateListener(PlayerStateListener l) { listener = l; }
    public boolean isPlaying() { return playing; }
    public void pause() { playing = false; }
    public void stopPlayback() { playing = false; }

    /**
     * This stub plays nothing: start only sets the playing flag and posts the linking, link-done
     * and hide-loading calls to the listener.
     */
    public void start() {
        playing = true;
        handler.post(() -> {
            if (listener == null) return;
            listener.showLinkingLoading();
            listener.onLinkDone();
            listener.hideLoading();
        });
    }
}
