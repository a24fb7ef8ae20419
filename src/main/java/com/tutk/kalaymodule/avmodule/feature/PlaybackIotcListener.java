/*
 * Receives IOTC callbacks for a Playback: each control response is handed, with its camera, type,
 * data and channel, to a PlaybackIoCtrlTask on a new thread, and channel and session events are
 * ignored. setPlayerStateListener makes a screen report monitorHasReady once for each start of a
 * channel.
 */
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.mediaplayer.player.PlayerStatus;
import com.tutk.mediaplayer.widget.VideoPlayerView;

class PlaybackIotcListener implements ClientIOTCListener {
    final Playback playback;

    PlaybackIotcListener(Playback playback) {
        this.playback = playback;
    }

    /**
     * Needs an entry for ch in mScreenReadyMap, which start sets to false; the first PLAYING
     * status sets it to true, so later PLAYING statuses do nothing until the next start.
     */
    final void setPlayerStateListener(ScreenView screen, int ch) {
        screen.setOnPlayerStatusListener(new VideoPlayerView.OnPlayerStatus() {

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onStatus(PlayerStatus state) {
                // report the first rendered frame of this channel once
                if (state == PlayerStatus.ID_PLAYER_PLAYING) {
                    if (!playback.mScreenReadyMap.get(ch)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (playback.mCBMap.get(ch) != null) {
                                    playback.mCBMap.get(ch).monitorHasReady(playback.mIPCam, ch);
                                }
                            }
                        }).start();
                        playback.mScreenReadyMap.put(ch, true);
                    }
                }
            }

            @Override
            public void onScaleChanged(float scaling) {
            }

            @Override
            public void onInitialFailed(Exception ex) {
            }
        });
    }

    @Override
    public void receiveChannelInfo(Camera camera, int channel, int state) {

    }

    @Override
    public void receiveSessionInfo(Camera camera, int channel, boolean isSessionClosed) {

    }

    @Override
    public void receiveIOCtrlData(Camera camera, int channel, int ioType, byte[] ioCtrlData) {
        // Each response gets its own thread, so tasks may finish in any order.
        new Thread(new PlaybackIoCtrlTask(this, camera, ioType, ioCtrlData, channel)).start();
    }
}
