// Stand-in for the camera SDK's BrightnessCallback: the brightness a channel reports.
package com.tutk.kalaymodule.avmodule.feature;

public interface BrightnessCallback {
    void getBrightness(int channel, int errorCode, int brightness);
}
