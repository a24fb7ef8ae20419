// Stand-in for the camera SDK's OnNativeLanSearchListener: LAN search results as the native layer hands them over.
package com.tutk.VALI;

import android.os.Bundle;

public interface OnNativeLanSearchListener {
    void onSearched(Bundle bundle, boolean isStopped);
}
