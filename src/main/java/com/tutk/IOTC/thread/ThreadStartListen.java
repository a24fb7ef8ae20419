/*
 * Keeps retrying, in a background thread, to start audio listening on one AV channel through
 * VALIAPIs, sending audio to the given OnAudioListener. While the channel reports disconnected it
 * checks once per second. Once startListen returns true it sleeps one second and leaves the loop,
 * which ends the thread. startThread sets the flag before start so the first loop check passes,
 * and stopThread clears it.
 */
package com.tutk.IOTC.thread;

import com.tutk.IOTC.AVChannel;
import com.tutk.VALI.VALIAPIs;
import com.tutk.VALI.aidl.OnAudioListener;

public class ThreadStartListen extends Thread {
    private final AVChannel mAVChannel;
    private final VALIAPIs mVALIAPIs;
    private final OnAudioListener mCallback;
    private volatile boolean isRunning;

    public ThreadStartListen(VALIAPIs valIAPIs, OnAudioListener callback, AVChannel avChannel) {
        mAVChannel = avChannel;
        mVALIAPIs = valIAPIs;
        mCallback = callback;
    }

    public void startThread() {
        isRunning = true;
        super.start();
    }

    /**
     * Clears the flag, interrupts any sleep, then blocks until run returns.
     */
    public void stopThread() {
        isRunning = false;
        try {
            interrupt();
            join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        while (isRunning) {
            // 如果设备断线就，每次迴圈暂停 1000 ms
            if (!mVALIAPIs.getConnection().isConnected(mAVChannel.getChannel())) {
                try {
                    // An interrupt from stopThread lands in the catch below; the loop test then
                    // reads the cleared flag and exits.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (mVALIAPIs.getAudio().startListen(mAVChannel.getSessionChannel(), mCallback)) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
