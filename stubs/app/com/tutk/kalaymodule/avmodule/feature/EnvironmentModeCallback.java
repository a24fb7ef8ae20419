// Stand-in for the camera SDK's EnvironmentModeCallback: the environment mode a channel reports.
package com.tutk.kalaymodule.avmodule.feature;

public interface EnvironmentModeCallback {
    void getEnvMode(int channel, int errorCode, int mode);
}
