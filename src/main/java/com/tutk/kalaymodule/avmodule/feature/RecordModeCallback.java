/*
 * Receives a channel's record mode, or DEF_MODE_ERR with an error.
 */
package com.tutk.kalaymodule.avmodule.feature;

public interface RecordModeCallback {

    public void getRecordMode(int channel, int errorCode, int mode);

}
