// Stand-in for the camera SDK's VideoQualityCallback: the stream quality a channel reports.
package com.tutk.kalaymodule.avmodule.feature;

public interface VideoQualityCallback {
    void getQuality(int channel, int errorCode, int quality);
}
