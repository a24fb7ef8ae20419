/*
 * Controls a device's picture contrast with three asynchronous requests: a support check, a
 * contrast query and a contrast set. Each request checks the channel through the AVDelegate and
 * the connection through the Camera before anything is sent. After that it registers a
 * ClientIOTCListener that waits for the matching reply, reports it and unregisters. Callers
 * receive outcomes only through callbacks started on new threads. Set requests are queued in
 * mPendingSet so that each set reply is consumed by the oldest outstanding set.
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
 * 设置支持设备画面对比度
 */
public class Contrast extends Feature {
    private static final String TAG = "Contrast";
    private final int SUPPORT_CONTRAST = 0x01;                      //设备支持改变对比量的指命
    private final int RESULT_SUCCESS = 0x00;                        //结果正常

    /**
     * DEF 对比度
     */
    public static final int DEF_CONTRAST_MAX = 5;
    public static final int DEF_CONTRAST_HIGH = 4;
    public static final int DEF_CONTRAST_MID = 3;
    public static final int DEF_CONTRAST_LOW = 2;
    public static final int DEF_CONTRAST_MIN = 1;
    /**
     * Passed as the value to ContrastCallback when a query fails before the request is sent.
     */
    public static final int DEF_CONTRAST_ERR = -1;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;
    /**
     * FIFO of set listeners still waiting for a type 1545 reply. Only the head may consume a
     * reply, so replies are matched to sets in the order they were sent.
     */
    private final ArrayDeque<ClientIOTCListener> mPendingSet = new ArrayDeque<>();

    /**
     * 构造器
     *
     * @param fAV  AVDelegate
     * @param fCam 原Camera输入（记得当Camera reset的时候同时更换此Camera）
     */
    public Contrast(AVDelegate fAV, Camera fCam) {
        super(TAG);
        mCamera = new WeakReference<>(fCam).get();

        mAVDelegate = new WeakReference<>(fAV).get();
    }

