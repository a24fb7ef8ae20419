/*
 * Reads and sets a camera channel's motion-detection sensitivity by sending IO-control requests
 * through the Camera and waiting for the matching reply. Each request first runs the same guard
 * checks: channel validity from AVDelegate, connection state, and the service-type bit. Only then
 * does it register a one-shot ClientIOTCListener, schedule a 20 s timeout on a fresh Timer, and
 * send the request. The listener either gets the reply, or the timeout fires and reports -40017.
 * Both paths unregister the listener, and every result is delivered through sendCallback on a new
 * thread.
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

/**
 * MotionDetect class.
 * Use AVIOTC library & Camera to operate the function of motion detection.
 */
public class MotionDetect extends Feature {
    private static final String TAG = "MotionDetect";
    /**
     * Bit 64 of the channel service type; motion detection counts as supported only when this bit
     * is clear, the same test used by getSupported, querySens and setSens.
     */
    private final int SUPPORT_MOTION        = 64;
    private final int SENS_OFF              = 0;
    private final int SENS_MAX              = 100;
    private final int RESULT_SUCCESS        = 0;

    private Timer mTimer;
    private final int TIMEOUT_SEC = 20;
    private Camera mCamera;
    private AVDelegate mAVDelegate;

    public MotionDetect(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);

        WeakReference<Camera> wCamera = new WeakReference<>(fCamera);
        mCamera = wCamera.get();

        WeakReference<AVDelegate> wAVDelegate = new WeakReference<>(fAVDelegate);
        mAVDelegate = wAVDelegate.get();
    }

    /**
     * To get motion detection support or not.
     * @param fCH channel
     * @return true if supported
     */
    public boolean getSupported(int fCH) {
        // Example: a service type of 0x41 has bit 64 set and returns false; 0x01 has it clear and
        // returns true.
        return (mCamera.getChannelServiceType(fCH) & SUPPORT_MOTION) == 0;
    }

    /**
     * Query the sensitivity of motion detection.
     * @param fCH channel
     * @param fCallback callback function
     */
    public void querySens(int fCH, MotionDetectCallback fCallback) {
        // Each early exit reports its error directly. Every request keeps its own timer, so an
        // earlier request's 20 s timeout still fires if its reply never comes.
        if (!mAVDelegate.checkChannel(fCH)) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(fCH, fCallback,
                    -30010, 0);
            return;
        }
        if (!mCamera.isConnected(fCH)) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(fCH, fCallback,
                    -30007, 0);
            return;
        }
        // Rejecting here with -30009 happens before any listener or timer exists, so an early exit
        // leaves nothing registered.
        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_MOTION) != 0) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(fCH, fCallback,
                    -30009, 0);
            return;
        }

        // A fresh Timer per call, captured by both the listener and the timeout task, so a reply
        // cancels only its own request's timeout.
        final Timer timer = new Timer();
        final ClientIOTCListener listener = new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] values) {
                // Only the matching reply below cancels this request's timer.
                if (camera.equals(mCamera)) {
                    if (avIOCtrlMsgType == 807) {
                        // Reply layout read here: a 4-byte channel at offset 0 and the sensitivity
                        // byte at offset 4. Replies for other channels are ignored and keep the
                        // listener registered.
                        int ch = int32_t.toInteger(values, 0);
                        byte sens = values[4];

                        if (ch == fCH) {
                            timer.cancel();
                            sendCallback(fCH, fCallback,
                                    RESULT_SUCCESS, sens);
                            // The timer is cancelled before this, so after a matching reply the
                            // timeout can no longer also report -40017.
                            mCamera.unregisterClientIOTCListener(this);
                        }
                    }
                }
            }
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {
                // Unused callback
            }

            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {
                // Unused callback
            }
        };
        // Registering before sendIOCtrl ensures a reply that arrives quickly still finds a
        // listener.
        mCamera.registerClientIOTCListener(listener);
        // The timeout is scheduled before the request is sent. Only the matching reply cancels it.
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The timeout reports -40017 with sensitivity 0 and removes the listener.
                mCamera.unregisterClientIOTCListener(listener);
                sendCallback(fCH, fCallback,
                        -40017, 0);
            }
        };
        // 20 × 1000 = 20000 ms delay.
        timer.schedule(mTimerTask, TIMEOUT_SEC * 1000);
        // Sent on session channel 0; the target channel travels inside the request payload, and
        // the reply echoes it back for matching.
        mCamera.sendIOCtrl(0, 806,
                AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(fCH));
    }

    /**
     * Set the sensitivity of motion detection.
     * @param fCH channel
     * @param fState sensitivity level (0 ~ 100)
     * @param fCallback callback function
     */
    public void setSens(int fCH, int fState, int fID, ErrorsCallback fCallback) {
        // The range is inclusive: 0 and 100 are accepted, while -1 or 101 return -10024 before any
        // channel or connection check runs.
        if (fState < SENS_OFF || fState > SENS_MAX) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(fID, fCallback,
                    -10024);
            return;
        }
        if (!mAVDelegate.checkChannel(fCH)) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(fID, fCallback,
                    -30010);
            return;
        }
        if (!mCamera.isConnected(fCH)) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(fID, fCallback,
                    -30007);
            return;
        }
        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_MOTION) != 0) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(fID, fCallback,
                    -30009);
            return;
        }

        final Timer timer = new Timer();
        final ClientIOTCListener listener = new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] values) {
                if (camera.equals(mCamera)) {
                    // Unlike querySens, the reply is not matched by channel, so the first 805
                    // reply from this camera completes the request. Its 4-byte result at offset 0
                    // maps to 0 when zero and to -40011 otherwise.
                    if (avIOCtrlMsgType == 805) {
                        timer.cancel();
                        int getResult = int32_t.toInteger(values, 0);
                        if (getResult == RESULT_SUCCESS)
                            sendCallback(fID, fCallback,
                                    0);
                        else
                            sendCallback(fID, fCallback,
                                    -40011);

                        mCamera.unregisterClientIOTCListener(this);
                    }
                }
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {
                // Unused callback
            }

            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {
                // Unused callback
            }
        };
        mCamera.registerClientIOTCListener(listener);
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mCamera.unregisterClientIOTCListener(listener);
                sendCallback(fID, fCallback,
                        -40017);
            }
        };
        timer.schedule(mTimerTask, TIMEOUT_SEC * 1000);
        // Request type 804 carries both the channel and the new level; success or failure comes
        // back only through the 805 reply handled above or the timeout.
        mCamera.sendIOCtrl(0, 804,
                AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(fCH, fState));
    }

    /**
     * To send a motion detection callback.
     */
    private void sendCallback(int id, ErrorsCallback fCallback, int error) {
        // Each result runs on its own new thread, so callbacks leave the reply or timer thread and
        // may arrive in any order relative to other requests. A null callback is skipped.
        new Thread(() -> {
            if (fCallback != null)
                fCallback.getErrors(id, error);
        }).start();
    }

    /**
     * The query variant passes the channel as id, with sensitivity 0 on every error path.
     */
    private void sendCallback(int id, MotionDetectCallback fCallback, int error, int sens) {
        new Thread(() -> {
            if (fCallback != null)
                fCallback.getSens(id, error, sens);
        }).start();
    }
}
