package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.lang.ref.WeakReference;

public class Listen extends Feature {
    private static final String TAG = "Listen";

    private final int SUPPORT_AUDIO_IN = 0x01;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;

    public Listen(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);

        mCamera = new WeakReference<Camera>(fCamera).get();
        mAVDelegate = new WeakReference<AVDelegate>(fAVDelegate).get();
    }

    public boolean getSupported(int fCH) {
        return (mCamera.getChannelServiceType(fCH) & SUPPORT_AUDIO_IN) == 0;
    }

    /**
     * Mute or unmute listening on a channel.
     *
     * @param fCH *     Assign channel id (AVChannel) of channel to control;
     * @param fMute *     Whether listening is muted.
     */
    public void setMute(final int fCH, boolean fMute) {
        mCamera.setListeningMute(fCH, fMute);
    }

    /**
     * Starts listening to the audio of a channel.
     *
     * @param fCH *     Assign channel id (AVChannel) of channel to control;
     * @param fID *     ID of work package. The same ID will be
     *            returned when calling the callback function.
     * @param fCallback *     Callback function to the calling program.
     */
    public void start(final int fCH, int fID, final ErrorsCallback fCallback) {
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fID, fCallback, -30010);
            return;
        }

        if (!mCamera.isConnected(fCH)) {
            sendCallback(fID, fCallback, -30007);
            return;
        }

        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_AUDIO_IN) != 0) {
            sendCallback(fID, fCallback, -30009);
            return;
        }

        mCamera.mListeningMap.put(fCH, true);
        mCamera.startListening(fCH, true);

        sendCallback(fID, fCallback, 0);
    }

    public void start_hestia(final int fCH, int fID, final ErrorsCallback fCallback) {
        if (!mCamera.isConnected(fCH)) {
            sendCallback(fID, fCallback, -30007);
            return;
        }

        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_AUDIO_IN) != 0) {
            sendCallback(fID, fCallback, -30009);
            return;
        }

        mCamera.mListeningMap.put(fCH, true);
        mCamera.startListening(fCH, true);

        sendCallback(fID, fCallback, 0);
    }

    /**
     * Stops listening to the audio of a channel.
     * While the channel is recording, audio keeps being received.
     *
     * @param fCH *     Assign channel id (AVChannel) of channel to control.
     */
    public void stop(final int fCH) {
        mCamera.mListeningMap.put(fCH, false);

        if (mCamera.mRecordingMap.get(fCH) != null && mCamera.mRecordingMap.get(fCH)) {
            mCamera.startListening(fCH, false);
        } else {
            mCamera.stopListening(fCH);
        }
    }

    private void sendCallback(final int fID, final ErrorsCallback fCallback, final int fErr) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (fCallback != null) {
                    fCallback.getErrors(fID, fErr);
                }
            }
        }).start();
    }
}
