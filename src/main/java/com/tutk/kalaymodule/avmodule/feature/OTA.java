/*
 * Checks an OTA server for newer app and firmware versions, and drives a firmware upgrade on the
 * connected camera over IO-control messages. checkVersion builds a URL from the configured host,
 * the device UID, the product and the model, then fetches it with HttpHelper. parseResponse reads
 * the returned JSON and compares versions with checkUpdate, storing the outcome as mOTAInfo.
 * getSupportUpgrade and upgradeFW each register a one-shot ClientIOTCListener that removes itself
 * on the matching reply. Every result is handed to a callback on a new thread.
 */
package com.tutk.kalaymodule.avmodule.feature;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.accessory.IPCamera;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.avmodule.object.OTAInfo;
import com.tutk.kalaymodule.avmodule.util.HttpHelper;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * OTA class.
 * Use HttpHelper to check the newest firmware from server
 * and download the firmware to the IPCamera.
 * The server will give you the OTAInfo, found OTACallback.java.
 */
public class OTA extends Feature {
    private static final String TAG = "OTA";
    /**
     * Default host, turned into the full query prefix by the constructor's setURL call.
     */
    private static final String KOTA_URL = "ota.vendor.example";
    private String mOTAUrl;
    private String mProduct = "IPCam";
    private final String KEY_PROD_MOD = "productmodel";
    private final String KEY_APP_VER = "android_version";
    private final String KEY_VER = "version";

    private final int SUPPORT_UPGRADE = 1;
    private final int FW_UPGRADE_SUCCESS = 0;

    private Camera mCamera = null;
    private IPCamera mIPCam = null;
    private OTAInfo mOTAInfo = null;

    public OTA(IPCamera fIPCam, Camera fCamera) {
        super(TAG);

        WeakReference<Camera> wCamera = new WeakReference<>(fCamera);
        mCamera = wCamera.get();

        WeakReference<IPCamera> wIPCam = new WeakReference<>(fIPCam);
        mIPCam = wIPCam.get();

        setURL(KOTA_URL);
    }

    /**
     * Set the product name to OTA package.
     * @param fProduct product name
     */
    public void setProduct(String fProduct) {
        mProduct = fProduct;
    }

    /**
     * Set a link to query the latest version from server.
     * @param fURL url
     */
    public void setURL(String fURL) {
        mOTAUrl = String.format("https://%s/ota/GET/i/", fURL);
    }

    // Firmware upgrade result codes reported by the device
    private final int KOTA_ERROR_RECV_TIMEOUT = -1;
    private final int KOTA_ERROR_RECV = -2;
    private final int KOTA_ERROR_CONNECT = -3;
    private final int KOTA_ERROR_RESOLVE_DNS = -4;
    private final int KOTA_ERROR_OPEN_SOCKET = -5;
    private final int KOTA_ERROR_CREATE_THREAD = -6;
    private final int KOTA_ERROR_MALLOC = -7;
    private final int KOTA_ERROR_IN_PROGRESS = -8;

    private final int KOTA_ERROR_NO_STORAGE = -9;
    private final int KOTA_ERROR_DOWNLOAD_FALIED = -10;
    private final int KOTA_ERROR_SIZE_ERROR = -11;
    private final int KOTA_ERROR_CHECKSUM_ERROR = -12;
    private final int KOTA_ERROR_NOT_ENOUGH_SPACE = -13;

    /**
     * Set the device model.
     * @param fModel device model
     */
    private String mDeviceModel = "";
    public void setModel(String fModel) { mDeviceModel = fModel; }

    /**
     * Set the vendor.
     * @param fVendor vendor
     */
    private String mDeviceVendor = "";
    public void setVendor(String fVendor) { mDeviceVendor = fVendor; }

    /**
     * Get the OTAinfo include:
     * UID/APP/DEV
     * @return newest version information
     */
    public OTAInfo getOTAInfo() { return mOTAInfo; }

