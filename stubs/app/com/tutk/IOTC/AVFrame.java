// Stand-in for the camera SDK's AVFrame: the last frame an AVChannel holds (no caller reads it).
package com.tutk.IOTC;

public class AVFrame {
}
