// Stand-in for the camera SDK's OnVideoStatusListener: status, zoom and size changes of a video player.
package com.tutk.mediaplayer.player;

public interface OnVideoStatusListener {
    void onStatus(PlayerStatus status);

    void onScaleChanged(float scale);

    void onVideoSizeChanged(int width, int height);
}
