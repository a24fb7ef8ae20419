// Stand-in for the camera SDK's AVDelegate: the accessory a feature reports for.
package com.tutk.kalaymodule.avmodule.basis;

public interface AVDelegate {
    String getUID();

    boolean checkChannel(int channel);
}