    /**
     * Get the version from the OTA server by yourself.
     * @param fContext context (for app version)
     * @param fUID device UID
     * @param fCurVersion current firmware version (x.x.x.x)
     * @param fModel device model
     * @param fCallback callback
     */
    public void checkVersion(Context fContext, String fUID, String fCurVersion, String fModel,
                             OTACallback fCallback) {
        // The checks run in order: a null context gives -10001, then a disconnected channel 0
        // gives -30007. Neither one issues a request.
        if (fContext == null) {
            sendOTACallback(fCallback, -10001, null);
            return;
        }

        if (!mCamera.isConnected(0)) {
            sendOTACallback(fCallback, -30007, null);
            return;
        }

        String response = null;
        try {
            // Spaces are removed from UID and model, so UID "AB 12" and model "M 1" with the
            // default product produce ".../AB12/IPCam/M1". An IOException or null body leaves
            // response null and is reported as -50001.
            ResponseBody body = HttpHelper.doHttpGet(mOTAUrl + fUID.replace(" ", "") + "/" +
                    mProduct + "/" + fModel.replace(" ", "") ).body();

            if (body != null)
                response = body.string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response == null) {
            sendOTACallback(fCallback, -50001, null);
            return;
        }

        // The caller-supplied fCurVersion is what gets compared to the server's firmware version.
        parseResponse(fContext, response, fCurVersion, mIPCam, fCallback);
    }

