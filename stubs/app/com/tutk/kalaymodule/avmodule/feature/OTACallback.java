// Stand-in for the camera SDK's OTACallback: the result of a firmware/app version check.
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.kalaymodule.avmodule.accessory.IPCamera;
import com.tutk.kalaymodule.avmodule.object.OTAInfo;

public interface OTACallback {
    void getChecked(IPCamera camera, int errorCode, OTAInfo info);
}
