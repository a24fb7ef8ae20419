package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

/**
 * @brief Support for camera that need to get/set its time zone
 */
public class TimeZone extends Feature {
    private static final String TAG = "TimeZone";

    /**
     * If this bit is set in the channel 0 service type, time zone get and set are reported as not
     * supported.
     */
    private final int SUPPORT_TIMEZONE = 0x00008000;     //  Bit 15 of the service type
    private final int IS_SUPPORT = 1;
    /**
     * Structure size is 12 header bytes, plus a 128-byte name, plus a 128-byte TZDB string, which
     * gives 268. This matches the offsets read in queryTimeZone.
     */
    private final int BUFF_SIZE = 268;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;

    public TimeZone(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);
        mCamera = new WeakReference<>(fCamera).get();
        mAVDelegate = new WeakReference<>(fAVDelegate).get();
    }

//    ------------------------------------------------------------------------------

    //  To check whether a feature is support or not in device
    //  [return] true when the service type bit is clear
    public boolean getSupported() {
        //  To get the service Type of a channel
        int channel0 = 0;   //   Only the first channel is checked
        // Only channel 0 is checked, and both requests are sent on channel 0.
        return (mCamera.getChannelServiceType(channel0) & SUPPORT_TIMEZONE) == 0;
    }

    //  To get a time zone and TZDB string of channel0 device
    //  [callback] 0 on success, otherwise an error code
    public void queryTimeZone(final TimeZoneCallback fCallback) {
        if (!mCamera.isConnected(0)) {   //  IOTC connection is down
            // Failures report zone 0 and empty strings, so callers must check the error code
            // before using them.
            sendCallback(fCallback, -30007, 0, "", "");
            return;
        } else if ((mCamera.getChannelServiceType(0) & SUPPORT_TIMEZONE) != 0) {   //  TIMEZONE did not support
            sendCallback(fCallback, -30009, 0, "", "");
            return;
        }

        //  To listen to receive the response from device
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {}
            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {}
            @Override
            public void receiveIOCtrlData(Camera camera, int channel, int avIOCtrlMsgType, byte[] data) {
                // The reply must hold at least 268 bytes: the zone int at offset 8, the name at
                // bytes 12 to 139, and the TZDB string at bytes 140 to 267.
                if (!camera.equals(mCamera) || avIOCtrlMsgType != 929)
                    return;

                //  Parse the structure of SMsgAVIoctrlTimeZone fields
                byte[] arr = new byte[4];
                System.arraycopy(data, 8, arr, 0, 4);
                int zoneValue = int32_t.toInteger(arr);

                //  Text fields are zero terminated; without a terminator the result is empty
                byte[] zona = new byte[128];
                System.arraycopy(data, 12, zona, 0, 128);
                int length = 0;
                for (int i = 0; i < 128; i++) {
                    if (zona[i] == 0) {
                        length = i;
                        break;
                    }
                }
                byte[] zoneBytes = new byte[length];
                System.arraycopy(zona, 0, zoneBytes, 0, length);
                // Starts empty so that a decoding exception still leaves a string to report.
                String zonaName = "";
                try {
                    zonaName = new String(zoneBytes, 0, length, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                byte[] tzDb = new byte[128];
                System.arraycopy(data, 140, tzDb, 0, 128);
                length = 0;
                for (int i = 0; i < 128; i++) {
                    if (tzDb[i] == 0) {
                        length = i;
                        break;
                    }
                }
                byte[] tzDbBytes = new byte[length];
                System.arraycopy(tzDb, 0, tzDbBytes, 0, length);
                String tzDbName = "";
                try {
                    tzDbName = new String(tzDbBytes, 0, length, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sendCallback(fCallback, 0, zoneValue, zonaName, tzDbName);

                mCamera.unregisterClientIOTCListener(this);
            }
        });

        //  To send the get request to device
        mCamera.sendIOCtrl(0, 928, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
    }

    //  Sets the time zone of the specified camera
    //  [sized] fZoneIndex = time zone value
    //          fZoneName = time zone name
    //          fTzDBName = TZDB string
    //  [callback] 0 is success, otherwise an error code
    public void setTimeZone(final int fZoneIndex, final String fZoneName, final String fTzDBName, final int fID, final ErrorsCallback fCallback) {
        if (!mCamera.isConnected(0)) {   //  IOTC connection is down
            sendCallback(fID, fCallback, -30007);
            return;
        } else if ((mCamera.getChannelServiceType(0) & SUPPORT_TIMEZONE) != 0) {   //  TIMEZONE did not support
            sendCallback(fID, fCallback, -30009);
            return;
        }

        //  To listen to receive the set response from device
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {}
            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {}
            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] data) {
                // Any reply of this type counts as success, and its content is not read.
                if (!camera.equals(mCamera) || avIOCtrlMsgType != 945)
                    return;

                sendCallback(fID, fCallback, 0);
                mCamera.unregisterClientIOTCListener(this);
            }
        });

        //  To send the set request to device
        byte[] content = AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent(BUFF_SIZE, IS_SUPPORT, fZoneIndex, fZoneName.getBytes(), fTzDBName.getBytes());
        // The names are encoded with the platform default charset, while replies are decoded as
        // UTF-8.
        mCamera.sendIOCtrl(0, 944, content);
    }

//    ------------------------------------------------------------------------------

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

    //	To send the time zone result to caller on a new thread
    private void sendCallback(final TimeZoneCallback fCallback, final int fErr, final int fTime, final String fName, final String fTZDBString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fCallback != null)
                    fCallback.getTimeZone(fErr, fTime, fName, fTZDBString);
            }
        }).start();
    }
}
