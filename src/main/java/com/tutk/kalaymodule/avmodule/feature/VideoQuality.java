/*
 * Reads and changes the video quality level of one AV channel on a connected camera through IO
 * control messages. queryQuality and setQuality run the same guard sequence: channel check, then
 * connection, then service-type bit 13 clear. They report the first failure with an error code.
 * Otherwise they register a one-shot listener on the shared camera, send the request, and wait for
 * the reply. The listener filters by camera and reply type, converts between the device scale and
 * the DEF_QUALITY constants, reports on a new thread and unregisters itself. If no matching reply
 * arrives, the callback is never called.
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

public class VideoQuality extends Feature {
    private static final String TAG = "VideoQuality";
    private final int SUPPORT_VIDEO_QUALITY = 1 << 13; //Mask8192

    /**
     * Quality value passed to VideoQualityCallback alongside every non-zero error code.
     */
    public static final int DEF_QUALITY_ERR  = -1;

    /**
     * Public scale where a larger number is better, the reverse of the device scale, so public
     * value = 6 - device value, e.g. DEF_QUALITY_HIGH 4 matches device 2.
     */
    public static final int DEF_QUALITY_MAX  =  5;
    public static final int DEF_QUALITY_HIGH =  4;
    public static final int DEF_QUALITY_MID  =  3;
    public static final int DEF_QUALITY_LOW  =  2;
    public static final int DEF_QUALITY_MIN  =  1;

    private final int RESULT_SUCCESS = 0;

    private Camera mCamera;
    private AVDelegate mAVDelegate;

    public VideoQuality(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);

        mCamera = new WeakReference<>(fCamera).get();
        mAVDelegate = new WeakReference<>(fAVDelegate).get();
    }

    /**
     * Returns true exactly when bit 13 of the channel's service type is clear, the same condition
     * queryQuality and setQuality require before sending anything.
     */
    public boolean getSupported(final int fCH) {
        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_VIDEO_QUALITY) == 0x0) {
            return true;
        } else {
            return false;
        }
    }

    public void queryQuality(final int fCH, final VideoQualityCallback fCallback) {
        if (mAVDelegate.checkChannel(fCH) == false) {
            sendCallback(fCH, fCallback, -30010, DEF_QUALITY_ERR);
            return;
        }

        if (mCamera.isConnected(fCH) == false) {
            sendCallback(fCH, fCallback, -30007, DEF_QUALITY_ERR);
            return;
        }

        // A set bit 13 means the channel does not offer quality control, reported as -30009.
        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_VIDEO_QUALITY) != 0x0) {
            sendCallback(fCH, fCallback, -30009, DEF_QUALITY_ERR);
            return;
        }

        // Registered before sendIOCtrl so that even an immediate reply finds the listener.
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int ioType, byte[] ioData) {
                // 803 is the reply to the 802 request sent below; other cameras and reply types
                // are left to other listeners.
                if ((camera.equals(mCamera) == false) || (ioType != 803)) {
                    return;
                }

                // The payload needs a 4-byte channel number followed by the quality byte at offset
                // 4; shorter replies are dropped without a callback and the listener stays
                // registered.
                if (ioData == null || ioData.length < 5) {
                    return;
                }

                int tCH = int32_t.toInteger(ioData, 0);
                byte tQuality = ioData[4];

                // A reply for another channel is skipped without unregistering, so concurrent
                // queries on different channels each wait for their own reply.
                if (tCH != fCH) {
                    return;
                }

                // A device value outside 1..5 matches no case and is reported as DEF_QUALITY_MAX
                // with success.
                int tInsideQuality = DEF_QUALITY_MAX;

                // Device quality levels run 1 (max) .. 5 (min)
                switch (tQuality) {
                    case 2:
                        tInsideQuality = DEF_QUALITY_HIGH;
                        break;
                    case 3:
                        tInsideQuality = DEF_QUALITY_MID;
                        break;
                    case 4:
                        tInsideQuality = DEF_QUALITY_LOW;
                        break;
                    case 1:
                        tInsideQuality = DEF_QUALITY_MAX;
                        break;
                    case 5:
                        tInsideQuality = DEF_QUALITY_MIN;
                        break;
                }

                sendCallback(fCH, fCallback, RESULT_SUCCESS, tInsideQuality);
                // Removing itself after the first match makes the listener one-shot, so a later
                // 803 reply never reaches this callback.
                mCamera.unregisterClientIOTCListener(this);
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean bReconnecting) {
                return;
            }

            @Override
            public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
                return;
            }
        });
        // The request always travels on AV channel 0; the target channel is carried inside the
        // payload.
        mCamera.sendIOCtrl(0, 802, AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(fCH));
    }

    public void setQuality(final int fCH, final int fQuality, final int fID, final ErrorsCallback fCallback) {
        // The range check runs first, so an out-of-range value reports -10023 even when the
        // channel is also invalid or disconnected.
        if (fQuality > 5 || fQuality < 1) {
            sendCallback(fID, fCallback, -10023);
            return;
        }

        if (mAVDelegate.checkChannel(fCH) == false) {
            sendCallback(fID, fCallback, -30010);
            return;
        }

        if (mCamera.isConnected(fCH) == false) {
            sendCallback(fID, fCallback, -30007);
            return;
        }

        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_VIDEO_QUALITY) != 0x0) {
            sendCallback(fID, fCallback, -30009);
            return;
        }

        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int ioType, byte[] ioData) {
                if ((camera.equals(mCamera) == false) || (ioType != 801)) {
                    return;
                }

                // The reply starts with a 32-bit result: 0 maps to success, any other value to
                // -40010.
                int fResult = int32_t.toInteger(ioData, 0);

                if (fResult == 0) {
                    sendCallback(fID, fCallback, RESULT_SUCCESS);
                } else {
                    sendCallback(fID, fCallback, -40010);
                }

                mCamera.unregisterClientIOTCListener(this);
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean bReconnecting) {
                return;
            }

            @Override
            public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
                return;
            }
        });

        // fQuality was already limited to 1..5, so one case below always matches and replaces this
        // 5; e.g. DEF_QUALITY_LOW (2) is sent as device value 4.
        int tQuality = 5;

        // Device quality levels run 1 (max) .. 5 (min)
        switch (fQuality) {
            case DEF_QUALITY_HIGH:
                tQuality = 2;
                break;
            case DEF_QUALITY_MID:
                tQuality = 3;
                break;
            case DEF_QUALITY_LOW:
                tQuality = 4;
                break;
            case DEF_QUALITY_MAX:
                tQuality = 1;
                break;
            case DEF_QUALITY_MIN:
                tQuality = 5;
                break;
        }

        mCamera.sendIOCtrl(0, 800, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(fCH, (byte)tQuality));
    }

    /**
     * Each result is delivered on a newly started thread, never on the caller's or listener's
     * thread, so two callbacks have no guaranteed order; a null callback is ignored.
     */
    private void sendCallback(final int fID, final ErrorsCallback fCallback, final int fErr) {
        Thread thread = new Thread(() -> {
            if (fCallback != null) {
                fCallback.getErrors(fID, fErr);
            }
        });

        thread.start();
    }

    private void sendCallback(final int fCH, final VideoQualityCallback fCallback, final int fErr, final int fQuality) {
        Thread thread = new Thread(() -> {
            if (fCallback != null) {
                fCallback.getQuality(fCH, fErr, fQuality);
            }
        });

        thread.start();
    }
}
