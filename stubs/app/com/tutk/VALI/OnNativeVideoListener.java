// Stand-in for the camera SDK's OnNativeVideoListener: video frames as the native layer hands them over.
package com.tutk.VALI;

import android.os.Bundle;

public interface OnNativeVideoListener {
    void onReceivedData(String uid, int channel, byte[] data, int dataSize, Bundle bundle);
}