    /**
     * 检查支持设定设备画面的对应量
     *
     * @param fCH       请输入频道
     * @param fID       请输入（建议为设备id）
     * @param fCallback 回调监听
     */
    public void getSupported(final int fCH, final int fID, final ErrorsCallback fCallback) {
        // A channel rejected by the AVDelegate reports -30010, and a disconnected channel then
        // reports -30007. Either way no listener is registered and no request is sent.
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fID, fCallback, -30010);
            return;
        }

        if (!mCamera.isConnected(fCH)) {
            sendCallback(fID, fCallback, -30007);
            return;
        }

        // Registering before the send keeps a quick reply from being lost. The listener lives
        // until a support reply for type 1088 on this channel arrives.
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
                    // Support reply layout: channel at bytes 0–3, queried type at bytes 4–7, flag
                    // at byte 8. A flag of SUPPORT_CONTRAST reports success, and any other flag
                    // reports -30009.
                    int channel = int32_t.toInteger(bytes, 0);
                    int type = int32_t.toInteger(bytes, 4);
                    byte result = bytes[8];

                    // Replies about other message types, such as Brightness's 1540, or about other
                    // channels leave this listener waiting.
                    if (type == 1088 && channel == fCH) {
                        if (result == SUPPORT_CONTRAST) {
                            sendCallback(fID, fCallback, RESULT_SUCCESS);
                        } else {
                            //device not support contrast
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

        // Asks whether the device supports message type 1088. The answer arrives as the type 813
        // reply handled above.
        mCamera.sendIOCtrl(0, 812,
                AVIOCTRLDEFs.SMsgAVIoctrlCheckSupportMessageTypeReq.parseContent(fCH, 1088));
    }

    /**
     * 请求设备回复对比度
     *
     * @param fCH       请输入频道
     * @param fCallback 回调监听
     */
    public void queryContrast(final int fCH, final ContrastCallback fCallback) {
        // On early failure the value sent is DEF_CONTRAST_ERR. The callback id here is always the
        // channel number.
        if (!mAVDelegate.checkChannel(fCH)) {
            sendCallback(fCH, fCallback, -30010, DEF_CONTRAST_ERR);
            return;
        }

        if (!mCamera.isConnected(fCH)) {
            sendCallback(fCH, fCallback, -30007, DEF_CONTRAST_ERR);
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

                if (avIOCtrlMsgType == 1543) {
                    int channel = int32_t.toInteger(bytes, 0);
                    // Byte 4 holds the device level, whose scale runs opposite to the local one: 1
                    // becomes DEF_CONTRAST_MAX and 5 becomes DEF_CONTRAST_MIN. An unlisted byte,
                    // for example 0, is reported as DEF_CONTRAST_MAX.
                    byte result = bytes[4];
                    int contrast = DEF_CONTRAST_MAX;
                    switch (result) {
                        case 0x01: {
                            contrast = DEF_CONTRAST_MAX;
                        }break;
                        case 0x02: {
                            contrast = DEF_CONTRAST_HIGH;
                        }break;
                        case 0x03: {
                            contrast = DEF_CONTRAST_MID;
                        }break;
                        case 0x04: {
                            contrast = DEF_CONTRAST_LOW;
                        }break;
                        case 0x05: {
                            contrast = DEF_CONTRAST_MIN;
                        }break;
                        default:contrast = DEF_CONTRAST_MAX;break;
                    }

                    // The channel from bytes 0–3 must equal the queried channel. Otherwise the
                    // reply is ignored and the listener stays registered.
                    if (channel == fCH) {
                        sendCallback(fCH, fCallback, RESULT_SUCCESS, contrast);
                        mCamera.unregisterClientIOTCListener(this);
                    }
                }
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {

            }
        });

        mCamera.sendIOCtrl(0, 1542,
                AVIOCTRLDEFs.SMsgAVIoctrlGetContrastReq.parseContent(fCH));
    }

    /**
     * 设定设备屏的对比量
     *
     * @param fCH       请输入频道
     * @param contrast  对比量「可用的数值 1 – 5」
     * @param fID       请输入（建议为设备id）
     * @param fCallback 数据回传
     */
    public void setContrast(final int fCH, final int contrast, final int fID, final ErrorsCallback fCallback) {
        // Values outside 1..5 report -10022 before any channel or connection check, so an invalid
        // level fails the same way whether or not the device is connected.
        if (contrast > 5 || contrast < 1) {
            sendCallback(fID, fCallback, -10022);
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

        // Does not check the channel. It consumes a 1545 reply only while it is the head of
        // mPendingSet.
        final ClientIOTCListener listener = new ClientIOTCListener() {
            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {

            }

            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] bytes) {
                if (!camera.equals(mCamera)) {
                    return;
                }

                if (avIOCtrlMsgType == 1545) {
                    // Example: sets X then Y are pending. The first 1545 reply lets X poll itself
                    // and report while Y returns early. The second reply then finds Y at the head.
                    synchronized (mPendingSet) {
                        if (mPendingSet.peek() != this) {
                            return;
                        }
                        mPendingSet.poll();
                    }
                    // Device result in bytes 0–3: zero reports RESULT_SUCCESS and anything else
                    // reports -40009.
                    int type = int32_t.toInteger(bytes, 0);

                    if (type == 0) {
                        sendCallback(fID, fCallback, RESULT_SUCCESS);
                    } else {
                        sendCallback(fID, fCallback, -40009);
                    }
                    mCamera.unregisterClientIOTCListener(this);
                }
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {

            }
        };
        mCamera.registerClientIOTCListener(listener);

        //设备端的对比度值与本地定义的顺序相反
        int satus = 3;
        // Maps the local level to the device's inverted scale: 5→1, 4→2, 3→3, 2→4, 1→5.
        switch (contrast) {
            case DEF_CONTRAST_MAX: {
                satus = 1;
            }break;
            case DEF_CONTRAST_HIGH: {
                satus = 2;
            }break;
            case DEF_CONTRAST_MID: {
                satus = 3;
            }break;
            case DEF_CONTRAST_LOW: {
                satus = 4;
            }break;
            case DEF_CONTRAST_MIN: {
                satus = 5;
            }break;
            default:satus = 3;break;
        }

        byte contractByte = (byte) satus;

        // Adding to the queue and sending under one lock keeps queue order equal to send order
        // when several threads set contrast at once.
        synchronized (mPendingSet) {
            mPendingSet.add(listener);
            mCamera.sendIOCtrl(0, 1544,
                    AVIOCTRLDEFs.SMsgAVIoctrSetContrastReq.parseContent(fCH, contractByte));
        }

    }


    /**
     * Runs the status callback on a new thread and ignores a null callback. Separate threads mean
     * callbacks from different calls may arrive in any order.
     */
    private void sendCallback(final int id, final ErrorsCallback callback, final int code) {
        new Thread(() -> {
            if (callback != null) {
                callback.getErrors(id, code);
            }
        }).start();
    }

    /**
     * Same threading as above, passing the contrast value with the code.
     */
    private void sendCallback(final int id, final ContrastCallback callback, final int code, final int value) {
        new Thread(() -> {
            if (callback != null) {
                callback.getContrast(id, code, value);
            }
        }).start();
    }
}
