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
 * @brief Send a query for support to device
 * @brief Send a IOCtrl type of command to device
 * @brief Listen for receiving IOCtrl command from device
 */
public class Request extends Feature {
    /**
     * Callbacks run on their own new threads, so two callbacks may arrive in any order and never
     * on the thread that delivered the IOTC message.
     */
    private static final String TAG = "Request";

    private final int SUPPORT = 1;   //   Value reported by the device when the command is supported

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;

    /**
     * -1 means no listen target is set; unRegisterClientIOTCListener puts both fields back to -1.
     */
    private int mListenChannel = -1;
    private int mListenCmdRespId = -1;

    private RequestCallback mListenRequestCallback = null;
    /**
     * This one shared listener serves listenCommand and stays registered across messages until
     * unRegisterClientIOTCListener, unlike the one-shot listeners of querySupported and
     * sendCommand.
     */
    private ClientIOTCListener mClientIOTCListener = new ClientIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera fCamera, int fAvChannel, boolean fIsOnline) {}

        @Override
        public void receiveIOCtrlData(Camera fCamera, int fAvChannel, int fControlType, byte[] fControlData) {
            // The fields are read when a message arrives, so a later listenCommand call retargets
            // this listener to the new channel, type and callback. Matches are always reported
            // with error 0.
            if (fCamera.equals(mCamera) && fAvChannel == mListenChannel && fControlType == mListenCmdRespId) {
                sendCallback(mListenRequestCallback, mListenChannel, 0, mListenCmdRespId, fControlData);
            }
        }

        @Override
        public void receiveChannelInfo(Camera fCamera, int fAvChannel, int fResultCode) {}
    };


    public Request(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);
        mCamera = new WeakReference<>(fCamera).get();
        mAVDelegate = new WeakReference<>(fAVDelegate).get();
    }

    //  To query whether a command is supported by the device on the given channel
    //  [callback] 0 is success, otherwise an error code
    public void querySupported(int fCH, int fCmd, int fID, ErrorsCallback fCallback) {
        // Checks run in this order: an invalid channel is reported before a down connection, and
        // nothing is registered or sent on either failure.
        if (!mAVDelegate.checkChannel(fCH)) {      //   Invalid channel
            sendCallback(fID, fCallback, -30010);
            return;
        } else if (!mCamera.isConnected(fCH)) {    //   IOTC connection is still down
            sendCallback(fID, fCallback, -30007);
            return;
        }

        //  Register to receive a response of the support check
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveSessionInfo(Camera camera, int channel, boolean isOnline) {}

            @Override
            public void receiveIOCtrlData(Camera camera, int channel, int avIOCtrlMsgType, byte[] data) {
                // Reply layout is the channel as a 4-byte int at offset 0, the service type at
                // offset 4 and the support flag byte at offset 8.
                if (!(camera.equals(mCamera) && avIOCtrlMsgType == 813))
                    return;

                int nCH = int32_t.toInteger(data, 0);
                int nServiceType = int32_t.toInteger(data, 4);
                byte isSupport = data[8];

                // Several queries can be pending at once, and matching both channel and command
                // gives each reply to its own caller.
                if ((nServiceType != fCmd) || (nCH != fCH))   //  Response for another request
                    return;

                if (((int) isSupport) == SUPPORT)
                    sendCallback(fID, fCallback, 0);
                else
                    sendCallback(fID, fCallback, -30009);

                //  Unregister response of the CheckSupport
                mCamera.unregisterClientIOTCListener(this);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {}
        });

        //  Send commands to ask for support
        byte[] content = AVIOCTRLDEFs.SMsgAVIoctrlCheckSupportMessageTypeReq.parseContent(fCH, fCmd);
        // The query always goes out on IOCtrl channel 0, and the channel being asked about travels
        // inside the content.
        mCamera.sendIOCtrl(0, 812, content);
    }

    //  To send a command to device and waiting for response
    //  [callback] 0 is success, otherwise an error code
    public void sendCommand(int fCH, int fControlType, int fCmd, byte[] fData, RequestCallback fCallback) {
        if (fData == null) {
            sendCallback(fCallback, fCH, -10029, fCmd, null);
            return;
        } else if (!mAVDelegate.checkChannel(fCH)) {      //   Invalid channel
            sendCallback(fCallback, fCH, -30010, fCmd, null);
            return;
        } else if (!mCamera.isConnected(fCH)) {         //   IOTC connection is still down
            sendCallback(fCallback, fCH, -30007, fCmd, null);
            return;
        }

        //  Register to receive a response
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isAuthKey) {
                if (camera.equals(mCamera) && resultCode != 1 && resultCode != 2) {
                    //  Session failed (neither connecting nor connected) before the response arrived
                    mCamera.unregisterClientIOTCListener(this);
                    sendCallback(fCallback, fCH, -30007, fCmd, null);
                }
            }

            @Override
            public void receiveIOCtrlData(Camera camera, int channel, int cmdId, byte[] data) {
                if (camera.equals(mCamera) && channel == fCH && cmdId == fCmd) {
                    sendCallback(fCallback, fCH, 0, fCmd, data);
                    //  Un-register a response callback
                    mCamera.unregisterClientIOTCListener(this);
                }
            }

            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {}
        });

        //  Send a given command to device
        mCamera.sendIOCtrl(fCH, fControlType, fData);

    }

    //  To listen for receiving some IOCTrl command from device
    public void listenCommand(int fCH, int fIOCtrlCmdType, RequestCallback fCallback) {   //    IOCTRL, type
        // A Request holds a single listen target, so a new call replaces the channel, type and
        // callback set by the previous one.
        if (!mAVDelegate.checkChannel(fCH)) {      //   Invalid channel
            sendCallback(fCallback, fCH, -30010, fIOCtrlCmdType, null);
            return;
        }

        if (!mCamera.isConnected(fCH)) {         //   IOTC connection is still down
            sendCallback(fCallback, fCH, -30007, fIOCtrlCmdType, null);
            return;
        }

        //  To Register to receive a ListenCommandCallback
        mListenChannel = fCH;
        mListenCmdRespId = fIOCtrlCmdType;
        mListenRequestCallback = fCallback;
        mCamera.registerClientIOTCListener(mClientIOTCListener);
    }

    //  To un-register a response call back
    public void unRegisterClientIOTCListener() {
        // Can be called even if listenCommand never ran, and afterwards the shared listener no
        // longer has the old target.
        if (mCamera != null)
            mCamera.unregisterClientIOTCListener(mClientIOTCListener);
        if (mListenRequestCallback != null)
            mListenRequestCallback = null;
        mListenChannel = -1;
        mListenCmdRespId = -1;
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

    //  Send a command response to caller on a new thread
    private void sendCallback(final RequestCallback fCallback, final int fCH, final int fErr, final int fResp, final byte[] fData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fCallback != null)
                    fCallback.getResponse(fCH, fErr, fResp, fData);
            }
        }).start();
    }
}
