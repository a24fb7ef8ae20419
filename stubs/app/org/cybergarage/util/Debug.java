// Stand-in for CyberLink UPnP's org.cybergarage.util.Debug (not served): the switch for the UPnP
// stack's debug messages, which go to android.util.Log.
package org.cybergarage.util;

import android.util.Log;

public final class Debug {
    private static final String TAG = "CyberGarage";
    private static volatile boolean enabled;

    private Debug() {
    }

    public static void on() {
        enabled = true;
    }

    public static void off() {
        enabled = false;
    }

    public static boolean isOn() {
        return enabled;
    }

    public static void message(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
