// Stand-in for the camera SDK's VideoModeCallback: the flip/mirror mode a channel reports.
package com.tutk.kalaymodule.avmodule.feature;

public interface VideoModeCallback {
    void getVideoMode(int channel, int errorCode, int mode);
}
