// Stand-in for the camera SDK's PlaybackCallback: playback events of one channel.
package com.tutk.kalaymodule.avmodule.feature;

import android.graphics.Bitmap;

import com.tutk.kalaymodule.avmodule.accessory.IPCamera;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.object.VideoInfo;

public interface PlaybackCallback {
    void monitorHasReady(AVDelegate delegate, int channel);

    void getStatus(AVDelegate delegate, int channel, int status);

    void getVideoInfo(AVDelegate delegate, int channel, VideoInfo info, boolean isHWCodec);

    void getFrameData(IPCamera camera, int channel, byte[] frame, int size, com.tutk.VALI.util.VideoInfo info);

    void getFrameData(AVDelegate delegate, int channel, Bitmap bitmap);

    void readyRecording();
}
