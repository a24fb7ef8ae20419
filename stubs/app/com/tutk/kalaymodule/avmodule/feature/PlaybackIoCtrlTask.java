// Stand-in for the camera SDK's worker that handles the device's playback replies for Playback.
// Reply 795 carries the command, its result (the playback channel, or below 0 when refused) and
// the channel asked for. A start the device accepts connects the playback channel and shows it on
// the screen the caller gave, with the decoder the caller chose, as DisplayMonitor shows a live
// channel; a refused start puts the channel back to its start state and the error reaches the
// caller's ErrorsCallback.
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.error.ErrorsCallback;
import com.tutk.mediaplayer.widget.VideoPlayerView;

class PlaybackIoCtrlTask implements Runnable {
    private static final int IO_PLAYBACK_RESP = 795;
    private static final int COMMAND_START = 16;
    private static final int ERR_PLAYBACK_SOMEONE_USING = -40016;
    private static final int ERR_PLAYBACK_ILLEGAL = -40013;
    private static final long CONNECT_TIMEOUT_MS = 10_000;

    private final PlaybackIotcListener mListener;
    private final Playback mPlayback;
    private final Camera mCamera;
    private final int mIoType;
    private final byte[] mData;

    PlaybackIoCtrlTask(PlaybackIotcListener listener, Camera camera, int ioType, byte[] data, int channel) {
        mListener = listener;
        mPlayback = listener.playback;
        mCamera = camera;
        mIoType = ioType;
        mData = data;
    }

    @Override
    public void run() {
        if (!mCamera.equals(mPlayback.mCamera) || mIoType != IO_PLAYBACK_RESP || mData == null || mData.length < 12) {
            return;
        }
        int command = int32_t.toInteger(mData, 0);
        int result = int32_t.toInteger(mData, 4);
        int channel = int32_t.toInteger(mData, 8);
        if (command != COMMAND_START) {
            return;
        }
        if (result >= 0 && play(channel, result)) {
            return;
        }
        int error = result == Playback.DEF_STATUS_CHANNEL_ALREADY ? Playback.ERR_CMD_PLAYBACK_CHANNEL_ALREADY
                : result == Playback.DEF_STATUS_CONNECTING_FULL ? ERR_PLAYBACK_SOMEONE_USING : ERR_PLAYBACK_ILLEGAL;
        mPlayback.mStateMap.put(channel, Playback.DEF_STATUS_START);
        ErrorsCallback callback = mPlayback.mErrCBMap.get(channel);
        Integer id = mPlayback.mErrIDMap.get(channel);
        if (callback != null) {
            callback.getErrors(id == null ? 0 : id, error);
        }
    }

    /** Connects the playback channel, then shows it; false when it does not connect in time. */
    private boolean play(int channel, int playbackChannel) {
        mPlayback.mChannelMap.put(channel, playbackChannel);
        mPlayback.mIPCam.connect(playbackChannel);
        long until = System.currentTimeMillis() + CONNECT_TIMEOUT_MS;
        while (!mCamera.isConnected(playbackChannel) && System.currentTimeMillis() < until) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        if (!mCamera.isConnected(playbackChannel)) {
            mPlayback.mChannelMap.put(channel, null);
            return false;
        }
        synchronized (mPlayback) {
            mPlayback.mStateMap.put(channel, Playback.DEF_STATUS_PLAY);
            mCamera.startShow(playbackChannel, false);
            ScreenView screen = mPlayback.mScreenMap.get(channel);
            if (screen != null) {
                // The decoder the caller asked for at start, as DisplayMonitor sets it for a live channel.
                screen.playerType = Boolean.TRUE.equals(mPlayback.mHWCodecMap.get(channel))
                        ? VideoPlayerView.PlayerType.HardwareDecode : VideoPlayerView.PlayerType.SoftwareDecode;
                screen.attachCamera(mCamera, playbackChannel);
                mListener.setPlayerStateListener(screen, channel);
            }
        }
        PlaybackCallback callback = mPlayback.mCBMap.get(channel);
        if (callback != null) {
            callback.getStatus(mPlayback.mIPCam, channel, Playback.DEF_STATUS_PLAY);
        }
        return true;
    }
}
