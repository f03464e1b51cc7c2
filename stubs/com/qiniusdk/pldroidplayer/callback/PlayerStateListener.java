// Stand-in for the video player wrapper (com.qiniusdk.pldroidplayer), not served here: player state callbacks.
package com.qiniusdk.pldroidplayer.callback;

public interface PlayerStateListener {
    void onBufferStart(String msg);

    void onConnectionChanged(int state);

    void hideLoading();

    void onPlayDone();

    void showLinkingLoading();

    void onLinkDone();
}
