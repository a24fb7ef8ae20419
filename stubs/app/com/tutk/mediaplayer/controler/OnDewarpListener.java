// Stand-in for the camera SDK's OnDewarpListener: the lens centre found or adjusted for a frame size.
package com.tutk.mediaplayer.controler;

import com.tutk.module.kidewarp.CamProfile;

public interface OnDewarpListener {
    void onAdjustedCenter(CamProfile profile, int width, int height);
}
