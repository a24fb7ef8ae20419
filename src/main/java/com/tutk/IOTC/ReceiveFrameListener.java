package com.tutk.IOTC;

import com.tutk.VALI.util.VideoInfo;

/**
 * Video frame receiver for camera.
 */
public interface ReceiveFrameListener {
    int ER_SUCCESS = 0;
    int ER_NOT_SUPPORT = 1;
    int ER_NOT_READY = 2;

    /**
     * Reports frame statistics for an AV channel.
     */
    void onReceiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate,
                            int onlineNm, int frameCount, int incompleteFrameCount, long timeStamp);

    /**
     * Delivers a received video frame.
     *
     * @param pFrame        Video frame data.
     * @param frmSize       Frame size.
     * @param videoInfo     Frame information.
     */
    void onReceiveVideoFrame(String uid, int avChannel, byte[] pFrame, int frmSize, VideoInfo videoInfo);
}
