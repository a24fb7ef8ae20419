// Stand-in for the camera SDK's CameraListener: told when Camera.Snapshot has saved a picture.
package com.tutk.IOTC;

public interface CameraListener {
    void snapshotSaved(int channel);
}
