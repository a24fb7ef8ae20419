/*
 * Stores and recalls a camera's preset slots 0 to 3 with IOCtrl messages sent on AV channel 0, the
 * target channel carried in the payload. getSupported and setPosition each register a one-shot
 * listener before sending, then report the device's answer and unregister that listener;
 * moveToPosition sends 1090 and reports success without waiting. Every method first checks the
 * channel with AVDelegate and the connection with Camera, and results reach the ErrorsCallback on
 * a new thread. No request here arms a timeout, so a reply that never comes means no callback.
 */
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.lang.ref.WeakReference;

public class Preset extends Feature {
    /**
     * The four slots accepted by setPosition and moveToPosition; a value outside 0..3 is rejected
     * with -10019.
     */
    public static final int DEF_POSITION_FIRST = 0;
    public static final int DEF_POSITION_SECOND = 1;
    public static final int DEF_POSITION_THIRD = 2;
    public static final int DEF_POSITION_FOURTH = 3;
    private static final String TAG = "Preset";
    /**
     * Value of the support byte in an 813 reply meaning the device handles message 1088.
     */
    private final int SUPPORT_PRESET = 1;
    private final int RESULT_SUCCESS = 0;
    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;

    public Preset(AVDelegate avDelegate, Camera fCam) {
        super(TAG);
        mCamera = new WeakReference<>(fCam).get();
        mAVDelegate = new WeakReference<>(avDelegate).get();
    }

    public void getSupported(final int fCH, final int fID, final ErrorsCallback fCallback) {
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fID, fCallback, -30010);
            return;
        }
        if (!mCamera.isConnected(fCH)) {
            sendCallback(fID, fCallback, -30007);
            return;
        }
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType,
                                          byte[] data) {
                if (!camera.equals(mCamera))
                    return;
                // 813: check-support response
                if (avIOCtrlMsgType == 813) {
                    // The 813 payload holds the channel in bytes 0-3, the queried message type in
                    // bytes 4-7 and a one-byte support flag at offset 8.
                    int channel = int32_t.toInteger(data, 0);
                    int msgType = int32_t.toInteger(data, 4);
                    byte support = data[8];
                    // Replies for another channel or another queried type are ignored and keep the
                    // listener, so checks on different channels each wait for their own answer.
                    if (msgType == 1088 && channel == fCH) {
                        if (support == SUPPORT_PRESET)
                            sendCallback(fID, fCallback, 0);
                        else
                            sendCallback(fID, fCallback, -30009);
                        // Here this is the anonymous listener, so only this request's listener is
                        // removed.
                        mCamera.unregisterClientIOTCListener(this);
                    }
                }
            }

            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {
            }
        });
        // 812: ask whether message type 1088 (set preset) is supported
        mCamera.sendIOCtrl(0, 812, AVIOCTRLDEFs.SMsgAVIoctrlCheckSupportMessageTypeReq.parseContent(fCH, 1088));
    }

    public void setPosition(final int fCH, final int fPosition, final int fID, final ErrorsCallback fCallback) {
        if (fPosition < DEF_POSITION_FIRST || fPosition > DEF_POSITION_FOURTH) {
            sendCallback(fID, fCallback, -10019);
            return;
        }
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fID, fCallback, -30010);
            return;
        }
        if (!mCamera.isConnected(fCH)) {
            sendCallback(fID, fCallback, -30007);
            return;
        }
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType,
                                          byte[] data) {
                if (!camera.equals(mCamera))
                    return;
                // 1089: set preset response
                if (avIOCtrlMsgType == 1089) {
                    // The first four bytes of the 1089 payload are the result: 0 reports 0,
                    // anything else -40007. Any 1089 from this camera completes the request,
                    // whatever channel it concerns.
                    int result = int32_t.toInteger(data, 0);
                    if (result == RESULT_SUCCESS)
                        sendCallback(fID, fCallback, 0);
                    else
                        sendCallback(fID, fCallback, -40007);
                    mCamera.unregisterClientIOTCListener(this);
                }
            }

            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {
            }
        });
        // Saves the current position into slot fPosition on channel fCH; sent after registration
        // so the 1089 reply has a listener.
        mCamera.sendIOCtrl(0, 1088, AVIOCTRLDEFs.SMsgAVIoctrlSetPresetReq.parseContent(fCH, fPosition));
    }

    public void moveToPosition(final int fCH, final int fPosition, final int fID,
                               final ErrorsCallback fCallback) {
        // The same 0..3 rule as setPosition, written as four comparisons; e.g. fPosition 4 reports
        // -10019.
        if (fPosition != DEF_POSITION_FIRST && fPosition != DEF_POSITION_SECOND && fPosition != DEF_POSITION_THIRD && fPosition != DEF_POSITION_FOURTH) {
            sendCallback(fID, fCallback, -10019);
            return;
        }
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fID, fCallback, -30010);
            return;
        }
        if (!mCamera.isConnected(fCH)) {
            sendCallback(fID, fCallback, -30007);
            return;
        }
        // Message 1090 asks the device to move to slot fPosition; 0 is reported right after the
        // send call returns, so a refusal from the device never reaches the caller.
        mCamera.sendIOCtrl(0, 1090, AVIOCTRLDEFs.SMsgAVIoctrlGetPresetReq.parseContent(fCH, fPosition));
        sendCallback(fID, fCallback, 0);
    }

    /**
     * Runs the callback on a new thread; a null callback drops the result.
     */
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
