/*
 * Changes a camera's password by one of two routes and reports each outcome to an ErrorsCallback
 * as an error code, with 0 for success. The four-argument changePassword sends IOCtrl 818 on AV
 * channel 0 and arms a 20-second timer; mCameraListener then handles the 819 reply using the
 * request state that call stored in mCallback, mRequestID and mNewPwd. The seven-argument
 * changePassword works on a worker thread: it posts email and password for a token, then posts the
 * device UID and new password under a JWT header and maps the server's code. Both routes store the
 * new password in the device info on success.
 */
package com.tutk.kalaymodule.avmodule.feature;

import android.util.Patterns;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.accessory.IPCamera;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.avmodule.util.HttpHelper;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Password extends Feature {
    private static final String TAG = "Password";
    private static final String TAG_API = "VSaaS_API";
    private final String METHOD_GET_TOKEN = "/token-auth/";
    private final String METHOD_DEVICE_CHANGE_PWD = "/d/i/cam/change_pwd/";
    private final String KEY_CODE = "code";
    private final String KEY_EMAIL = "email";
    private final String KEY_PWD = "password";
    private final String KEY_TOKEN = "token";
    private final String HEADER_AUTH = "Authorization";
    private final String HEADER_JWT = "JWT ";
    /**
     * Values of the "code" field in the change_pwd reply; the cloud route maps each to a module
     * error code, with -10 and -11 both becoming -50016 and -8 reusing -10004 from the local
     * new-password check.
     */
    private final int RESP_SUCCESS = 1;
    private final int RESP_UID_INVALID = -2;
    private final int RESP_NOT_FOUND_USR = -4;
    private final int RESP_USR_INACTIVE = -5;
    private final int RESP_DEV_NOT_BIND = -6;
    private final int RESP_CONNECTION_FAILED = -7;
    private final int RESP_PWD_ERR = -8;
    private final int RESP_INF_ERR_SPI = -10;
    private final int RESP_INF_ERR_ABS = -11;
    /**
     * Twenty seconds, the same span the local route schedules directly as 20000 ms.
     */
    private final int TIMEOUT_SEC = 20;
    private Camera mCamera;
    private IPCamera mIPCam;
    private ErrorsCallback mCallback = null;
    /**
     * Timer for the pending local request; an 819 reply cancels it, and a rejected local call
     * cancels whatever timer was stored before.
     */
    private Timer mTimer;
    private int mRequestID = 0;
    private String mNewPwd = null;

    public Password(IPCamera fCam, Camera camera) {
        super(TAG);
        mCamera = new WeakReference<>(camera).get();
        mIPCam = new WeakReference<>(fCam).get();
    }

    public void changePassword(final String oldPwd, final String newPwd, final int requestID, final ErrorsCallback callback) {
        // Both passwords must be 1 to 32 characters; a null, empty or 33-character old password is
        // rejected with -10005 before anything is sent.
        if (oldPwd == null || oldPwd.length() == 0 || oldPwd.length() > 32) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(requestID, callback, -10005);
            return;
        }

        if (newPwd == null || newPwd.length() == 0 || newPwd.length() > 32) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(requestID, callback, -10004);
            return;
        }

        // The local route needs the session on AV channel 0, the channel the 818 request is sent
        // on; otherwise -30007.
        if (!mCamera.isConnected(0)) {
            if (mTimer != null)
                mTimer.cancel();
            sendCallback(requestID, callback, -30007);
            return;
        }

        // The reply handler reads these three fields when 819 arrives, so a second local call
        // before that reply replaces the callback, ID and password the first reply will report to
        // and store.
        mCallback = new WeakReference<>(callback).get();
        mRequestID = requestID;
        mNewPwd = newPwd;
        // Registering before sending means the 819 reply cannot arrive while nothing is listening.
        mCamera.registerClientIOTCListener(mCameraListener);
        // 818: set password request
        mCamera.sendIOCtrl(0, 818, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(oldPwd, newPwd));
        mTimer = new Timer();
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // Fires from the timer's thread if no 819 arrives within 20000 ms, reporting
                // -40017 to this call's own callback.
                sendCallback(requestID, callback, -40017);
            }
        };
        mTimer.schedule(timeoutTask, 20000);
    }

    public void changePassword(final String url, final String email, final String pwd, final String oldPwd, final String newPwd, final int requestID, final ErrorsCallback callback) {
        // Validates the URL and email with Android Patterns, requires a non-empty account
        // password, applies the same 1-to-32 rule to both camera passwords, and still requires AV
        // channel 0 to be connected before any HTTP request.
        if (url == null || url.length() == 0 || !Patterns.WEB_URL.matcher(url).matches()) {
            sendCallback(requestID, callback, -10011);
            return;
        }

        if (email == null || email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            sendCallback(requestID, callback, -10007);
            return;
        }

        if (pwd == null || pwd.length() == 0) {
            sendCallback(requestID, callback, -10008);
            return;
        }

        if (oldPwd == null || oldPwd.length() == 0 || oldPwd.length() > 32) {
            sendCallback(requestID, callback, -10005);
            return;
        }

        if (newPwd == null || newPwd.length() == 0 || newPwd.length() > 32) {
            sendCallback(requestID, callback, -10004);
            return;
        }

        if (!mCamera.isConnected(0)) {
            sendCallback(requestID, callback, -30007);
            return;
        }

        // Both HTTP calls run off the caller's thread; every branch below ends after exactly one
        // sendCallback.
        new Thread(() -> {
            String token = null;
            Response res;
            try {
                FormBody.Builder builder = new FormBody.Builder();
                builder.add(KEY_EMAIL, email);
                builder.add(KEY_PWD, pwd);

                String domain = url + METHOD_GET_TOKEN;

                // A transport IOException yields -50001, while a non-200 status, null body or
                // unparsable JSON leaves token null and yields -50006 below.
                res = HttpHelper.doHttpPost(domain, builder, null);
                if (res.code() == 200) {
                    ResponseBody body = res.body();
                    if (body != null) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            token = object.getString(KEY_TOKEN);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                sendCallback(requestID, callback, -50001);
                return;
            }

            if (token == null) {
                sendCallback(requestID, callback, -50006);
                return;
            }

            try {
                String resultStr = null;
                HttpHelper.Headers headers = new HttpHelper.Headers();
                // The header value is "JWT " plus the token, e.g. "JWT abc" for token "abc".
                headers.add(HEADER_AUTH, HEADER_JWT + token);
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("uid", mIPCam.getDevInfo().getUid());
                builder.add("new_pwd", newPwd);
                String domain = url + METHOD_DEVICE_CHANGE_PWD;

                res = HttpHelper.doHttpPost(domain, builder, headers);
                ResponseBody body = res.body();
                if (body != null) {
                    resultStr = body.string();
                }

                // A null body reports -50001; a missing or non-integer "code" raises
                // JSONException, which is caught below and also reports -50001.
                if (resultStr == null) {
                    sendCallback(requestID, callback, -50001);
                    return;
                }
                JSONObject object = new JSONObject(resultStr);
                // Success stores newPwd in the device info before reporting 0; any code not listed
                // falls through to -50001.
                if (object.getInt(KEY_CODE) == RESP_SUCCESS) {
                    mIPCam.getDevInfo().setPasswordOrToken(newPwd);
                    sendCallback(requestID, callback, 0);
                } else if (object.getInt(KEY_CODE) == RESP_UID_INVALID) {
                    sendCallback(requestID, callback, -50010);
                } else if (object.getInt(KEY_CODE) == RESP_NOT_FOUND_USR) {
                    sendCallback(requestID, callback, -50005);
                } else if (object.getInt(KEY_CODE) == RESP_USR_INACTIVE) {
                    sendCallback(requestID, callback, -50004);
                } else if (object.getInt(KEY_CODE) == RESP_DEV_NOT_BIND) {
                    sendCallback(requestID, callback, -50014);
                } else if (object.getInt(KEY_CODE) == RESP_CONNECTION_FAILED) {
                    sendCallback(requestID, callback, -50015);
                } else if (object.getInt(KEY_CODE) == RESP_PWD_ERR) {
                    sendCallback(requestID, callback, -10004);
                } else if (object.getInt(KEY_CODE) == RESP_INF_ERR_SPI) {
                    sendCallback(requestID, callback, -50016);
                } else if (object.getInt(KEY_CODE) == RESP_INF_ERR_ABS) {
                    sendCallback(requestID, callback, -50016);
                } else {
                    sendCallback(requestID, callback, -50001);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                sendCallback(requestID, callback, -50001);
            } catch (IOException e) {
                e.printStackTrace();
                sendCallback(requestID, callback, -50001);
            }
        }).start();
    }

    /**
     * Shared by every local request: ignores other Camera objects and messages other than 819, and
     * unregisters itself on the worker thread after handling a reply.
     */
    private ClientIOTCListener mCameraListener = new ClientIOTCListener() {
        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            if (!camera.equals(mCamera)) {
                return;
            }

            // 819: set password response
            if (avIOCtrlMsgType == 819) {
                // Only the reply cancels the pending timeout.
                if (mTimer != null)
                    mTimer.cancel();
                new Thread(() -> {
                    // The first four bytes of the 819 payload are the result; 0 means the device
                    // accepted the change, anything else reports -40002.
                    if (int32_t.toInteger(data, 0) == 0) {
                        // As on the cloud path, the stored credential follows a successful change.
                        mIPCam.getDevInfo().setPasswordOrToken(mNewPwd);
                        sendCallback(mRequestID, mCallback, 0);
                    } else {
                        sendCallback(mRequestID, mCallback, -40002);
                    }
                    mCamera.unregisterClientIOTCListener(mCameraListener);
                }).start();
            }
        }

        @Override
        public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {
        }
    };

    /**
     * Each result goes out on a new thread, so callbacks never run on the caller's, the timer's or
     * the listener's thread; a null callback drops the result.
     */
    private void sendCallback(final int requestID, final ErrorsCallback callback, final int errorCode) {
        new Thread(() -> {
            if (callback != null) {
                callback.getErrors(requestID, errorCode);
            }
        }).start();
    }
}
