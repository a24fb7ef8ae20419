/*
 * Keeps one device connection going over a Camera session. The constructor starts connecting on a
 * background thread, and a ClientIOTCListener turns session, channel and IO-control callbacks into
 * per-channel states in mConnection, passing default-channel changes to subclasses through
 * getConnectionChanged. Once the default channel connects, two IO-control requests go out; the
 * stream list that comes back fills mChannelList and starts a connect for each listed channel.
 * connect chooses account/password or auth-info login from AVDeviceInfo, whose auth key the
 * session callback adjusts. reconnect and disconnectWait run under this object's monitor, and
 * callers read channels through copies.
 */
package com.tutk.kalaymodule.avmodule.basis;

import android.content.Context;
import android.os.Build;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.VALI.VALIAPIs;
import com.tutk.VALI.ValiInformation;
import com.tutk.VALI.aidl.OnPasswordChangedListener;
import com.tutk.VALI.util.AuthInfo;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.info.AVDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Client device.
 */
public abstract class ClientAccessory extends Accessory implements AVDelegate {

    /**
     * Connection states stored per channel in mConnection and passed to getConnectionChanged; they
     * are this class's own values, separate from the result codes the listener receives.
     */
    public static final int DEF_CONNECTION_CONNECTED = 1;
    public static final int DEF_CONNECTION_WRONG_PWD = 2;
    public static final int DEF_CONNECTION_UNKNOWN_DEV = 3;
    public static final int DEF_CONNECTION_FAILED = 4;
    public static final int DEF_CONNECTION_CONNECTING = 5;

    public static final int DEF_MODE_P2P = 0;               /** < Connection Mode : P2P Connection */
    public static final int DEF_MODE_RELAY = 1;             /** < Connection Mode : Relay Connection */
    public static final int DEF_MODE_LAN = 2;               /** < Connection Mode : LAN Connection */
    /**
     * Returned by getSessionMode when there is no camera, when the camera reports a mode other
     * than P2P, relay or LAN, or when reading the mode throws.
     */
    public static final int DEF_MODE_NONE = 3;

    /**
     * Only this channel's state changes reach getConnectionChanged; other channels are tracked in
     * mConnection without a callback.
     */
    public static final int DEF_DEFAULT_CHANNEL = 0;

    protected Camera mCamera;                                   // Keep camera instance
    protected List<Integer> mChannelList;                       // Keep connased channel list
    protected Map<Integer, Integer> mConnection;                // Keep connased status
    protected AVDeviceInfo mDevInfo;                            // Keep device object instance

    /**
     * The first three counted failures raise mReconnectTimes to 1, 2 and 3, and the fourth
     * disconnects the camera on a new thread. Only a session result of 2 resets the count.
     */
    private final int RECONNECT_TIMES = 3;
    /**
     * Cleared after the first successful default-channel connect and never set back in this class,
     * so the stream and audio-format requests go out once per instance.
     */
    private boolean mIsInit = true;
    private int mReconnectTimes = 0;
    /**
     * Used only by getAuthKey, setAuthKey and the constructor's failure report; connect reads the
     * key from mDevInfo instead.
     */
    private String mAuthKey = null;

    /**
     * Instantiates a new Accessory.
     *
     * @param context the context
     * @param category the category
     * @param devInfo the device info
     */
    protected ClientAccessory(Context context, String category, AVDeviceInfo devInfo) {
        super(category);

        // Synchronized wrappers, because the constructor thread, the listener callbacks and the
        // threads they start all write these collections.
        mChannelList = Collections.synchronizedList(new ArrayList<Integer>());
        mConnection = Collections.synchronizedMap(new HashMap<Integer, Integer>());

        mDevInfo = devInfo;

        // The listener is registered before the connect thread starts, so the first session
        // callbacks already reach it. Field initializers run before the constructor body, so
        // mCameraListener is set by this point.
        mCamera = new Camera(context, mDevInfo.getUid(), mDevInfo.getRegion());
        mCamera.registerClientIOTCListener(mCameraListener);

        // Connecting runs off the caller's thread. The default channel is listed and marked
        // CONNECTING before connect is called, so it appears before any callback arrives.
        new Thread(() -> {
            mChannelList.add(DEF_DEFAULT_CHANNEL);
            mConnection.put(DEF_DEFAULT_CHANNEL, DEF_CONNECTION_CONNECTING);
            boolean ret = connect(mDevInfo.getChannel());

            // Report the failed connect through the session callback
            if(!ret) {
                // Result 8 matches no case of the switch, so it takes the default branch: the
                // default channel becomes FAILED, subclasses receive DEF_CONNECTION_FAILED, and
                // the failure counts towards RECONNECT_TIMES.
                mCameraListener.receiveSessionInfo(mCamera, 8, mAuthKey != null);
            }

        }).start();

    }

