package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.lang.ref.WeakReference;

/**
 * @brief Provides ability to format micro SD card at remote place
 * @brief Support for cameras with SD card inserted
 */
public class SDCardFormat extends Feature {
    private static final String TAG = "SDCardFormat";

    /**
     * If this bit is set in the channel 0 service type, formatting is reported as not supported.
     */
    private final int SUPPORT_SD_FORMAT = 0x100;    //  Service type bit for SD card format
    private final int RESULT_SUCCESS = 0;
    private final int RESULT_ON_RECORDING = -2;

    private Camera mCamera = null;

    //  ------------------------------------------------------------------------------
    //  Construct from remote to format a micro SD card
    public SDCardFormat(Camera fCamera) {
        super(TAG);
        mCamera = new WeakReference<>(fCamera).get();
    }

    //  To check whether a feature is support or not from running device
    //  [return] true when the service type bit is clear
    public boolean getSupported() {
        //  To get the service Type of Channel.0 only
        return (mCamera.getChannelServiceType(0) & SUPPORT_SD_FORMAT) == 0;
    }

    //  Format a micro SD card
    //  [callback] 0 is success, otherwise an error code
    public void format(final int fID, final ErrorsCallback fCallback) {
        // Check if camera supports
        if (!mCamera.isConnected(0)) {
            sendCallback(fID, fCallback, -30007);
            return;
        } else {
            // Only channel 0 is checked, and the request is sent on channel 0 as well.
            long nServiceType = mCamera.getChannelServiceType(0);
            if ((nServiceType & SUPPORT_SD_FORMAT) != 0) {
                sendCallback(fID, fCallback, -30009);
                return;
            }
        }

        //  To register for response
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {}
            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {}
            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] data) {
                // Reply layout has the result byte at offset 4. Any value other than 0 or -2 maps
                // to -40003.
                if (!camera.equals(mCamera) || (avIOCtrlMsgType != 897))
                    return;

                // A device result of -2 arrives as byte 0xFE, and sign extension makes it compare
                // equal to RESULT_ON_RECORDING.
                byte result = data[4];
                if (result == RESULT_SUCCESS)   //  It's OK
                    sendCallback(fID, fCallback, 0);
                else if (result == RESULT_ON_RECORDING)   //  SD is on recording
                    sendCallback(fID, fCallback, -40015);
                else
                    sendCallback(fID, fCallback, -40003);

                // The listener is removed only after a reply of this type, so with no reply it
                // stays registered.
                mCamera.unregisterClientIOTCListener(this);
            }
        });

        // Storage index 0 is the only one this class ever formats.
        int nStorageID = 0;
        byte[] psbBuf = AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(nStorageID);
        mCamera.sendIOCtrl(0, 896, psbBuf);
    }

    //    ------------------------------------------------------------------------------

    //  Send an error result to caller on a new thread
    private void sendCallback(final int id, final ErrorsCallback callback, final int err) {
        new Thread(() -> {
            if (callback != null)
                callback.getErrors(id, err);
        }).start();
    }
}
