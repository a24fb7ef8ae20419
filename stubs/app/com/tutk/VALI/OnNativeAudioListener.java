// Stand-in for the camera SDK's OnNativeAudioListener: audio packets as the native layer hands them over.
package com.tutk.VALI;

import android.os.Bundle;

public interface OnNativeAudioListener {
    void onReceivedData(String uid, int channel, byte[] data, int dataSize, Bundle bundle);
}
