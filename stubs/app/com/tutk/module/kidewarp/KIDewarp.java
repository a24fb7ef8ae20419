// Stand-in for the camera SDK's native fisheye dewarp library. It keeps the zoom and bounds the
// pan the player asks for; it does not dewarp, so mode, lens profile and frames go unused.
package com.tutk.module.kidewarp;

import android.graphics.Bitmap;

public class KIDewarp {
    public enum KIDewarpMode {
        KIDewarp_Orig,
        KIDewarp_Sphere,
        KIDewarp_Pano,
        KIDewarp_Flat
    }

    private static final float MAX_SCALE = 5f;

    private static volatile float scale = 1f;

    public static void setMode(int dewarpMode) {
    }

    public static void setCamProfile(CamProfile camProfile) {
    }

    public static void updateFrame(Bitmap picture) {
    }

    /** Applies a zoom between 1 and 5 and returns the one applied. */
    public static float setScale(float value) {
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        return scale;
    }

    /** Pans by a fraction of the view, kept inside the zoomed picture; returns the pan applied. */
    public static float[] offsetFrame(float x, float y) {
        float limit = (scale - 1f) / 2f;
        return new float[]{Math.max(-limit, Math.min(limit, x)), Math.max(-limit, Math.min(limit, y))};
    }

    /** Takes the lens as a circle filling the shorter side of the picture, at its centre. */
    public static void adjustCenter(Bitmap picture, CamProfile out) {
        out.X0 = picture.getWidth() / 2f;
        out.Y0 = picture.getHeight() / 2f;
        out.Radius = Math.min(picture.getWidth(), picture.getHeight()) / 2f;
        out.VisualAngle = 180f;
        out.RSPH = out.Radius;
    }
}
