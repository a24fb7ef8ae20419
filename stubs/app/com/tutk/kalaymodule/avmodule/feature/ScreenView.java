// Stand-in for the camera SDK's ScreenView: the view a channel's video is shown in. It is the SDK's
// MediaMonitor (attach/detach a camera, player type, last frame, view size) placed in layouts.
package com.tutk.kalaymodule.avmodule.feature;

import android.content.Context;
import android.util.AttributeSet;

import com.tutk.IOTC.MediaMonitor;

public class ScreenView extends MediaMonitor {
    public ScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
