/*
 * Reads and sets a camera channel's recording mode over IOCtrl, gated by a capability bit in the
 * channel's service type. queryRecMode sends 786 and waits for a 787 for the same channel, handing
 * the mode to a RecordModeCallback; setRecMode sends 784, waits for 785 and reports through
 * ErrorsCallback. Each request creates its own Timer, which reports -40017 after 20 seconds unless
 * the reply cancels it first, and its own listener, which unregisters itself once it handles a
 * reply. Results are delivered on new threads.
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
import java.util.Timer;
import java.util.TimerTask;

public class RecordMode extends Feature {
    /**
     * DEF_MODE_ERR goes with every failed query; setRecMode accepts only 0 to 3.
     */
    public static final int DEF_MODE_ERR = -1;
    public static final int DEF_MODE_OFF = 0;
    public static final int DEF_MODE_FULLTIME = 1;
    public static final int DEF_MODE_ALARM = 2;
    public static final int DEF_MODE_MANUAL = 3;
    private static final String TAG = "RecordMode";
    /**
     * Bit 0x80 of the channel service type; when set, the channel is treated as lacking record
     * settings, e.g. 0x81 fails and 0x01 passes.
     */
    private final int SUPPORT_RECORD_SETTINGS = 128;
    private final int RESULT_SUCCESS = 0;
    private final int TIMEOUT_SEC = 20;
    private Camera mCamera;
    private AVDelegate mAVDelegate;
    private Timer mTimer;

    public RecordMode(AVDelegate avDelegate, Camera fCam) {
        super(TAG);
        mCamera = new WeakReference<>(fCam).get();
        mAVDelegate = new WeakReference<>(avDelegate).get();
    }

    /**
     * Returns true when bit 128 is clear, the same test queryRecMode and setRecMode use to reject
     * with -30009.
     */
    public boolean getSupported(int channel) {
        if ((mCamera.getChannelServiceType(channel) & SUPPORT_RECORD_SETTINGS) == 0)
            return true;
        else
            return false;
    }

    public void queryRecMode(final int fCH, final RecordModeCallback fCallback) {
        if (!mAVDelegate.checkChannel(fCH)) {
            // Each request keeps its own timer and mTimer stays unset, so rejecting this call
            // leaves an earlier request's pending timeout running.
            if (mTimer != null) {
                mTimer.cancel();
            }
            sendCallback(fCH, fCallback, -30010, DEF_MODE_ERR);
            return;
        }
        if (!mCamera.isConnected(fCH)) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            sendCallback(fCH, fCallback, -30007, DEF_MODE_ERR);
            return;
        }
        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_RECORD_SETTINGS) != 0) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            sendCallback(fCH, fCallback, -30009, DEF_MODE_ERR);
            return;
        }
        // A fresh timer per call, so overlapping queries time out independently.
        final Timer timer = new Timer();
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType,
                                          byte[] data) {
                if (!camera.equals(mCamera))
                    return;
                // 787: get record mode response
                if (avIOCtrlMsgType == 787) {
                    // The 787 payload carries the channel in bytes 0-3 and the mode in bytes 4-7;
                    // the mode is passed on as read, without checking it against DEF_MODE_*.
                    int channel = int32_t.toInteger(data, 0);
                    int mode = int32_t.toInteger(data, 4);
                    // Replies for other channels are ignored and keep both the listener and the
                    // timer alive.
                    if (channel == fCH) {
                        timer.cancel();
                        sendCallback(fCH, fCallback, 0, mode);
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
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                sendCallback(fCH, fCallback, -40017, DEF_MODE_ERR);
            }
        };
        // 20 * 1000 = 20000 ms. Scheduling before sending matters: if a fast reply cancelled the
        // Timer first, schedule would throw IllegalStateException.
        timer.schedule(timeoutTask, TIMEOUT_SEC * 1000);
        // The request goes out last, once the listener and the timer exist.
        mCamera.sendIOCtrl(0, 786, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(fCH));
    }

    public void setRecMode(final int fCH, int fMode, final int fID,
                           final ErrorsCallback fCallback) {

        // Modes outside 0..3 are rejected with -10015 before the channel or connection is checked;
        // e.g. DEF_MODE_ERR (-1) is refused.
        if (fMode < DEF_MODE_OFF || fMode > DEF_MODE_MANUAL) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            sendCallback(fID, fCallback, -10015);
            return;
        }
        if (!mAVDelegate.checkChannel(fCH)) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            sendCallback(fID, fCallback, -30010);
            return;
        }
        if (!mCamera.isConnected(fCH)) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            sendCallback(fID, fCallback, -30007);
            return;
        }
        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_RECORD_SETTINGS) != 0) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            sendCallback(fID, fCallback, -30009);
            return;
        }
        final Timer timer = new Timer();
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType,
                                          byte[] data) {
                if (!camera.equals(mCamera))
                    return;
                // 785: set record mode response
                if (avIOCtrlMsgType == 785) {
                    // Only the 785 reply stops this request's timeout.
                    timer.cancel();
                    // The first four bytes are the result: 0 reports 0, anything else -40004.
                    // Unlike the 787 handler, this one does not match the reply's channel.
                    int result = int32_t.toInteger(data, 0);
                    if (result == RESULT_SUCCESS)
                        sendCallback(fID, fCallback, 0);
                    else
                        sendCallback(fID, fCallback, -40004);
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
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                sendCallback(fID, fCallback, -40017);
            }
        };
        // Same order as the query: the timer is scheduled before the 784 request is sent.
        timer.schedule(timeoutTask, TIMEOUT_SEC * 1000);
        mCamera.sendIOCtrl(0, 784, AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq.parseContent(fCH, fMode));

    }

    /**
     * Used by setRecMode; the result runs on a new thread, and a null callback drops it.
     */
    private void sendCallback(final int requestID, final ErrorsCallback callback, final int errorCode) {
        new Thread(() -> {
            if (callback != null) {
                callback.getErrors(requestID, errorCode);
            }
        }).start();
    }

    /**
     * Used by queryRecMode, which passes the channel where other methods pass a request ID, so
     * callers tell query results apart by channel.
     */
    private void sendCallback(final int channel, final RecordModeCallback callback, final int errorCode, final int mode) {
        new Thread(() -> {
            if (callback != null) {
                callback.getRecordMode(channel, errorCode, mode);
            }
        }).start();
    }

}
