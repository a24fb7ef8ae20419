/*
 * Queries and sets a camera channel's environment mode using IO control messages. Each public call
 * first checks the channel, the connection and the mode bit of the channel's service type, and
 * reports a failed check at once through the callback with an error code. Otherwise it registers a
 * listener for that call, sends the request, and the listener reports the result and unregisters
 * itself when a response for the same channel arrives. The listener is removed only when such a
 * response arrives. Every callback runs on a newly started thread.
 */
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.avioctrldefine.int8_t;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.lang.ref.WeakReference;

public class EnvironmentMode extends Feature {
    private static final String TAG = "EnvironmentMode";

    /**
     * Mode values 0 to 3; setEnvironmentMode accepts exactly this range.
     */
    public static final int DEF_ENV_INDOOR_50HZ = 0x00;
    public static final int DEF_ENV_INDOOR_60HZ = 0x01;
    public static final int DEF_ENV_OUTDOOR = 0x02;
    public static final int DEF_ENV_NIGHT = 0x03;

    /**
     * Passed as the mode to the query callback whenever a check fails.
     */
    public static final int DEF_ENV_ERR = -1;

    /**
     * Bit tested in the channel service type; both requests go ahead only when this bit is clear.
     */
    private final int SUPPORT_ENV_MODE = 0x400;
    private final int RESULT_SUCCESS = 0;

    private Camera mCamera;
    private AVDelegate mAVDelegate;

    public EnvironmentMode(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);

        mCamera = new WeakReference<>(fCamera).get();
        mAVDelegate = new WeakReference<>(fAVDelegate).get();
    }

    public boolean getSupported(int fCH) {
        // True when the mode bit is clear, which is the same condition under which the two
        // requests proceed.
        return (mCamera.getChannelServiceType(fCH) & SUPPORT_ENV_MODE) == 0;
    }

    public void queryEnvMode(final int fCH, final EnvironmentModeCallback fCallback) {
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fCH, fCallback, -30010, DEF_ENV_ERR);
            return;
        }

        if (!mCamera.isConnected(fCH)) {
            sendCallback(fCH, fCallback, -30007, DEF_ENV_ERR);
            return;
        }

        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_ENV_MODE) != 0) {
            sendCallback(fCH, fCallback, -30009, DEF_ENV_ERR);
            return;
        }

        // A new anonymous listener is registered for each query, so concurrent queries each wait
        // for their own channel's response.
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveChannelInfo(Camera fCamera, int fAvChannel, int fResultCode) {
            }

            @Override
            public void receiveSessionInfo(Camera fCamera, int fResultCode, boolean fIsLowLV) {
            }

            @Override
            public void receiveIOCtrlData(Camera fCamera, int fAvChannel, int fIOCTRLType, byte[] fData) {
                // 867: get environment response
                if (fCamera.equals(mCamera) && fIOCTRLType == 867) {
                    // The response carries the channel as a 4-byte integer at offset 0 and the
                    // mode byte at offset 4.
                    int channel = int32_t.toInteger(fData, 0);
                    int mode = int8_t.toInteger(fData[4]);

                    // A response for a different channel is ignored and this listener stays
                    // registered for a later one.
                    if (channel == fCH) {
                        sendCallback(fCH, fCallback, RESULT_SUCCESS, mode);
                        mCamera.unregisterClientIOTCListener(this);
                    }
                }
            }
        });

        // 866: get environment request
        mCamera.sendIOCtrl(0, 866, AVIOCTRLDEFs.SMsgAVIoctrlGetEnvironmentReq.parseContent(fCH));
    }

    /**
     * fID is not sent to the camera; it is only echoed back to the callback.
     */
    public void setEnvironmentMode(final int fCH, int fMode, final int fID, final ErrorsCallback fCallback) {
        // The range check runs before the channel checks, so a mode of 4 reports -10017 even on an
        // unconnected channel.
        if (fMode < 0 || fMode > 3) {
            sendCallback(fID, fCallback, -10017);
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

        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_ENV_MODE) != 0) {
            sendCallback(fID, fCallback, -30009);
            return;
        }

        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveChannelInfo(Camera fCamera, int fAvChannel, int fResultCode) {
            }

            @Override
            public void receiveSessionInfo(Camera fCamera, int fResultCode, boolean fIsLowLV) {
            }

            @Override
            public void receiveIOCtrlData(Camera fCamera, int fAvChannel, int fIOCTRLType, byte[] fData) {
                // 865: set environment response
                if (fCamera.equals(mCamera) && fIOCTRLType == 865) {
                    int channel = int32_t.toInteger(fData, 0);
                    // A result byte of 0 is reported as success; any other value is reported as
                    // -40005.
                    byte result = fData[4];

                    if (channel == fCH) {
                        if (result == 0) {
                            sendCallback(fID, fCallback, RESULT_SUCCESS);
                        } else {
                            sendCallback(fID, fCallback, -40005);
                        }

                        mCamera.unregisterClientIOTCListener(this);
                    }
                }
            }
        });

        // 864: set environment request
        mCamera.sendIOCtrl(0, 864, AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(fCH, (byte) fMode));
    }

    private void sendCallback(final int fID, final ErrorsCallback fCallback, final int fErr) {
        new Thread(() -> {
            if (fCallback != null) {
                fCallback.getErrors(fID, fErr);
            }
        }).start();
    }

    /**
     * The mode is only meaningful when fErr is RESULT_SUCCESS; on failure it is DEF_ENV_ERR.
     */
    private void sendCallback(final int fCH, final EnvironmentModeCallback fCallback, final int fErr, final int fMode) {
        new Thread(() -> {
            if (fCallback != null) {
                fCallback.getEnvMode(fCH, fErr, fMode);
            }
        }).start();
    }
}
