// Stand-in for the camera SDK's TUTKRegion: the P2P server region a device is reached through.
package com.tutk.IOTC;

public enum TUTKRegion {
    REGION_US(0);

    private final int value;

    TUTKRegion(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
