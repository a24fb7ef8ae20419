// Stand-in for the camera SDK's DewarpController: what a fisheye player lets its user change.
package com.tutk.mediaplayer.controler;

import com.tutk.module.kidewarp.CamProfile;
import com.tutk.module.kidewarp.KIDewarp;

public interface DewarpController {
    void adjustCenter();

    void adJustCenterDone();

    void adjustCenterByProfile(CamProfile profile);

    KIDewarp.KIDewarpMode getDewarpMode();

    void setDewarpMode(KIDewarp.KIDewarpMode mode);

    void setOnDewarpListener(OnDewarpListener listener);
}
