// Stand-in for the camera SDK's MotionDetectCallback: the motion sensitivity a channel reports.
package com.tutk.kalaymodule.avmodule.feature;

public interface MotionDetectCallback {
    void getSens(int channel, int errorCode, int sensitivity);
}
