// Stand-in for the camera SDK's RequestCallback: the reply to a raw IO-control command.
package com.tutk.kalaymodule.avmodule.feature;

public interface RequestCallback {
    void getResponse(int channel, int errorCode, int responseType, byte[] data);
}
