/*
 * Holds the per-channel state for a stream: two channel indices fixed at construction, the viewing
 * credentials and auth info, thread handles, flow and frame counters, and the latest frame. Most
 * fields are public and written directly by other code. The constructor only zeroes the connection
 * state, flow interval and audio rate, and clears the thread handles and frame references.
 */
package com.tutk.IOTC;

import android.graphics.Bitmap;

import com.tutk.VALI.util.AuthInfo;

public class AVChannel {
    public int connect_state;
    public int frmCount;

    public int incompleteFrmCount;
    public int onlineNumber;
    public long nPrevFrmNo;
    /**
     * Set only by the constructor and read through getChannel; volatile so readers on other
     * threads see the assigned value.
     */
    private volatile int mChannel;
    private volatile int mSessionChannel;

    public final String mViewAcc;
    public final String mViewPwd;
    public final AuthInfo mAuthIfno;
    public Object threadStartShow;
    public Object threadStartListen;
    public Object threadStartSpeak;
    public int videoCodecId;

    public int flowInfoInterval;

    public long flow_timestamp;

    public int flow_total_frame_count;
    public int flow_total_FPS_count;
    public int flow_total_expected_frame_size;
    public int flow_total_actual_frame_size;
    public int AudioBPS;

    public long videoLastTimeStamp;
    public boolean inhibit;

    public boolean isMute;
    public boolean mIsSnapShot;
    public Bitmap LastFrame;

    public AVFrame mAVFrame;

    public AVChannel(int nChannel, int nSessionChannel,String viewAcc, String viewPwd,AuthInfo authInfo) {
        connect_state = 0;
        threadStartShow = null;
        threadStartListen = null;
        threadStartSpeak = null;
        mChannel = nChannel;
        mSessionChannel = nSessionChannel;
        mViewAcc = viewAcc;
        mViewPwd = viewPwd;
        mAuthIfno = authInfo;
        flowInfoInterval = 0;
        AudioBPS = 0;
        LastFrame = null;
        mAVFrame = null;
    }

    public int getChannel() {
        return mChannel;
    }

    public int getSessionChannel() {
        return mSessionChannel;
    }

    /**
     * Returns the account given to the constructor, which cannot change because the field is
     * final.
     */
    @Deprecated
    public String getViewAcc() {
        return mViewAcc;
    }

    @Deprecated
    public String getViewPwd() {
        return mViewPwd;
    }
}
