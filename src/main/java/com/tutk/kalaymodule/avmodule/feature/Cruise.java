/*
 * Starts and stops a device's local cruise and checks whether the device supports it. Only the
 * support check waits for the device: it registers a listener, sends a request and reports when a
 * matching reply arrives. Start and stop validate, send the command and report success straight
 * away, without waiting for any device reply. Every result reaches the caller through an
 * ErrorsCallback run on a new thread.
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

/**
 * 设定本地巡航
 */
public class Cruise extends Feature {
    private static final String TAG = "Cruise";
    private final int SUPPORT_CRUISE = 0x01;                        //设备支持本地巡航的反馈

    /**
     * Cruise modes accepted by start. Vertical is sent to the device as byte 0 and horizontal as
     * byte 1.
     */
    public static final int DEF_MODE_VERTICAL = 0;
    public static final int DEF_MODE_HORIZONTAL = 1;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;

    /**
     * 构造器，来自原有的Camera
     *
     * @param fAV  AVDelegate
     * @param fCam 原Camera输入（记得当Camera reset的时候同时更换此Camera）
     */
    public Cruise(AVDelegate fAV, Camera fCam) {
        super(TAG);
        mCamera = new WeakReference<>(fCam).get();

        mAVDelegate = new WeakReference<>(fAV).get();
    }

    /**
     * 检测设备是否支持巡航
     *
     * @param fCH       请输入频道
     * @param fID       请输入（建议为设备id）
     * @param fCallback 回调监听
     */
    public void getSupported(final int fCH, final int fID, final ErrorsCallback fCallback) {
        // A channel rejected by the AVDelegate reports -30010, and a disconnected channel reports
        // -30007, before any listener is registered.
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
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {

            }

            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] bytes) {
                if (!camera.equals(mCamera)) {
                    return;
                }

                if (avIOCtrlMsgType == 813) {             //检测设备支持通知回复
                    // Support reply layout: channel in bytes 0–3, queried type in bytes 4–7,
                    // support flag in byte 8.
                    int channel = int32_t.toInteger(bytes, 0);
                    int type = int32_t.toInteger(bytes, 4);
                    byte result = bytes[8];

                    // Only a reply about type 1536 on the requested channel completes this check.
                    // Other support replies leave the listener registered.
                    if (type == 1536 && channel == fCH) {
                        if (result == SUPPORT_CRUISE) {
                            sendCallback(fID, fCallback, 0);
                        } else {
                            //device not support cruise
                            sendCallback(fID, fCallback, -30009);
                        }
                        mCamera.unregisterClientIOTCListener(this);
                    }
                }
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {

            }
        });

        // Asks about type 1536, the same type start sends.
        mCamera.sendIOCtrl(0, 812,
                AVIOCTRLDEFs.SMsgAVIoctrlCheckSupportMessageTypeReq.parseContent(fCH, 1536));
    }

    /**
     * 设别开始巡航
     *
     * @param fCH       请输入频道
     * @param fMode     请输入巡航模式（水平，垂直）
     * @param fID       请输入（建议为设备id）
     * @param fCallback 回调监听
     */
    public void start(final int fCH, final int fMode, final int fID, final ErrorsCallback fCallback) {
        // The mode is checked first, so an unknown mode reports -10020 even when the channel is
        // invalid or disconnected.
        if (fMode != DEF_MODE_HORIZONTAL && fMode != DEF_MODE_VERTICAL) {
            sendCallback(fID, fCallback, -10020);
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

        byte m = (byte) 0x00;
        if (fMode == DEF_MODE_HORIZONTAL) {
            m = (byte) 0x01;
        }

        mCamera.sendIOCtrl(0, 1536,
                AVIOCTRLDEFs.SMsgAVIoctrlCruiseStart.parseContent(fCH, m));
        // Reports 0 right after sending. This means only that the command was sent, because no
        // reply from the device is awaited.
        sendCallback(fID, fCallback, 0);
    }

    /**
     * 关掉设备巡航
     *
     * @param fCH       请输入频道
     * @param fID       请输入（建议为设备id）
     * @param fCallback 回调监听
     */
    public void stop(final int fCH, final int fID, final ErrorsCallback fCallback) {
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fID, fCallback, -30010);
            return;
        }

        if (!mCamera.isConnected(fCH)) {
            sendCallback(fID, fCallback, -30007);
            return;
        }

        // Sends type 1537. As with start, success is reported without waiting for the device.
        mCamera.sendIOCtrl(0, 1537,
                AVIOCTRLDEFs.SMsgAVIoctrlCruiseStop.parseContent(fCH));
        sendCallback(fID, fCallback, 0);
    }


    /**
     * Invokes the callback on a new thread and skips a null callback. Results from separate calls
     * may therefore arrive in any order.
     */
    private void sendCallback(final int id, final ErrorsCallback callback, final int code) {
        new Thread(() -> {
            if (callback != null) {
                callback.getErrors(id, code);
            }
        }).start();
    }
}
