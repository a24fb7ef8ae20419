// Stand-in for the camera SDK's APInfo: one Wi-Fi access point the camera sees.
package com.tutk.kalaymodule.avmodule.object;

public class APInfo {
    private final String mSsid;
    private final int mMode;
    private final int mEnctype;
    private final int mSignal;
    private final int mStatus;

    public APInfo(String ssid, int mode, int enctype, int signal, int status) {
        mSsid = ssid;
        mMode = mode;
        mEnctype = enctype;
        mSignal = signal;
        mStatus = status;
    }

    public String getSsid() {
        return mSsid;
    }

    public int getMode() {
        return mMode;
    }

    public int getEncType() {
        return mEnctype;
    }

    public int getSignal() {
        return mSignal;
    }

    public int getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return mSsid;
    }
}
