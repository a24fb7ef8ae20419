/*
 * Callbacks through which a Camera reports channel results, IO control messages and session
 * results.
 */
package com.tutk.IOTC;

public interface  ClientIOTCListener {
	void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode);

	public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] data);

	void receiveSessionInfo(Camera camera, int resultCode,boolean isSetPassSuccess);
}
