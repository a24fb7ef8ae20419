// Stand-in for the camera SDK's PTZControl feature. Callers only create it; pan/tilt commands go out
// from MediaMonitor's swipes.
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;

public class PTZControl extends Feature {
    public PTZControl(AVDelegate delegate, Camera camera) {
        super("PTZControl");
    }
}
