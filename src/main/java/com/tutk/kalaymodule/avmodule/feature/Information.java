/*
 * Reads device information from channel 0: model, vendor, firmware version, and free and total
 * storage. queryInfo checks the connection and the support bit, registers a listener, sends the
 * info request and starts a 20-second timer. Whichever comes first delivers the callback. The
 * response cancels the timer and unregisters the listener, and the timeout unregisters the
 * listener and reports -40017. mTimer holds only the timer of the most recent query.
 */
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class Information extends Feature {
    private static final String TAG = "Information";

    public static final int DEF_INFO_ERR = -1;

    /**
     * Bit tested in channel 0's service type; the query goes ahead only when this bit is clear.
     */
    private final int SUPPORT_INFO = 0x4000;

    private final int TIMEOUT_SEC = 20;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;
    private Timer mTimer;

    public Information(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);

        mCamera = new WeakReference<>(fCamera).get();
        mAVDelegate = new WeakReference<>(fAVDelegate).get();
    }

    public boolean getSupported() {
        // True when the info bit is clear, the same condition under which queryInfo proceeds.
        return (mCamera.getChannelServiceType(0) & SUPPORT_INFO) == 0;
    }

    /**
     * Call method to query device information.
     *
     * @param fCallback Callback function to the calling program.
     */
    public void queryInfo(final InformationCallback fCallback) {
        if (!mCamera.isConnected(0)) {
            if (mTimer != null) {
                mTimer.cancel();
            }

            sendCallback(fCallback, -30007, "", "", "", DEF_INFO_ERR, DEF_INFO_ERR);
            return;
        }

        if ((mCamera.getChannelServiceType(0) & SUPPORT_INFO) != 0) {
            if (mTimer != null) {
                mTimer.cancel();
            }

            sendCallback(fCallback, -30009, "", "", "", DEF_INFO_ERR, DEF_INFO_ERR);
            return;
        }

        final ClientIOTCListener listener = new ClientIOTCListener() {
            @Override
            public void receiveChannelInfo(Camera fCamera, int fAvChannel, int fResultCode) {
            }

            @Override
            public void receiveSessionInfo(Camera fCamera, int fResultCode, boolean fIsLowLV) {
            }

            @Override
            public void receiveIOCtrlData(Camera fCamera, int fAvChannel, int fIOCTRLType, byte[] fData) {
                // 817: device info response
                if (fCamera.equals(mCamera) && fIOCTRLType == 817) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }

                    // Response layout: model bytes 0 to 15, vendor bytes 16 to 31, version integer
                    // at 32, total at 40 and free at 44.
                    byte[] modelBinary = new byte[16];
                    byte[] venderBinary = new byte[16];

                    System.arraycopy(fData, 0, modelBinary, 0, 16);
                    System.arraycopy(fData, 16, venderBinary, 0, 16);

                    String model = getString(modelBinary);
                    String vender = getString(venderBinary);
                    // Information.this picks the outer class's getVersion from inside the
                    // anonymous listener.
                    String version = Information.this.getVersion(int32_t.toInteger(fData, 32));
                    int free = int32_t.toInteger(fData, 44);
                    int totla = int32_t.toInteger(fData, 40);

                    sendCallback(fCallback, 0, model, version, vender, free, totla);
                    mCamera.unregisterClientIOTCListener(this);
                }
            }
        };
        mCamera.registerClientIOTCListener(listener);

        // 816: device info request
        mCamera.sendIOCtrl(0, 816, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());

        // The timer is started after the request is sent; the response handler cancels it through
        // mTimer.
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mCamera.unregisterClientIOTCListener(listener);
                sendCallback(fCallback, -40017, "", "", "", DEF_INFO_ERR, DEF_INFO_ERR);
            }
        };
        mTimer.schedule(timerTask, TIMEOUT_SEC * 1000);
    }

    /**
     * The string fields are empty and the numbers are DEF_INFO_ERR on every failure path; the
     * callback runs on its own thread.
     */
    private void sendCallback(final InformationCallback fCallback, final int fErr, final String fModel, final String fVer, final String fVender, final int fFree, final int fTotla) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (fCallback != null) {
                    fCallback.getInfo(fErr, fModel, fVer, fVender, fFree, fTotla);
                }
            }
        }).start();
    }

    /**
     * Reads bytes up to the first zero, or all of them when there is none; for example A, B, 0, C
     * gives "AB". Bytes of 0x80 or above sign-extend to chars from U+FF80 upward.
     */
    private String getString(byte[] buff) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < buff.length; i++) {
            char c = (char) buff[i];

            if (c == 0) {
                break;
            }

            stringBuilder.append(c);
        }

        return stringBuilder.toString();
    }

    private String getVersion(int version) {
        byte[] byteVersion = new byte[4];
        StringBuffer szVersion;
        byteVersion[3] = (byte) version;
        byteVersion[2] = (byte) (version >>> 8);
        byteVersion[1] = (byte) (version >>> 16);
        byteVersion[0] = (byte) (version >>> 24);
        szVersion = new StringBuffer();
        szVersion.append(byteVersion[0] & 0xFF).append('.').append(byteVersion[1] & 0xFF).append('.').append(byteVersion[2] & 0xFF).append('.').append(byteVersion[3] & 0xFF);

        return szVersion.toString();
    }
}
