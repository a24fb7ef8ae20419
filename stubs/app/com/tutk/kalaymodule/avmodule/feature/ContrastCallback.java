// Stand-in for the camera SDK's ContrastCallback: the contrast a channel reports.
package com.tutk.kalaymodule.avmodule.feature;

public interface ContrastCallback {
    void getContrast(int channel, int errorCode, int contrast);
}
