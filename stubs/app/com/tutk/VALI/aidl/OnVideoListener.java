// Stand-in for the camera SDK's OnVideoListener: video frames received from a device channel.
package com.tutk.VALI.aidl;

import com.tutk.VALI.util.VideoInfo;

public interface OnVideoListener {
    void onReceivedData(String uid, int channel, byte[] data, int dataSize, VideoInfo info);
}
