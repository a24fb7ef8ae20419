// Stand-in for the camera SDK's fisheye lens profile: lens centre, radius and angles, in frame pixels.
package com.tutk.module.kidewarp;

public class CamProfile {
    public float X0;
    public float Y0;
    public float VisualAngle;
    public float Radius;
    public float RSPH;
    public float CutOff;
}
