// Stand-in for the camera SDK's VideoInfo: stream figures reported to live-view and playback callbacks.
package com.tutk.kalaymodule.avmodule.object;

public class VideoInfo {
    public final int mWidth;
    public final int mHeight;
    public final int mFPS;
    public final int mBPS;
    public final int mOnlineNum;
    /** Milliseconds since the first report after the stream started. */
    public final long mTimeStamp;

    public VideoInfo(int width, int height, int fps, int bps, int onlineNum, long timeStamp) {
        mWidth = width;
        mHeight = height;
        mFPS = fps;
        mBPS = bps;
        mOnlineNum = onlineNum;
        mTimeStamp = timeStamp;
    }
}
