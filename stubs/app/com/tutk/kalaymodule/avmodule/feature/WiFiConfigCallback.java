// Stand-in for the camera SDK's WiFiConfigCallback: the access points a device sees and its Wi-Fi setting.
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.kalaymodule.avmodule.object.APInfo;

import java.util.ArrayList;

public interface WiFiConfigCallback {
    void getAPList(int errorCode, ArrayList<APInfo> apList);

    void getConfig(int errorCode, String ssid, String password, int mode, int enctype, int signal, int status);
}
