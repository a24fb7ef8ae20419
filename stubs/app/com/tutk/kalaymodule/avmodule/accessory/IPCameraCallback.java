// Stand-in for the camera SDK's IPCameraCallback: connection status changes (ClientAccessory.DEF_CONNECTION_*).
package com.tutk.kalaymodule.avmodule.accessory;

public interface IPCameraCallback {
    void onConnectionStatusChanged(IPCamera camera, int status);
}