    public void checkVersion(Context fContext, OTACallback fCallback) {
        if (fContext == null) {
            sendOTACallback(fCallback, -10001, null);
            return;
        }

        if (!mCamera.isConnected(0)) {
            sendOTACallback(fCallback, -30007, null);
            return;
        }

        // This overload takes UID, model and version from the device's own information query. A
        // query error is reported as -30007 and no HTTP request is made, and the fetch and parse
        // run inside this callback.
        mIPCam.getDeviceStatus().getInformation().queryInfo(new InformationCallback() {
            @Override
            public void getInfo(int fError, String fModel, String fVersion, String fUID, int sensor, int ir) {
                if (fError != 0) {
                    sendOTACallback(fCallback, -30007, null);
                    return;
                }

                String response = null;
                try {
                    ResponseBody body = HttpHelper.doHttpGet(mOTAUrl + fUID.replace(" ", "") + "/" +
                            mProduct + "/" + fModel.replace(" ", "") ).body();

                    if (body != null)
                        response = body.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (response == null) {
                    sendOTACallback(fCallback, -50001, null);
                    return;
                }

                parseResponse(fContext, response, fVersion, mIPCam, fCallback);
            }
        });
    }

    /**
     * Check the device support FW upgrade, or not.
     * @param fID identity
     * @param fCallback callback
     */
    public void getSupportUpgrade(int fID, ErrorsCallback fCallback) {
        if(!mCamera.isConnected(0)) {
            sendErrCallback(fID, fCallback,
                    -30007);
            return;
        }

        // There is no timeout here: the listener stays registered until a reply matching the test
        // below arrives.
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int channel, int avIOCtrlMsgType, byte[] values) {
                if (camera.equals(mCamera)) {
                    if (avIOCtrlMsgType == 813) {
                        int channelID = int32_t.toInteger(values, 0);
                        int type = int32_t.toInteger(values, 4);
                        // Reply layout: channel int at offset 0, message type int at offset 4,
                        // support flag byte at offset 8.
                        int iSupport = values[8];

                        // FW_UPGRADE_SUCCESS is 0, so this requires channel 0 and type 1540. A
                        // flag of 1 reports 0 and any other flag reports -30009; non-matching
                        // replies leave the listener in place.
                        if ((type == 1540) &&
                                (channelID == FW_UPGRADE_SUCCESS)) {
                            if (iSupport == SUPPORT_UPGRADE)
                                sendErrCallback(fID, fCallback, 0);
                            else
                                sendErrCallback(fID, fCallback, -30009);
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
        });
        // Asks whether the device supports message type 2048, the type upgradeFW sends.
        mCamera.sendIOCtrl(0, 812,
                AVIOCTRLDEFs.SMsgAVIoctrlCheckSupportMessageTypeReq.parseContent(0, 2048));
    }

    /**
     * Start FW upgrade to IPCamera.
     * @param fID identity
     * @param fCallback callback
     */
    public void upgradeFW(int fID, ErrorsCallback fCallback) {
        if(!mCamera.isConnected(0)) {
            sendErrCallback(fID, fCallback,
                    -30007);
            return;
        }
        mCamera.registerClientIOTCListener(new ClientIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int channel, int avIOCtrlMsgType, byte[] values) {
                if (camera.equals(mCamera)) {
                    if (avIOCtrlMsgType == 2049) {
                        // The device's result int at offset 0 maps to SDK codes: 0 gives 0, -1
                        // gives -80000, -3 gives -80002 and -4 gives -80004. Any unlisted value,
                        // positive ones included, gives -40014. The listener is removed after the
                        // first 2049 reply whatever it carried.
                        switch (int32_t.toInteger(values, 0)) {
                            case FW_UPGRADE_SUCCESS:
                                sendErrCallback(fID, fCallback, 0);
                                break;
                            case KOTA_ERROR_RECV_TIMEOUT:
                                sendErrCallback(fID, fCallback, -80000);
                                break;
                            case KOTA_ERROR_RECV:
                                sendErrCallback(fID, fCallback, -80001);
                                break;
                            case KOTA_ERROR_CONNECT:
                                sendErrCallback(fID, fCallback, -80002);
                                break;
                            case KOTA_ERROR_RESOLVE_DNS:
                                sendErrCallback(fID, fCallback, -80004);
                                break;
                            case KOTA_ERROR_OPEN_SOCKET:
                                sendErrCallback(fID, fCallback, -80005);
                                break;
                            case KOTA_ERROR_CREATE_THREAD:
                                sendErrCallback(fID, fCallback, -80006);
                                break;
                            case KOTA_ERROR_MALLOC:
                                sendErrCallback(fID, fCallback, -80007);
                                break;
                            case KOTA_ERROR_IN_PROGRESS:
                                sendErrCallback(fID, fCallback, -80008);
                                break;

                            case KOTA_ERROR_NO_STORAGE:
                                sendErrCallback(fID, fCallback, -80009);
                                break;
                            case KOTA_ERROR_DOWNLOAD_FALIED:
                                sendErrCallback(fID, fCallback, -80010);
                                break;
                            case KOTA_ERROR_SIZE_ERROR:
                                sendErrCallback(fID, fCallback, -80011);
                                break;
                            case KOTA_ERROR_CHECKSUM_ERROR:
                                sendErrCallback(fID, fCallback, -80012);
                                break;
                            case KOTA_ERROR_NOT_ENOUGH_SPACE:
                                sendErrCallback(fID, fCallback, -80013);
                                break;

                            default:
                                sendErrCallback(fID, fCallback, -40014);
                                break;
                        }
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
        });
        mCamera.sendIOCtrl(0, 2048,
                AVIOCTRLDEFs.SMsgAVIoctrlStartFWUpgradeReq.parseContent(0));
    }

    /**
     * To parse the response from the OTA server.
     */
    private void parseResponse(Context fContext,
                               String fResponse, String fCurVersion, IPCamera fIPCam, OTACallback fCallback) {
        try {
            // Expected shape: an object under "productmodel" holding string fields
            // "android_version" and "version".
            JSONObject json = new JSONObject(fResponse);
            JSONObject prod = json.getJSONObject(KEY_PROD_MOD);
            String newAppVer = prod.getString(KEY_APP_VER);
            String newFWVer = prod.getString(KEY_VER);

            PackageInfo info = fContext.getPackageManager()
                    .getPackageInfo(fContext.getPackageName(), 0);
            // The app's current version is the installed package's versionName, compared against
            // the server's android_version.
            String oldest = info.versionName;

            boolean app = checkUpdate(oldest, newAppVer);
            boolean dev = checkUpdate(fCurVersion, newFWVer);
            // mOTAInfo is set before the callback so getOTAInfo returns this result. Any failure
            // path leaves the earlier value unchanged.
            mOTAInfo = new OTAInfo(fIPCam.getDevInfo().getUid(),
                    newAppVer, newFWVer, app, dev);
            sendOTACallback(fCallback, 0, mOTAInfo);
        } catch (Exception e) {
            e.printStackTrace();
            sendOTACallback(fCallback, -50001, null);

        }
    }

    /**
     * To check the has newest version or not.
     */
    private boolean checkUpdate(String oldest, String newest) {
        // Components are compared left to right as integers. The first larger new component means
        // an update, and the first smaller one stops the search.
        boolean state = false;
        String[] oldList = oldest.split("\\.");
        String[] newList = newest.split("\\.");

        for (int i = 0; i < newList.length; i++) {
            if (i < oldList.length) {
                if ( Integer.parseInt(newList[i]) > Integer.parseInt(oldList[i]) ) {
                    state = true;
                    break;
                }
                // A lower leading component means the current version is already newer
                if ( Integer.parseInt(newList[i]) < Integer.parseInt(oldList[i]) )
                    break;
            }
        }

        return state;
    }

    private void sendOTACallback(OTACallback fCallback, int fErr, OTAInfo fInfo) {
        // Results are delivered on a new thread with mIPCam attached, and a null callback is
        // skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fCallback != null)
                    fCallback.getChecked(mIPCam, fErr, fInfo);
            }
        }).start();
    }

    private void sendErrCallback(int fID, ErrorsCallback fCallback, int fErr) {
        // Same delivery for error codes: a new thread per result, echoing the caller's fID.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fCallback != null)
                    fCallback.getErrors(fID, fErr);
            }
        }).start();
    }
}
