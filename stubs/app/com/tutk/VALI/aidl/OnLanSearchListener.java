// Stand-in for the camera SDK's OnLanSearchListener: one LAN search result (null when none) per call.
package com.tutk.VALI.aidl;

import com.tutk.VALI.util.LanSearchInfo;

public interface OnLanSearchListener {
    void onSearched(LanSearchInfo info, boolean isStopped);
}
