// Stand-in for the camera SDK's OnAudioListener: audio packets received from a device channel.
package com.tutk.VALI.aidl;

import com.tutk.VALI.util.AudioFormat;

public interface OnAudioListener {
    void onReceivedData(String uid, int channel, byte[] data, int dataSize, AudioFormat format);
}
