/*
 * Lists nearby access points, reads the current Wi-Fi settings and writes new ones on a connected
 * camera, always over AV channel 0. Each public operation first validates its own arguments, if it
 * has any, then checks the connection and service-type bit 5, reporting the first failure through
 * a callback. Otherwise it registers a one-shot listener on the shared camera and sends a request
 * whose reply type is one higher (832/833, 836/837, 834/835). The listener ignores other cameras
 * and reply types, decodes the payload, reports on a new thread and unregisters itself; if no
 * matching reply arrives, no callback occurs.
 */
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.avmodule.object.APInfo;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WiFiConfig extends Feature {
    private static final String TAG = "WiFiConfig";
    private final int SUPPORT_WIFI = 1 << 5; // Mask 32

    /**
     * Used for mode, encoding, signal and status whenever queryConfig fails, together with an
     * empty SSID and password.
     */
    public static final int DEF_WIFI_ERR = -1;

    /* WiFi Status*/
    public static final int DEF_STATUS_DISCONNECT = 0;
    public static final int DEF_STATUS_CONNECTED  = 1;             // 1: Connect
    public static final int DEF_STATUS_AUTH_ERR   = 2;             // 2: password not correct
    public static final int DEF_STATUS_WEAK       = 3;             // 3: signal is weak
    public static final int DEF_STATUS_OTHER      = 4;             // 4: other error

    /* WiFi Encoding Type*/
    public static final int DEF_ENC_INVALID            =  0;     // Invalid
    public static final int DEF_ENC_NONE               =  1;     // None
    public static final int DEF_ENC_WEP                =  2;     // WEP
    public static final int DEF_ENC_WPA_TKIP           =  3;     // WPA TKIP
    public static final int DEF_ENC_WPA_AES            =  4;     // WPA AES
    public static final int DEF_ENC_WPA2_TKIP          =  5;     // WPA2 TKIP
    public static final int DEF_ENC_WPA2_AES           =  6;     // WPA2 AES
    public static final int DEF_ENC_WPA_PSK_TKIP       =  7;     // WPA-PSK TKIP
    public static final int DEF_ENC_WPA_PSK_AES        =  8;     // WPA-PSK AES
    public static final int DEF_ENC_WPA2_PSK_TKIP      =  9;     // WPA2-PSK TKIP
    public static final int DEF_ENC_WPA2_PSK_AES       = 10;     // WPA2-PSK AES

    /* WiFi mode  */
    public static final int DEF_MODE_NULL       = 0;             // NULL Mode
    public static final int DEF_MODE_MANAGED    = 1;             // Managed Mode
    public static final int DEF_MODE_ADHOC      = 2;             // Adhoc Mode

    private final int RESULT_SUCCESS = 0;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;

    public WiFiConfig(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);

        mCamera = new WeakReference<>(fCamera).get();
        mAVDelegate = new WeakReference<>(fAVDelegate).get();
    }

    /**
     * True exactly when bit 5 of channel 0's service type is clear, which is the condition every
     * operation below needs before it sends a request.
     */
    public boolean getSupported() {
        if ((mCamera.getChannelServiceType(0) & SUPPORT_WIFI) == 0x0) {
            return true;
        } else {
            return false;
        }
    }

    public void queryAPList(final WiFiConfigCallback fCallback) {
        if (mCamera.isConnected(0) == false) {
            sendCallback(fCallback, -30007, null);
            return;
        }

        if ((mCamera.getChannelServiceType(0) & SUPPORT_WIFI) != 0x0) {
            sendCallback(fCallback, -30009, null);
            return;
        }

        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int ioType, byte[] ioData) {
                if ((camera.equals(mCamera) == false) || (ioType != 833)) {
                    return;
                }

                // The payload begins with a 32-bit entry count; each entry is read from a 40-byte
                // window at point (SSID at point+4..point+35, then mode, encoding, signal, status
                // at point+36..point+39), and point advances by the SWifiAp size.
                int tCount = int32_t.toInteger(ioData, 0);
                int tEachAPInfoSize = AVIOCTRLDEFs.SWifiAp.getTotalSize();
                ArrayList<APInfo> fAPList = new ArrayList<APInfo>();

                int point = 0;
                String fSSID = "";
                byte fMode = 0;
                byte fEnctype = 0;
                byte fSignal = 0;
                byte fStatus = 0;

                // A count of zero or less, or a payload under 40 bytes, produces an empty list
                // that is still reported as success.
                if ((tCount > 0) && (ioData.length >= 40)) {
                    for (int i = 0; i < tCount; i++) {
                        // Stops when the next 40-byte window would pass the end of the payload, so
                        // a count larger than the data is cut short; e.g. count 3 with a 40-byte
                        // payload yields one entry for any positive entry size.
                        if ((point + 40) > ioData.length) {
                            break;
                        }

                        byte[] ssidBytes = new byte[32];
                        System.arraycopy(ioData, point + 4, ssidBytes, 0, 32);

                        StringBuilder tSSID = new StringBuilder();
                        // The SSID ends at the first zero byte, or after 32 bytes if none. The
                        // bytes before it are decoded with the platform default charset.
                        for (byte tSSIDTemp : ssidBytes) {
                            if (tSSIDTemp == 0) {
                                break;
                            }
                            tSSID.append((char) tSSIDTemp);
                        }

                        // tSSID only supplies the length up to the first zero; the string itself
                        // is built from the raw bytes.
                        fSSID = new String(ssidBytes, 0, tSSID.length());
                        fMode = ioData[point + 36];
                        fEnctype = ioData[point + 37];
                        fSignal = ioData[point + 38];
                        fStatus = ioData[point + 39];

                        APInfo tAPInfo = new APInfo(fSSID, fMode, fEnctype, fSignal, fStatus);

                        fAPList.add(tAPInfo);

                        point += tEachAPInfoSize;
                    }
                }

                // Reported after the loop even when no entries were parsed, then the listener
                // unregisters.
                sendCallback(fCallback, RESULT_SUCCESS, fAPList);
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
        mCamera.sendIOCtrl(0, 832, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
    }

    public void queryConfig(final WiFiConfigCallback fCallback) {
        if (mCamera.isConnected(0) == false) {
            sendCallback(fCallback, -30007, "", "", DEF_WIFI_ERR, DEF_WIFI_ERR, DEF_WIFI_ERR, DEF_WIFI_ERR);
            return;
        }

        if ((mCamera.getChannelServiceType(0) & SUPPORT_WIFI) != 0x0) {
            sendCallback(fCallback, -30009, "", "", DEF_WIFI_ERR, DEF_WIFI_ERR, DEF_WIFI_ERR, DEF_WIFI_ERR);
            return;
        }

        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int ioType, byte[] ioData) {
                if ((camera.equals(mCamera) == false) || (ioType != 837)) {
                    return;
                }

                // Layout is SSID in bytes 0..31, password in 32..63, then mode, encoding, signal
                // and status at 64..67; shorter payloads are dropped without a callback and the
                // listener stays registered.
                if (ioData == null || ioData.length < 68) {
                    return;
                }

                String fSSID = "";
                String fPwd = "";
                byte fMode = 0;
                byte fEnctype = 0;
                byte fSignal = 0;
                byte fStatus = 0;

                byte[] ssidBytes = new byte[32];
                System.arraycopy(ioData, 0, ssidBytes, 0, 32);
                byte[] pwdBytes = new byte[32];
                System.arraycopy(ioData, 32, pwdBytes, 0, 32);

                StringBuilder tSSID = new StringBuilder();
                StringBuilder tPwd = new StringBuilder();
                // Unlike the AP list, each byte is cast directly to char up to the first zero, so
                // a byte at or above 0x80 sign-extends, e.g. 0xC3 becomes U+FFC3 instead of being
                // charset-decoded.
                for (byte tSSIDTemp : ssidBytes) {
                    if (tSSIDTemp == 0) {
                        break;
                    }
                    tSSID.append((char) tSSIDTemp);
                }

                for (byte b : pwdBytes) {
                    if (b == 0) {
                        break;
                    }
                    tPwd.append((char) b);
                }

                fSSID = tSSID.toString();
                fPwd = tPwd.toString();
                fMode = ioData[64];
                fEnctype = ioData[65];
                fSignal = ioData[66];
                fStatus = ioData[67];

                // The byte fields widen to int with their sign, so a signal byte of 0xB0 arrives
                // as -80.
                sendCallback(fCallback, RESULT_SUCCESS, fSSID, fPwd, fMode, fEnctype, fSignal, fStatus);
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
        mCamera.sendIOCtrl(0, 836, AVIOCTRLDEFs.SMsgAVIoctrlGetWifiReq.parseContent());
    }

    public void setConfig(String fSSID, String fPwd, int fMode, int fEnctype, final int fID, final ErrorsCallback fCallback) {
        // Checks run in the order SSID, mode, encoding, connection, service bit; the first failure
        // is reported and nothing is sent.
        if (fSSID == null || fSSID.length() == 0) {
            sendCallback(fID, fCallback, -10006);
            return;
        }

        // A null password is sent as an empty one instead of being rejected.
        if (fPwd == null) {
            fPwd = "";
        }

        if (fMode < 0 || fMode > 2) {
            sendCallback(fID, fCallback, -10025);
            return;
        }

        // DEF_ENC_INVALID (0) is rejected, as is anything above DEF_ENC_WPA2_PSK_AES (10).
        if (fEnctype < 1 || fEnctype > 10) {
            sendCallback(fID, fCallback, -10026);
            return;
        }

        if (mCamera.isConnected(0) == false) {
            sendCallback(fID, fCallback, -30007);
            return;
        }

        if ((mCamera.getChannelServiceType(0) & SUPPORT_WIFI) != 0x0) {
            sendCallback(fID, fCallback, -30009);
            return;
        }

        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int ioType, byte[] ioData) {
                if ((camera.equals(mCamera) == false) || (ioType != 835)) {
                    return;
                }

                // The reply starts with a 32-bit result: 0 is success, any other value reports
                // -40012.
                int fResult = int32_t.toInteger(ioData, 0);

                if (fResult == 0) {
                    sendCallback(fID, fCallback, RESULT_SUCCESS);
                } else {
                    sendCallback(fID, fCallback, -40012);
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
        // getBytes() encodes with the platform default charset; mode and encoding are narrowed to
        // single bytes, which the range checks above guarantee will fit.
        mCamera.sendIOCtrl(0, 834, AVIOCTRLDEFs.SMsgAVIoctrlSetWifiReq.parseContent(fSSID.getBytes(), fPwd.getBytes(), (byte)fMode, (byte)fEnctype));
    }

    /**
     * Each call starts its own thread, so results never arrive on the caller's or listener's
     * thread and have no guaranteed order; a null callback is ignored.
     */
    private void sendCallback(final int fID, final ErrorsCallback fCallback, final int fErr) {
        Thread thread = new Thread(() -> {
            if (fCallback != null) {
                fCallback.getErrors(fID, fErr);
            }
        });

        thread.start();
    }

    /**
     * The list is passed on unchanged: empty when no entries were parsed, null on the early
     * failure paths.
     */
    private void sendCallback(final WiFiConfigCallback fCallback, final int fErr, final ArrayList<APInfo> fList) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (fCallback != null) {
                    fCallback.getAPList(fErr, fList);
                }
            }
        });

        thread.start();
    }

    /**
     * Carries both the success values and the failure placeholders (empty strings and
     * DEF_WIFI_ERR) to getConfig on a new thread.
     */
    private void sendCallback(final WiFiConfigCallback fCallback, final int fErr, final String fSSID, final String fPwd, final int fMode, final int fEnc, final int fSignal, final int fStatus) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (fCallback != null) {
                    fCallback.getConfig(fErr, fSSID, fPwd, fMode, fEnc, fSignal, fStatus);
                }
            }
        });

        thread.start();
    }
}