    /**
     * Receives DEF_CONNECTION_* values for the default channel. It is called on whichever thread
     * delivers the listener callback, or on the reconnect thread, so implementations cannot rely
     * on the main thread.
     */
    protected abstract void getConnectionChanged(int event);

    private final ClientIOTCListener mCameraListener = new ClientIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode, boolean isAuthKey) {
            // Callbacks for any other Camera instance are ignored.
            if(camera.equals(mCamera)) {
                switch (resultCode) {
                    case 1:
                        mConnection.put(DEF_DEFAULT_CHANNEL, DEF_CONNECTION_CONNECTING);
                        getConnectionChanged(DEF_CONNECTION_CONNECTING);
                        break;


                    // Counts failures like the default branch but records UNKNOWN_DEV. For
                    // example, with mReconnectTimes already at 3, the counter stays at 3 and
                    // disconnect runs on a new thread.
                    case 4:
                        mConnection.put(DEF_DEFAULT_CHANNEL, DEF_CONNECTION_UNKNOWN_DEV);
                        getConnectionChanged(DEF_CONNECTION_UNKNOWN_DEV);
                        if (mReconnectTimes < RECONNECT_TIMES) {
                            mReconnectTimes++;
                        } else {
                            new Thread(() -> mCamera.disconnect()).start();
                        }
                        break;

                    // Writes no state and calls no subclass hook. It resets the failure count and
                    // makes mDevInfo's auth key match the login type the session reports. The next
                    // connect then takes connectByAuth after an auth-key session and
                    // account/password otherwise.
                    case 2:
                        mReconnectTimes = 0;
                        if (isAuthKey) {
                            if (mDevInfo.getAuthKey() == null) {
                                mDevInfo.setAuthKey(AVDeviceInfo.Companion.getDEFAULT_AUTH_KEY());
                            }
                        } else if (mDevInfo.getAuthKey() != null) {
                            mDevInfo.setAuthKey(null);
                        }
                        break;

                    // Marks the channel FAILED like the default branch but leaves mReconnectTimes
                    // alone, so this result never leads to the automatic disconnect.
                    case 10:
                        mConnection.put(DEF_DEFAULT_CHANNEL, DEF_CONNECTION_FAILED);
                        getConnectionChanged(DEF_CONNECTION_FAILED);
                        break;

                    default:
                        mConnection.put(DEF_DEFAULT_CHANNEL, DEF_CONNECTION_FAILED);
                        getConnectionChanged(DEF_CONNECTION_FAILED);
                        if (mReconnectTimes < RECONNECT_TIMES) {
                            mReconnectTimes++;
                        } else {
                            new Thread(() -> mCamera.disconnect()).start();
                        }
                        break;
                }
            }

        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            if(camera.equals(mCamera)) {
                if (avChannel == DEF_DEFAULT_CHANNEL) {

                    switch (resultCode) {
                        case 1:
                            mConnection.put(avChannel, DEF_CONNECTION_CONNECTING);
                            getConnectionChanged(DEF_CONNECTION_CONNECTING);
                            break;

                        case 2:
                            // The two requests go out on a new thread so the callback thread is
                            // not blocked. receiveIOCtrlData parses the type-809 data into the
                            // channel list.
                            if (mIsInit) {
                                new Thread(() -> {
                                    mCamera.sendIOCtrl(DEF_DEFAULT_CHANNEL, 808, AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
                                    mCamera.sendIOCtrl(DEF_DEFAULT_CHANNEL, 810, AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
                                }).start();

                                mIsInit = false;
                            }

                            mConnection.put(avChannel, DEF_CONNECTION_CONNECTED);
                            getConnectionChanged(DEF_CONNECTION_CONNECTED);
                            break;

                        case 5:
                            mConnection.put(avChannel, DEF_CONNECTION_WRONG_PWD);
                            getConnectionChanged(DEF_CONNECTION_WRONG_PWD);
                            break;

                        default:
                            mConnection.put(avChannel, DEF_CONNECTION_FAILED);
                            getConnectionChanged(DEF_CONNECTION_FAILED);
                            break;
                    }

                } else {

                    // Other channels only update their own state and trigger no subclass callback.
                    // Result 4 maps to UNKNOWN_DEV here, while the default-channel switch, which
                    // has no case 4, treats it as FAILED.
                    switch (resultCode) {
                        case 1:
                            mConnection.put(avChannel, DEF_CONNECTION_CONNECTING);
                            break;
                        case 2:
                            mConnection.put(avChannel, DEF_CONNECTION_CONNECTED);
                            break;
                        case 4:
                            mConnection.put(avChannel, DEF_CONNECTION_UNKNOWN_DEV);
                            break;
                        case 5:
                            mConnection.put(avChannel, DEF_CONNECTION_WRONG_PWD);
                            break;
                        default:
                            mConnection.put(avChannel, DEF_CONNECTION_FAILED);
                            break;
                    }
                }

            }
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int resultCode, byte[] data) {
            //Receive supported stream
            if(camera.equals(mCamera)) {
                // The payload is a 4-byte count followed by 8-byte stream definitions. Shorter
                // data, other channels and other types are ignored.
                if(avChannel == DEF_DEFAULT_CHANNEL && resultCode == 809 && data != null && data.length >= 4) {
                    // Cleared before the thread refills it, so getChannelsList can return an empty
                    // list in between.
                    mChannelList.clear();
                    // The count is capped by what the buffer holds, so arraycopy never reads past
                    // the end. For example, 20 bytes with a header count of 5 gives min(5,
                    // (20-4)/8 = 2) = 2 entries, and a negative count skips the loop.
                    int nCount = Math.min(int32_t.toInteger(data), (data.length - 4) / 8);

                    // Each connect call runs in this loop off the callback thread. Every listed
                    // index, the default channel included, is added back and connected in order.
                    new Thread(() -> {
                        for (int i = 0; i < nCount; i++) {
                            byte[] streamDefBytes = new byte[8];
                            System.arraycopy(data, 4 + 8 * i, streamDefBytes, 0, 8);

                            AVIOCTRLDEFs.SStreamDef streamDef = new AVIOCTRLDEFs.SStreamDef(streamDefBytes);

                            mChannelList.add((int) streamDef.index);

                            // The default channel's entry is left to the session and
                            // default-channel callbacks, so its state is not reset here.
                            if(streamDef.index != DEF_DEFAULT_CHANNEL)
                                mConnection.put((int) streamDef.index, DEF_CONNECTION_CONNECTING);

                            connect(streamDef.index);
                        }
                    }).start();

                }

            }

        }
    };

    public boolean changePasswordByAuthKey(int channel, String loginPasswd, String newPassword, OnPasswordChangedListener callback) {
        return mCamera.changePasswordByAuthKey(channel, loginPasswd, newPassword, callback);
    };

    public String getAuthKey() {
        return mAuthKey;
    };

    public void setAuthKey(String authKey){
        mAuthKey = authKey;
    };

    public ValiInformation geInformation() {
        return mCamera.getInfo();
    }

    public static String getIOTCAPIsVer() {
        return VALIAPIs.iotcVer;
    }

    /**
     * Gets information of device
     *
     * @return the device information
     */
    public AVDeviceInfo getDevInfo() {
        return mDevInfo;
    }

    /**
     * Gets channels list
     *
     * @return the channels list
     */
    public ArrayList<Integer> getChannelsList() {
        // Returns a snapshot, so callers can iterate without holding the list's lock while
        // listener threads change it.
        return new ArrayList<>(mChannelList);
    }

    /**
     * Get session mode
     *
     * @return Mode of connection
     */
    public int getSessionMode() {
        try {
            int mode;
            if(mCamera == null)
                return DEF_MODE_NONE;
            else
                mode = mCamera.getDeviceInfo().getMode();

            // A mode other than 0, 1 or 2 becomes DEF_MODE_NONE, and so does any exception from
            // getDeviceInfo (see the catch below). Callers therefore only ever see the four
            // DEF_MODE_* values.
            if(mode != DEF_MODE_P2P && mode != DEF_MODE_RELAY && mode != DEF_MODE_LAN) {
                return DEF_MODE_NONE;
            } else {
                return mode;
            }
        } catch (Exception e) {
            return DEF_MODE_NONE;
        }

    }

    /**
     * Connect to specified channel
     *
     * @param channel The channel to connect
     * @return true or false
     */
    public boolean connect(int channel) {
        AuthInfo authKey;

        authKey = mDevInfo.getAuthInfo();

        // A null auth key in mDevInfo means account/password login; otherwise the AuthInfo from
        // mDevInfo is used. Session result 2 sets or clears that key, which switches the path on
        // the next call.
        if(mDevInfo.getAuthKey() == null)
            return mCamera.connect(channel, mDevInfo.getAccountOrIdentity(), mDevInfo.getPasswordOrToken());
        else
            return mCamera.connectByAuth(channel, authKey);
    }

    /**
     * Reconnect
     */
    public void reconnect() {
        if(mCamera != null) {
            new Thread(() -> {
                // Inside the lambda, this is the accessory, so reconnect and disconnectWait share
                // one monitor and cannot interleave.
                synchronized (this) {
                    mCamera.disconnect();
                    // Re-attaches the listener that disconnectWait removes, so a reconnect after a
                    // disconnect receives callbacks again.
                    mCamera.unregisterClientIOTCListener(mCameraListener);
                    mCamera.registerClientIOTCListener(mCameraListener);

                    mConnection.put(DEF_DEFAULT_CHANNEL, DEF_CONNECTION_CONNECTING);
                    getConnectionChanged(DEF_CONNECTION_CONNECTING);

                    // mReconnectTimes is not reset here; only a later session result of 2 clears
                    // it.
                    connect(mDevInfo.getChannel());
                }

            }).start();
        }
    }

    /**
     * Disconnect
     */
    public void disconnect() {
        // Returns at once; disconnectWait is the blocking variant.
        if(mCamera != null)
            new Thread(this::disconnectWait).start();
    }

    public void disconnectWait() {
        if(mCamera != null) {
            synchronized (this) {
                // The listener is detached first, so callbacks raised by the disconnect no longer
                // change mConnection, and the FAILED states set below remain. Subclasses get no
                // getConnectionChanged call for this disconnect.
                mCamera.unregisterClientIOTCListener(mCameraListener);

                mCamera.disconnect();
                // Every known channel is marked FAILED: replaceAll on API 24 and later, a
                // key-by-key put loop before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    mConnection.replaceAll((k,v)->DEF_CONNECTION_FAILED);
                else
                    for (int key:mConnection.keySet())
                        mConnection.put(key, DEF_CONNECTION_FAILED);
            }
        }
    }

    @Override
    public String getUID() {
        return mDevInfo.getUid();
    }

    @Override
    public boolean checkChannel(int channel) {
        // Scans a snapshot, so the result reflects mChannelList at the moment of the copy.
        ArrayList<Integer> channelList = getChannelsList();

        for(int iCh: channelList) {
            if(iCh == channel)
                return true;
        }

        return false;
    }
}
