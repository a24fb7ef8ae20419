/*
 * Wraps a Camera client to send raw IO control commands and to register or unregister
 * ClientIOTCListener instances on it. It also builds a Request bound to the same camera and
 * client.
 */
package com.tutk.kalaymodule.avmodule.service;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.kalaymodule.avmodule.accessory.IPCamera;
import com.tutk.kalaymodule.avmodule.basis.Service;
import com.tutk.kalaymodule.avmodule.feature.Request;

public class Commands extends Service {
    private static final String TAG = "Commands";

    private Camera mCamera = null;
    public  Request request = null;

    public Commands(IPCamera camera, Camera client) {
        super(TAG);
        request = new Request(camera, client);
        mCamera = client;
    }

    public Request getRequest() { return request; }

    public final void sendCommand(int commandType, byte[] data) {
        // Always passes 0 as the first argument to sendIOCtrl.
        mCamera.sendIOCtrl(0, commandType, data);
    }

    public final void registerCommandListener(ClientIOTCListener listener) {
        mCamera.registerClientIOTCListener(listener);
    }

    public final void unregisterCommandListener(ClientIOTCListener listener) {
        mCamera.unregisterClientIOTCListener(listener);
    }
}
