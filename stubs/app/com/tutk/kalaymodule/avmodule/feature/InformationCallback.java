// Stand-in for the camera SDK's InformationCallback: model, firmware version, vendor and storage of a device.
package com.tutk.kalaymodule.avmodule.feature;

public interface InformationCallback {
    void getInfo(int errorCode, String model, String version, String vendor, int free, int total);
}
