// Stand-in for the camera SDK's DisplayMonitorCallback: live-view events of one channel.
package com.tutk.kalaymodule.avmodule.feature;

import android.graphics.Bitmap;

import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.object.VideoInfo;

public interface DisplayMonitorCallback {
    void monitorHasReady(AVDelegate delegate, int channel);

    void getSnapshotStatus(AVDelegate delegate, int channel, int status);

    void getRecordingStatus(AVDelegate delegate, int channel, int status);

    void getVideoInfo(AVDelegate delegate, int channel, VideoInfo info, boolean isHWCodec);

    void getFrameData(AVDelegate delegate, int channel, byte[] frame, int size, com.tutk.VALI.util.VideoInfo info);

    void getFrameData(AVDelegate delegate, int channel, Bitmap bitmap);
}
