package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.lang.ref.WeakReference;

/**
 * Reads and sets the flip/mirror mode of a channel. Results are delivered asynchronously on new
 * threads.
 */
public class VideoMode extends Feature {
    private static final String TAG = "VideoMode";

    /**
     * DEF_MODE_ERR is reported only together with a non-zero error. The values 0 to 3 are the ones
     * setVideoMode accepts.
     */
    public static final int DEF_MODE_ERR = -1;
    public static final int DEF_MODE_NORMAL = 0;
    public static final int DEF_MODE_FLIP = 1;
    public static final int DEF_MODE_MIRROR = 2;
    public static final int DEF_MODE_FLIP_MIRROR = 3;

    /**
     * If this bit is set in a channel's service type, video mode is reported as not supported.
     */
    private final int SUPPORT_VIDEO_MODE = 0x200;    //  for video mode

    private final int RESULT_SUCCESS = 0;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;

    //  ------------------------------------------------------------------------------
    public VideoMode(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);
        mCamera = new WeakReference<>(fCamera).get();
        mAVDelegate = new WeakReference<>(fAVDelegate).get();
    }

    //  To check whether a feature is support or not from running device
    //  [sized] fChannel on which to query the video mode, usually from 0
    //  [return] true when the service type bit is clear
    public boolean getSupported(int fChannel) {
        //  To get the service Type of Channel
        return (mCamera.getChannelServiceType(fChannel) & SUPPORT_VIDEO_MODE) == 0;
    }

    //  To query the video mode (for Mirror/Flip) on given channel
    //  [sized] fCH = channel to query
    //          fCallback = This callback is called when getting related camera information asynchronously
    //  [callback] 0 is success, otherwise an error code
    public void queryVideoMode(final int fCH, final VideoModeCallback fCallback) {
        // Check for valid channelID
        if (!mAVDelegate.checkChannel(fCH)) {    //  Invalid channel
            // Checks run in this order: invalid channel, down connection, then the unsupported
            // bit. Nothing is registered or sent on failure.
            sendCallback(fCH, fCallback, -30010, DEF_MODE_ERR);
            return;
        } else if (!mCamera.isConnected(fCH)) {      //  IOTC connection is down
            sendCallback(fCH, fCallback, -30007, DEF_MODE_ERR);
            return;
        } else {
            long nServiceType = mCamera.getChannelServiceType(fCH);
            if ((nServiceType & SUPPORT_VIDEO_MODE) != 0) {   //  Video mode did not support
                sendCallback(fCH, fCallback, -30009, DEF_MODE_ERR);
                return;
            }
        }

        //  To register a response call back
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {}
            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] data) {
                // Reply layout is the channel int at offset 0 and the mode byte at offset 4.
                if (!camera.equals(mCamera) || avIOCtrlMsgType != 883)
                    return;

                int nCH = int32_t.toInteger(data, 0);
                // The mode byte is passed on without a range check.
                byte mode = data[4];
                // Replies for other channels are skipped, and the listener stays registered until
                // a reply for fCH arrives.
                if (nCH == fCH) {
                    sendCallback(fCH, fCallback, RESULT_SUCCESS, mode);
                    mCamera.unregisterClientIOTCListener(this);
                }
            }

            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {}
        });

        //  To send a command to get from device
        byte[] content = AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(fCH);
        // The request goes out on IOCtrl channel 0, and the target channel is inside the content.
        mCamera.sendIOCtrl(0, 882, content);
    }

    //  To set or unset a video flip/mirror mode on the specified camera
    //  [sized] fMode =  MODE_NORMAL = 0, MODE_FLIP = 1, MODE_MIRROR = 2, MODE_FLIP_MIRROR = 3
    //  [callback] 0 is success, otherwise an error code
    public void setVideoMode(final int fCH, final int fMode, final int fID, final ErrorsCallback fCallback) {
        // The mode check comes first, so a bad mode is reported even on a bad channel or down
        // connection. It also keeps the byte cast below lossless for 0 to 3.
        if (fMode < 0 || fMode > 3) {   //    Invalid mode
            sendCallback(fID, fCallback, -10018);
            return;
        } else if (!mAVDelegate.checkChannel(fCH)) {   //  Invalid channel
            sendCallback(fID, fCallback, -30010);
            return;
        } else if (!mCamera.isConnected(fCH)) {      //  IOTC connection is down
            sendCallback(fID, fCallback, -30007);
            return;
        } else {
            long nServiceType = mCamera.getChannelServiceType(fCH);
            if ((nServiceType & SUPPORT_VIDEO_MODE) != 0) {   //  Video mode did not support
                sendCallback(fID, fCallback, -30009);
                return;
            }
        }

        //  To register a response call back
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {}
            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] data) {
                if (!camera.equals(mCamera) || avIOCtrlMsgType != 881)
                    return;

                int nCH = int32_t.toInteger(data, 0);
                // Reply layout is the channel int at offset 0 and the result byte at offset 4. Any
                // non-zero result maps to -40006.
                byte result = data[4];

                if (nCH == fCH) {
                    if (result == RESULT_SUCCESS)  //  It's OK
                        sendCallback(fID, fCallback, RESULT_SUCCESS);
                    else
                        sendCallback(fID, fCallback, -40006);
                    mCamera.unregisterClientIOTCListener(this);
                }
            }

            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {}
        });

        //  To send a command to set mode into device
        byte[] content = AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(fCH, (byte) fMode);
        // The request goes out on IOCtrl channel 0, and the target channel is inside the content.
        mCamera.sendIOCtrl(0, 880, content);
    }

    //    ------------------------------------------------------------------------------
    //  To send an error result to caller on a new thread
    private void sendCallback(final int id, final ErrorsCallback callback, final int err) {
        new Thread(() -> {
            if (callback != null)
                callback.getErrors(id, err);
        }).start();
    }

    //  Send an interface with video mode to caller
    private void sendCallback(final int channel, final VideoModeCallback callback, final int err, final int mode) {
        new Thread(() -> {
            if (callback != null)
                callback.getVideoMode(channel, err, mode);
        }).start();
    }
}
