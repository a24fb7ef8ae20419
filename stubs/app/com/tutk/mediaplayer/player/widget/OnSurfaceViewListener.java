// Stand-in for the camera SDK's OnSurfaceViewListener: surface life-cycle of the dewarp view.
package com.tutk.mediaplayer.player.widget;

public interface OnSurfaceViewListener {
    void onSurfaceCreated();

    void onSurfaceChanged();

    void onSurfaceDestroyed();
}
