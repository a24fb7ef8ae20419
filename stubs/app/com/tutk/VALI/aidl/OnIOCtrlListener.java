// Stand-in for the camera SDK's OnIOCtrlListener: IO-control replies received from a device channel.
package com.tutk.VALI.aidl;

public interface OnIOCtrlListener {
    void onReceivedData(String uid, int channel, int ioType, byte[] data, int dataSize);
}
