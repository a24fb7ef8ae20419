/*
 * Drives a device's brightness setting through three asynchronous requests: a support check, a
 * query and a set. Each request first checks the channel with the AVDelegate and the connection
 * with the Camera. It then registers a ClientIOTCListener, sends the request, and the listener
 * reports the matching reply and unregisters itself. Results reach the caller only through
 * callbacks, each started on its own new thread, never on the calling thread. Set requests share a
 * FIFO queue so that each set reply is matched to the oldest waiting set.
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
import java.util.ArrayDeque;

/**
 * 设置支持设备屏幕亮度
 */
public class Brightness extends Feature {
    private static final String TAG = "Brightness";
    private final int SUPPORT_BRIGHTNESS = 0x01;                        //设备支持改变亮度的指令
    private final int RESULT_SUCCESS = 0x00;                            //结果正常

    /**
     * DEF 亮度值
     */
    public static final int DEF_BRIGHT_MAX = 5;
    public static final int DEF_BRIGHT_HIGH = 4;
    public static final int DEF_BRIGHT_MID = 3;
    public static final int DEF_BRIGHT_LOW = 2;
    public static final int DEF_BRIGHT_MIN = 1;
    /**
     * The value passed to BrightnessCallback when a query fails before anything is sent.
     */
    public static final int DEF_BRIGHT_ERR = -1;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;
    /**
     * Set listeners waiting for a reply, oldest first, guarded by its own monitor. A type 1541
     * reply is consumed only by the listener at the head, so replies pair with set requests in
     * send order.
     */
    private final ArrayDeque<ClientIOTCListener> mPendingSet = new ArrayDeque<>();

    /**
     * 构造器
     *
     * @param fAV  AVDelegate
     * @param fCam 原Camera输入（记得当Camera reset的时候同时更换此Camera）
     */
    public Brightness(AVDelegate fAV, Camera fCam) {
        super(TAG);
        mCamera = new WeakReference<>(fCam).get();

        mAVDelegate = new WeakReference<>(fAV).get();
    }

