// Stand-in for the camera SDK's worker that handles the device's playback replies for Playback.
// Reply 795 carries the command, its result (the playback channel, or below 0 when refused) and
// the channel asked for. The stand-in camera plays no recording back and refuses every start, so
// a refused start is what is handled here: the channel goes back to its start state and the error
// reaches the caller's ErrorsCallback.
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.error.ErrorsCallback;

class PlaybackIoCtrlTask implements Runnable {
    private static final int IO_PLAYBACK_RESP = 795;
    private static final int COMMAND_START = 16;
    private static final int ERR_PLAYBACK_SOMEONE_USING = -40016;
    private static final int ERR_PLAYBACK_ILLEGAL = -40013;

    private final Playback mPlayback;
    private final Camera mCamera;
    private final int mIoType;
    private final byte[] mData;

    PlaybackIoCtrlTask(PlaybackIotcListener listener, Camera camera, int ioType, byte[] data, int channel) {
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
        if (command != COMMAND_START || result >= 0) {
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
}
