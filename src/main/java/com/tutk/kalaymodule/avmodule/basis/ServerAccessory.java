/*
 * Answers IO-control requests from connected clients over a Camera created from a 20-character
 * UID. The constructor checks the UID and password, and only when both pass does it create the
 * Camera, register mClientListener, load CellSiteAttributeSet and create liveView; otherwise all
 * of these stay null. When a request arrives on a channel that belongs to a CellSiteClient in
 * mClientList, the listener replies on that channel with the stored stream quality or the fixed
 * audio format. Subclasses implement the login and AV-request hooks.
 */
package com.tutk.kalaymodule.avmodule.basis;

import android.content.Context;
import android.content.SharedPreferences;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.info.AVRequestType;
import com.tutk.kalaymodule.avmodule.object.CellSiteClient;
import com.tutk.kalaymodule.avmodule.service.LiveView;

import java.util.ArrayList;

/**
 * The type ServerDevice.
 */
public abstract class ServerAccessory extends Accessory implements AVDelegate {
    protected final int CALLBACK_TYPE_ON_DEVICE_LOGIN = 1;
    protected final int CALLBACK_TYPE_ON_GET_A_CALL = 2;
    protected final int CALLBACK_TYPE_ON_HANG_UP_A_CALL = 3;
    protected final int CALLBACK_TYPE_ON_RECV_AV_REQUEST = 4;

    static private  final int SET_SUCCESS = 0;
    static private  final int SET_FAILED = -1;

    /**
     * checkUID accepts only UIDs of exactly this length; a 19- or 21-character string leaves the
     * accessory without a Camera.
     */
    private final int FORAMT_UID_LENGTH =  20;
    private Camera mCamera = null;
    private final String DEFAULT_AV_ACCOUNT = "admin";
    private String mUID;
    private String mPwd;
    private Context mContext = null;
    public LiveView liveView = null;
    private CellSiteAttributeSet mAttributeSet = null;
    private ArrayList<CellSiteClient> mClientList = new ArrayList<>();

    /**
     * Instantiates a new Accessory.
     */
    protected ServerAccessory(String name, Context context, String account, String password) {
        super(name);

        mContext = context;
        mUID = account;
        mPwd = password;

        // If either check fails, mCamera, mAttributeSet and liveView stay null and no listener is
        // registered, so no request is ever answered.
        if(checkUID(mUID) && checkPassword(mPwd)) {
            mCamera = new Camera(mContext, mUID);
            mCamera.registerClientIOTCListener(mClientListener);

            mAttributeSet = new CellSiteAttributeSet(mContext);

            liveView = new LiveView(this, mCamera);
        }
    }

    private boolean checkUID(String uid) {
        return uid != null && !uid.isEmpty() && uid.length() == FORAMT_UID_LENGTH;
    }

    private boolean checkPassword(String password) {
        return password != null && !password.isEmpty();
    }

    private static class CellSiteAttributeSet {
        private static final String PREF_CELLSITE = "CELLSITE_PREF";
        private static final String PREF_KEY_STREAM = "CELLSITE_PREF_KEY_STREAM";

        private SharedPreferences mSharedPreferences = null;
        public CellSiteAttributeSet(Context context) {
            mSharedPreferences = context.getSharedPreferences(PREF_CELLSITE,
                    Context.MODE_PRIVATE);
        }

        /**
         * Reads the stored quality from the CELLSITE_PREF preferences, falling back to 3 when
         * nothing has been saved under the key.
         */
        public int getQuality() {
            return mSharedPreferences.getInt(PREF_KEY_STREAM, 3);
        }

        public int getAudioFormat() { return 0x8c; }
    }

    /**
     * Linear search that returns the first client on the channel, or null when none matches.
     * checkChannel and the listener both depend on that null.
     */
    private CellSiteClient getCellSiteClient(int channel) {
        for(CellSiteClient client : mClientList) {
            if(channel == client.getChannel()){
                return client;
            }
        }

        return null;
    }

    private final ClientIOTCListener mClientListener = new ClientIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode, boolean isAuthKey) {

        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {

        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            // Requests on channels with no CellSiteClient are dropped without a reply.
            CellSiteClient client = getCellSiteClient(avChannel);
            if(client != null) {
                switch(avIOCtrlMsgType){
                    // Stream quality request
                    case 802: {
                        // The reply is 8 bytes: the channel as a 4-byte int32_t, then the quality
                        // in byte 4, with bytes 5 to 7 left zero. For example, channel 1 with the
                        // default quality 3 sends the four bytes of 1 followed by 3, 0, 0, 0.
                        byte[] replyData = new byte[8];
                        System.arraycopy(int32_t.toByteArray(client.getChannel()), 0, replyData, 0, 4);
                        replyData[4] = (byte) mAttributeSet.getQuality();

                        mCamera.sendIOCtrl(client.getChannel(), 803, replyData);
                    } break;
                    // Audio output format request
                    case 810: {
                        int audioFormat = mAttributeSet.getAudioFormat();

                        // Same 8-byte layout as the quality reply, except that the 4-byte audio
                        // format fills bytes 4 to 7.
                        byte[] replyData = new byte[8];
                        System.arraycopy(int32_t.toByteArray(client.getChannel()), 0, replyData, 0, 4);
                        System.arraycopy(int32_t.toByteArray(audioFormat), 0, replyData, 4, 4);

                        mCamera.sendIOCtrl(client.getChannel(), 811, replyData);

                    } break;
                    default:
                        break;
                }
            }

        }
    };

    @Override
    public String getUID() {
        return mUID;
    }

    @Override
    public boolean checkChannel(int channel) {
        // A channel counts as valid only when a client in mClientList uses it.
        return getCellSiteClient(channel) != null;
    }


    protected abstract void getLoginResult(boolean isSuccessful);
    protected abstract void getAVRequest(int avChannel, CellSiteClient client, AVRequestType type);
}
