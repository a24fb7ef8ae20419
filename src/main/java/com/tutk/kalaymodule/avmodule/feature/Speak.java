package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.lang.ref.WeakReference;

/**
 * @brief Request to camera to begin stream two ways audio connection
 */
public class Speak extends Feature {
    private static final String TAG = "Speak";

    /**
     * If this bit is set in a channel's service type, speaking is reported as not supported.
     */
    private final int SUPPORT_AUDIO_OUT = 0x0002;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;

    //  To enable the Speak feature
    //  To start transmitting two ways audio from phone to device
    public Speak(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);
        mCamera = new WeakReference<>(fCamera).get();
        mAVDelegate = new WeakReference<>(fAVDelegate).get();
    }

    //  To check whether a feature is support or not from running device
    //  [sized] fChannel on which to running speak, usually from 0
    //  [return] true when the service type bit is clear
    public boolean getSupported(int fChannel) {
        //  To get the service Type of a channel
        return (mCamera.getChannelServiceType(fChannel) & SUPPORT_AUDIO_OUT) == 0;
    }

    //	To start a two ways audio connection at remote side
    //	[callback] 0 is success, otherwise an error code
    public void start(int fChannel, final int fID, final ErrorsCallback fCallback) {
        // Checks run in this order: an invalid channel comes first, then a down connection, then a
        // missing audio-out bit. On any of them startSpeaking is not called.
        if (!mAVDelegate.checkChannel(fChannel)) {   //  Check for invalid channel
            sendCallback(fID, fCallback, -30010);
            return;
        } else if (!mCamera.isConnected(fChannel)) {  //  IOTC connection is still down
            sendCallback(fID, fCallback, -30007);
            return;
        } else {
            long nServiceType = mCamera.getChannelServiceType(fChannel);
            if ((nServiceType & SUPPORT_AUDIO_OUT) != 0) {   //  The device did not support
                sendCallback(fID, fCallback, -30009);
                return;
            }
        }

        //  To request a start speak session on running device
        mCamera.startSpeaking(fChannel);
        // Success is reported as soon as startSpeaking returns, and no reply from the device is
        // awaited.
        sendCallback(fID, fCallback, 0);
    }

    //  To start a two ways audio connection at remote side without the channel check
    //	[callback] 0 is success, otherwise an error code
    public void start_hestia(int fChannel, final int fID, final ErrorsCallback fCallback) {
        // Unlike start, this skips mAVDelegate.checkChannel, so any channel number reaches
        // isConnected and startSpeaking.
        if (!mCamera.isConnected(fChannel)) {  //  IOTC connection is still down
            sendCallback(fID, fCallback, -30007);
            return;
        } else {
            long nServiceType = mCamera.getChannelServiceType(fChannel);
            if ((nServiceType & SUPPORT_AUDIO_OUT) != 0) {   //  The device did not support
                sendCallback(fID, fCallback, -30009);
                return;
            }
        }

        //  To request a start speak session on running device
        mCamera.startSpeaking(fChannel);
        sendCallback(fID, fCallback, 0);
    }

    //	To Stop a two ways audio connection at remote side
    //	[return] nothing
    public void stop(int fChannel) {
        // No channel, connection or support check is made before stopping.
        mCamera.stopSpeaking(fChannel);
    }

    //  Send an error result to caller on a new thread
    private void sendCallback(final int fID, final ErrorsCallback fCallback, final int fErr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fCallback != null)
                    fCallback.getErrors(fID, fErr);
            }
        }).start();
    }
}