    /**
     * 检查设备是否支持亮度设定
     *
     * @param fCH       请输入频道
     * @param fID       请输入（建议为设备id）
     * @param fCallback 回调监听
     */
    public void getSupported(final int fCH, final int fID, final ErrorsCallback fCallback) {
        // The order of checks decides the reported code. A channel rejected by the AVDelegate
        // gives -30010 before the connection is looked at, and a disconnected channel gives
        // -30007. In both cases nothing is registered or sent.
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fID, fCallback, -30010);
            return;
        }

        if (!mCamera.isConnected(fCH)) {
            sendCallback(fID, fCallback, -30007);
            return;
        }

        // The listener is registered before the request goes out so that a fast reply is not
        // missed. It stays registered until a matching reply arrives.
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
                    // Reply layout read here: channel in bytes 0–3, the queried message type in
                    // bytes 4–7 and the support flag in byte 8. For example, a check on channel 0
                    // that gets back channel 0, type 1540 and flag 1 reports RESULT_SUCCESS.
                    int channel = int32_t.toInteger(bytes, 0);
                    int type = int32_t.toInteger(bytes, 4);
                    byte result = bytes[8];

                    // Support replies for another type or channel fall through and leave this
                    // listener registered, so a check for a different type, such as Contrast's
                    // 1088, does not complete this one.
                    if (type == 1540 && channel == fCH) {
                        if (result == SUPPORT_BRIGHTNESS) {
                            sendCallback(fID, fCallback, RESULT_SUCCESS);
                        } else {
                            //device not support brightness
                            sendCallback(fID, fCallback, -30009);
                        }
                        // Removed only once its own answer has been delivered.
                        mCamera.unregisterClientIOTCListener(this);
                    }
                }
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {

            }
        });

        // Asks whether the device supports message type 1540, the type setBrightness sends. The
        // answer comes back as the type 813 reply decoded above.
        mCamera.sendIOCtrl(0, 812,
                AVIOCTRLDEFs.SMsgAVIoctrlCheckSupportMessageTypeReq.parseContent(fCH, 1540));
    }

    /**
     * 查询设备亮度
     *
     * @param fCH       请输入频道
     * @param fCallback 回调
     */
    public void queryBrightness(final int fCH, final BrightnessCallback fCallback) {
        // Early failures pass DEF_BRIGHT_ERR as the value. In every outcome of this method the
        // channel number, not a caller ID, is used as the callback id.
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fCH, fCallback, -30010, DEF_BRIGHT_ERR);
            return;
        }

        if (!mCamera.isConnected(fCH)) {
            sendCallback(fCH, fCallback, -30007, DEF_BRIGHT_ERR);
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

                if (avIOCtrlMsgType == 1539) {
                    int channel = int32_t.toInteger(bytes, 0);
                    // Reply layout: channel in bytes 0–3, device brightness level in byte 4.
                    byte result = bytes[4];
                    // Device levels run opposite to the local scale: device byte 1 becomes
                    // DEF_BRIGHT_MAX (5) and 5 becomes DEF_BRIGHT_MIN (1). Any other byte, such as
                    // 0 or 6, is reported as DEF_BRIGHT_MAX.
                    int bright = DEF_BRIGHT_MAX; 
                    switch (result) {
                        case 0x01: {
                            bright = DEF_BRIGHT_MAX;
                        }break;
                        case 0x02: {
                            bright = DEF_BRIGHT_HIGH;
                        }break;
                        case 0x03: {
                            bright = DEF_BRIGHT_MID;
                        }break;
                        case 0x04: {
                            bright = DEF_BRIGHT_LOW;
                        }break;
                        case 0x05: {
                            bright = DEF_BRIGHT_MIN;
                        }break;
                        default:bright = DEF_BRIGHT_MAX;break;
                    }

                    // A reply for another channel is decoded and then dropped, and the listener
                    // keeps waiting.
                    if (channel == fCH) {
                        sendCallback(fCH, fCallback, RESULT_SUCCESS, bright);
                        mCamera.unregisterClientIOTCListener(this);
                    }
                }
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {

            }
        });

        mCamera.sendIOCtrl(0, 1538,
                AVIOCTRLDEFs.SMsgAVIoctrlGetBrightReq.parseContent(fCH));
    }

    /**
     * 设备底层异步数据发回是依照设备的送来的动作
     * 设定设备的亮度
     *
     * @param fCH       请输入频道
     * @param brightness 亮度（这里有各义亮度，请按照提示传递）
     * @param fID       请输入（建议为设备id）
     * @param fCallback 数据回传
     */
    public void setBrightness(final int fCH, final int brightness, final int fID, final ErrorsCallback fCallback) {
        // Only the five DEF_BRIGHT levels 1..5 pass. Any other value reports -10021 before the
        // channel or connection is checked, so it fails even when the device is offline.
        if (brightness > 5 || brightness < 1) {
            sendCallback(fID, fCallback, -10021);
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

        // This listener does not match by channel. It claims a 1541 reply only while it is the
        // head of mPendingSet, which ties replies to sends by order.
        final ClientIOTCListener listener = new ClientIOTCListener() {
            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {

            }

            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] bytes) {
                if (!camera.equals(mCamera)) {
                    return;
                }

                if (avIOCtrlMsgType == 1541) {
                    // Example: sets A then B are queued. The first 1541 reply finds A at the head,
                    // so A polls itself and reports while B returns. The next reply then reaches
                    // B.
                    synchronized (mPendingSet) {
                        if (mPendingSet.peek() != this) {
                            return;
                        }
                        mPendingSet.poll();
                    }
                    // Bytes 0–3 carry the device result: 0 reports RESULT_SUCCESS and any other
                    // value reports -40008.
                    int type = int32_t.toInteger(bytes, 0);

                    if (type == 0) {
                        sendCallback(fID, fCallback, RESULT_SUCCESS);
                    } else {
                        sendCallback(fID, fCallback, -40008);
                    }

                    mCamera.unregisterClientIOTCListener(this);
                }
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {

            }
        };
        mCamera.registerClientIOTCListener(listener);

        //设备端的亮度值与本地定义的顺序相反
        int speed = 3;
        // Converts the local level to the device's inverted scale: 5→1, 4→2, 3→3, 2→4, 1→5.
        switch (brightness) {
            case DEF_BRIGHT_MAX: {
                speed = 1;
            }break;
            case DEF_BRIGHT_HIGH: {
                speed = 2;
            }break;
            case DEF_BRIGHT_MID: {
                speed = 3;
            }break;
            case DEF_BRIGHT_LOW: {
                speed = 4;
            }break;
            case DEF_BRIGHT_MIN: {
                speed = 5;
            }break;
            default:speed = 3;break;
        }
        // Queueing and sending happen under one lock so that concurrent calls enter the queue in
        // the same order their requests are sent. The head matching in the listener relies on
        // this.
        synchronized (mPendingSet) {
            mPendingSet.add(listener);
            mCamera.sendIOCtrl(0, 1540,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetBrightReq.parseContent(fCH, (byte) speed));
        }
    }


    /**
     * Delivers a status code on a fresh thread and skips a null callback silently. Because each
     * call starts its own thread, two callbacks need not arrive in the order they were issued.
     */
    private void sendCallback(final int id, final ErrorsCallback callback, final int code) {
        new Thread(() -> {
            if (callback != null) {
                callback.getErrors(id, code);
            }
        }).start();
    }

    /**
     * Same threading as the status form, passing the brightness value along with the code.
     */
    private void sendCallback(final int id, final BrightnessCallback callback, final int code, final int value) {
        new Thread(() -> {
            if (callback != null) {
                callback.getBrightness(id, code, value);
            }
        }).start();
    }
}
