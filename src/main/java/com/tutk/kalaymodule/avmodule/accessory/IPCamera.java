package com.tutk.kalaymodule.avmodule.accessory;

import android.content.Context;

import com.tutk.VALI.ValiInformation;
import com.tutk.VALI.aidl.OnPasswordChangedListener;
import com.tutk.VALI.util.ChannelInfo;
import com.tutk.kalaymodule.avmodule.basis.ClientAccessory;
import com.tutk.kalaymodule.avmodule.info.AVDeviceInfo;
import com.tutk.kalaymodule.avmodule.service.Commands;
import com.tutk.kalaymodule.avmodule.service.DevSettings;
import com.tutk.kalaymodule.avmodule.service.DevStatus;
import com.tutk.kalaymodule.avmodule.service.Events;
import com.tutk.kalaymodule.avmodule.service.LiveView;

/**
 * The type Ip camera.
 */
public class IPCamera extends ClientAccessory {
    private final static String TAG = "IPCamera";

    public LiveView liveView;
    public Events events;
    public DevSettings deviceSettings;
    public DevStatus deviceStatus;
    public Commands commands;

    // Call back
    public IPCameraCallback mCallback;

    /**
     * Instantiates a new Ip camera.
     *
     * @param context  the context
     * @param devInfo  the dev info
     * @param mCallback the delegate
     */
    public IPCamera(Context context, AVDeviceInfo devInfo, IPCameraCallback mCallback) {
        // super() sets mCamera and starts the connect thread, so the services below get a non-null
        // camera. A status reported before mCallback is assigned finds it null and is dropped.
        super(context, TAG, devInfo);

        this.mCallback = mCallback;

        // Every service shares this accessory and its single Camera, so all of them act on the
        // same session.
        liveView = new LiveView(this, this.mCamera);
        events = new Events(this, this.mCamera);
        deviceSettings = new DevSettings(this, this.mCamera);
        deviceStatus = new DevStatus(this, this.mCamera);
        commands = new Commands(this, this.mCamera);
    }

    /**
     * Gets channel information.
     *
     * @param channel the channel
     * @return the channel information
     */
    public ChannelInfo getChannelInfo(int channel) {
        return super.mCamera.getChannelInfo(channel);
    }

    @Override
    public String getAuthKey() {
        return super.getAuthKey();
    }

    @Override
    public void setAuthKey(String authKey) {
        super.setAuthKey(authKey);
    }


    @Override
    public ValiInformation geInformation() {
        return super.mCamera.getInfo();
    }

    @Override
    public boolean changePasswordByAuthKey(int channel, String loginPasswd, String newPassword, OnPasswordChangedListener callback) {
        return super.mCamera.changePasswordByAuthKey(channel, loginPasswd, newPassword, callback);
    }

    /**
     * Gets liveView instance
     *
     * @return the liveView
     */
    public LiveView getLiveView() {
        return liveView;
    }

    /**
     * Gets events instance
     *
     * @return the events
     */
    public Events getEvents() {
        return events;
    }

    /**
     * Gets deviceSettings
     *
     * @return the device settings
     */
    public DevSettings getDeviceSettings() {
        return deviceSettings;
    }

    /**
     * Gets deviceStatus
     *
     * @return the device status
     */
    public DevStatus getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Gets commands
     *
     * @return the commands
     */
    public Commands getCommands() {
        return commands;
    }

    /**
     * Each event is delivered on its own new thread, so the listener never runs on the IOTC
     * callback thread, and consecutive events may arrive out of order.
     */
    private void sendCallback(int event) {
        new Thread(() -> {
            // Read once into a local so that a concurrent reset of the public mCallback to null,
            // between the check and the call, cannot throw.
            IPCameraCallback callback = mCallback;
            if (callback != null) {
                callback.onConnectionStatusChanged(this, event);
            }
        }).start();
    }

    @Override
    protected void getConnectionChanged(int event) {
        this.sendCallback(event);
    }

}
